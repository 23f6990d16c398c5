/*
 * On a successful login response, hides the loading indicator first and then lets the presenter
 * decide whether to show the returned user.
 */
package app.login2;

import app.db.entity.LoginUser;

import io.reactivex.functions.Consumer;

public class LoginSuccessConsumer implements Consumer<LoginUser> {

  private final LoginPresenterImpl presenter;

  public LoginSuccessConsumer(LoginPresenterImpl presenter) {
    this.presenter = presenter;
  }

  @Override
  public void accept(LoginUser loginUser) {
    presenter.getView().hideLoading();
    presenter.handleLoginResult(loginUser);
  }
}
