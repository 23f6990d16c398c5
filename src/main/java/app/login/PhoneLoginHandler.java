/*
 * Runs a phone-number login through AccountKitActivity, which is started for a result with request
 * code 10001 and asks for an access token in the response. The host must forward the activity
 * result to onActivityResult. That method reads the login result from the intent and reports
 * either an error or a cancellation. Otherwise, handleLoginResult asks AccountKit for the current
 * account, and PhoneLoginCallback then delivers success or failure through the stored callback.
 * The handler holds only the activity and the callback.
 */
package app.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.accountkit.AccountKit;
import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.facebook.accountkit.ui.AccountKitActivityBase;
import com.facebook.accountkit.ui.AccountKitConfiguration;
import com.facebook.accountkit.ui.LoginType;

import app.analytics.AnalyticsManager;

import in.inno.jasmin.R;

public class PhoneLoginHandler implements LoginHandler {
    public final String TAG = PhoneLoginHandler.class.getName();
    public Activity context;
    public LoginCallback callback;

    public PhoneLoginHandler(Activity context) {
        this.context = context;
    }

    /**
     * Static accessor used by PhoneLoginCallback to reach the stored callback.
     */
    public static LoginCallback getCallback(PhoneLoginHandler phoneLoginHandler) {
        return phoneLoginHandler.callback;
    }

    @Override
    public void startLogin(LoginCallback callback) {
        this.callback = callback;
        final Intent intent = new Intent(context, AccountKitActivity.class);
        AccountKitConfiguration.AccountKitConfigurationBuilder configurationBuilder =
                new AccountKitConfiguration.AccountKitConfigurationBuilder(
                        LoginType.PHONE,
                        AccountKitActivity.ResponseType.TOKEN);
        final AccountKitConfiguration configuration = configurationBuilder.build();
        intent.putExtra(
                AccountKitActivityBase.ACCOUNT_KIT_ACTIVITY_CONFIGURATION,
                configuration);
        context.startActivityForResult(intent, 10001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10001) {
            // A RESULT_CANCELED code logs a cancel event but does not return; the result extra is
            // still read below.
            if (resultCode == Activity.RESULT_CANCELED) {
                AnalyticsManager.getInstance().onEvent("login_phone_cancel");
            }
            final AccountKitLoginResult loginResult = data.getParcelableExtra("account_kit_log_in_result");
            // The error check comes before the cancel check, so a result with an error is reported
            // as a failure even if it is also marked cancelled.
            if (loginResult.getError() != null) {
                callback.onLoginFailed(this, context.getString(R.string.login_failed_tip));
            } else if (loginResult.wasCancelled()) {
                callback.onLoginFailed(this, context.getString(R.string.login_cancel_tip));
                AnalyticsManager.getInstance().onEvent("login_phone_cancel");
            } else {
                handleLoginResult(loginResult);
            }
        }
    }

    public final void handleLoginResult(final AccountKitLoginResult accessTokenResult) {
        // The account lookup is asynchronous; the outcome arrives in PhoneLoginCallback.
        AccountKit.getCurrentAccount(new PhoneLoginCallback(this, accessTokenResult));
    }

    @Override
    public void onDestroy() {

    }
}
