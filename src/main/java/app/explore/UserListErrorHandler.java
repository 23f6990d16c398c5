/*
 * On a failed request, shows only the message through the view's showErrorMessage; the numeric
 * code is dropped.
 */
package app.explore;

import app.network.ApiErrorConsumer;

public class UserListErrorHandler extends ApiErrorConsumer {

  private final UserListPresenter presenter;

  public UserListErrorHandler(UserListPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onError(int code, String message) {
    presenter.getView().showErrorMessage(message);
  }
}
