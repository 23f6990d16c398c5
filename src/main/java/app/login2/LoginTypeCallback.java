/*
 * Receives the outcome of one handler login for a fixed type. Both paths record an analytics event
 * named for type 1, for type 2 or, for any other value, for phone. Success caches the LoginInfo
 * under the type and then submits it; failure reports code -1 with the handler's error text.
 */
package app.login2;

import app.analytics.AnalyticsManager;
import app.login.LoginCallback;
import app.login.LoginHandler;

import in.inno.jasmin.model.LoginInfo;

public class LoginTypeCallback implements LoginCallback {

  private final LoginPresenterImpl presenter;
  private final int loginType;

  public LoginTypeCallback(LoginPresenterImpl presenter, int loginType) {
    this.presenter = presenter;
    this.loginType = loginType;
  }

  @Override
  public void onLoginFailed(LoginHandler handler, String error) {
    if (loginType == 1) {
      AnalyticsManager.getInstance().onEvent("login_google_failed");
    } else if (loginType == 2) {
      AnalyticsManager.getInstance().onEvent("login_facebook_failed");
    } else {
      AnalyticsManager.getInstance().onEvent("login_phone_failed");
    }
    presenter.getView().onError(-1, error);
  }

  @Override
  public void onLoginSuccess(LoginInfo loginInfo) {
    if (loginType == 1) {
      AnalyticsManager.getInstance().onEvent("login_google_succeed");
    } else if (loginType == 2) {
      AnalyticsManager.getInstance().onEvent("login_facebook_succeed");
    } else {
      AnalyticsManager.getInstance().onEvent("login_phone_succeed");
    }
    // Because the info is cached first, a later login of this type reuses it even if this
    // submission fails.
    presenter.loginInfos.put(loginType, loginInfo);
    presenter.submitLoginInfo(loginInfo);
  }
}
