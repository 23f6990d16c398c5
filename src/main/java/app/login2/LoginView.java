/*
 * Login view contract: loading display plus showing the logged-in user.
 */
package app.login2;

import app.db.entity.LoginUser;
import app.mvp.base.LoadingView;

public interface LoginView extends LoadingView<LoginPresenter> {
  void showLoginResult(LoginUser user);
}
