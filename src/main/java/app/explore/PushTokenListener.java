/*
 * Runs when a push token request succeeds: stores the token on the shared user manager, hands it
 * to the activity's presenter for upload, and logs a success event.
 */
package app.explore;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.InstanceIdResult;

import app.account.UserManager;
import app.analytics.AnalyticsManager;

import in.inno.jasmin.mvp.main.MainActivity;

public class PushTokenListener implements OnSuccessListener<InstanceIdResult> {
    public final MainActivity mainActivity;

    public PushTokenListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onSuccess(InstanceIdResult data) {
        String token = data.getToken();
        // 已获取 Firebase Token
        UserManager.getManager().setPushToken(token);
        mainActivity.mPresenter.uploadPushToken(token);
        // The event is logged only after the token is stored and passed on, so it marks that both
        // steps ran without throwing.
        AnalyticsManager.getInstance().onEvent("get_fcm_token_success");
    }
}
