/*
 * Completes a phone login once AccountKit returns the current account. It builds a LoginInfo of
 * type 3 from the account's phone number and the access token of the login result given at
 * construction. It then hands the LoginInfo to the PhoneLoginHandler's stored callback. An error
 * while fetching the account is reported as the generic login failure.
 */
package app.login;

import com.facebook.accountkit.Account;
import com.facebook.accountkit.AccountKitCallback;
import com.facebook.accountkit.AccountKitError;
import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.accountkit.PhoneNumber;

import in.inno.jasmin.R;
import in.inno.jasmin.model.LoginInfo;

public class PhoneLoginCallback implements AccountKitCallback<Account> {
    public final PhoneLoginHandler handler;
    public final AccountKitLoginResult accessTokenResult;

    public PhoneLoginCallback(PhoneLoginHandler phoneLoginHandler, AccountKitLoginResult accessTokenResult) {
        this.handler = phoneLoginHandler;
        this.accessTokenResult = accessTokenResult;
    }

    @Override
    public void onSuccess(final Account account) {
        final PhoneNumber phoneNumber = account.getPhoneNumber();
        // Without a phone number, nothing is delivered to the callback.
        if (phoneNumber != null) {
            String phoneNumberString = phoneNumber.toString();
            LoginInfo loginInfo = new LoginInfo();
            loginInfo.type = 3;
            // The token is present only for token-type logins; otherwise LoginInfo.token stays
            // unset.
            if(accessTokenResult.getAccessToken() != null){
                loginInfo.token = accessTokenResult.getAccessToken().getToken();
            }
            loginInfo.phoneNumber = phoneNumberString;
            PhoneLoginHandler.getCallback(handler).onLoginSuccess(loginInfo);
        }
    }

    /**
     * An error while fetching the account fails the login, as a failed login result does.
     */
    @Override
    public void onError(AccountKitError error) {
        PhoneLoginHandler.getCallback(handler).onLoginFailed(handler, handler.context.getString(R.string.login_failed_tip));
    }
}
