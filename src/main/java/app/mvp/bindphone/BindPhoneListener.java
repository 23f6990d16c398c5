/*
 * Receives the phone-login result started from the bind button. On success it logs an analytics
 * event and asks the activity's presenter to bind the token and phone number returned by the
 * login. It also asks for the configuration, but only when the activity does not hold one yet.
 */
package app.mvp.bindphone;

import app.analytics.AnalyticsManager;
import app.login.LoginCallback;
import app.login.LoginHandler;

import in.inno.jasmin.model.LoginInfo;
import in.inno.jasmin.mvp.bind.BindPhoneActivity;

public class BindPhoneListener implements LoginCallback {

    public final BindPhoneClickListener clickListener;

    public BindPhoneListener(BindPhoneClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onLoginSuccess(LoginInfo loginInfo) {
        AnalyticsManager.getInstance().onEvent("click_bind_phone");
        BindPhoneActivity.getPresenter(clickListener.activity)
                .bindPhone(loginInfo.token, loginInfo.phoneNumber);
        if( BindPhoneActivity.getBindConfig(clickListener.activity) == null ) {
            BindPhoneActivity.getPresenter(clickListener.activity).loadConfig();
        }
    }

    @Override
    public void onLoginFailed(LoginHandler handler, String message) {

    }
}
