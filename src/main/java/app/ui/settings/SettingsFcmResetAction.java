/*
 * Observable source that turns off Firebase Messaging auto-init, deletes the instance ID and waits
 * for the token to become null, then emits true; the activity field is held but not read.
 */
package app.ui.settings;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import in.inno.jasmin.mvp.settings.SettingsActivity;

public class SettingsFcmResetAction implements ObservableOnSubscribe<Boolean> {

    public final SettingsActivity activity;

    public SettingsFcmResetAction(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void subscribe(ObservableEmitter<Boolean> emitter) {
        try{
            FirebaseMessaging.getInstance().setAutoInitEnabled(false);
            FirebaseInstanceId.getInstance().deleteInstanceId();
            // Blocks the subscribing thread in 200 ms steps; a thrown exception or interrupt ends
            // the wait early and is ignored, so true is still emitted.
            while (true) {
                if (null == FirebaseInstanceId.getInstance().getToken()) {
                    break;
                }
                Thread.sleep(200);
            }
        } catch (Throwable t) {
            // 如果报错了直接忽略不处理
        }

        emitter.onNext(true);
    }
}
