/*
 * Observable source that turns off Firebase messaging auto-init, deletes the income file, deletes
 * the Firebase instance id and waits for the token to clear before emitting true.
 */
package app.ui.base;

import app.util.FileUtils;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import in.inno.jasmin.core.App;

import java.io.File;

public class FirebaseResetSubscriber implements ObservableOnSubscribe<Boolean> {

    public final BaseActivity activity;

    public FirebaseResetSubscriber(BaseActivity activity) {

        this.activity = activity;
    }

    @Override
    public void subscribe(ObservableEmitter<Boolean> emitter) {
        try {
            FirebaseMessaging.getInstance().setAutoInitEnabled(false);
            FileUtils.delete(new File(App.getInstance().getFilesDir(), "income"));
            FirebaseInstanceId.getInstance().deleteInstanceId();
            // Wait until the old token is gone
            while (FirebaseInstanceId.getInstance().getToken() != null) {
                Thread.sleep(200);
            }
        } catch (Throwable ignore) {
        }
        // Any failure above is swallowed, so true is emitted whether or not the reset finished.
        emitter.onNext(true);
    }
}
