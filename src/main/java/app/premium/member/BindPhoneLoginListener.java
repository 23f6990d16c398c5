/*
 * Receives the result of a login flow used for phone binding. On success it logs an analytics
 * event and asks the activity's presenter to bind the returned token and phone number. On failure
 * it only has the activity refresh its user info.
 */
package app.premium.member;

import app.analytics.AnalyticsManager;
import app.login.LoginCallback;
import app.login.LoginHandler;

import in.inno.jasmin.model.LoginInfo;
import in.inno.jasmin.mvp.premium.PremiumMemberActivity;

public class BindPhoneLoginListener implements LoginCallback {
    public final PremiumMemberActivity activity;

    public BindPhoneLoginListener(PremiumMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginSuccess(LoginInfo loginInfo) {
        AnalyticsManager.getInstance().onEvent("vip_dialog_click_bind_phone");

        PremiumMemberActivity.getPresenter(activity).bindPhone(loginInfo.token, loginInfo.phoneNumber);
    }

    @Override
    public void onLoginFailed(LoginHandler loginHandler, String msg) {
        activity.refreshUserInfo();
    }
}
