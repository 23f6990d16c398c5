/*
 * On a failed login submission, records the login_post_info_failed event and then forwards the
 * code and message to the login view's onError.
 */
package app.login2;

import app.analytics.AnalyticsManager;
import app.network.ApiErrorConsumer;

public class LoginErrorHandler extends ApiErrorConsumer {

  private final LoginPresenterImpl presenter;

  public LoginErrorHandler(LoginPresenterImpl presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onError(int code, String message) {
    AnalyticsManager.getInstance().onEvent("login_post_info_failed");
    presenter.getView().onError(code, message);
  }
}
