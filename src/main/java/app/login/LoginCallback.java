/*
 * Receives a login outcome: a filled LoginInfo, or the failing handler plus a reason.
 */
package app.login;

import in.inno.jasmin.model.LoginInfo;

public interface LoginCallback {

    void onLoginSuccess(LoginInfo loginInfo);

    void onLoginFailed(LoginHandler loginHandler, String reason);

}
