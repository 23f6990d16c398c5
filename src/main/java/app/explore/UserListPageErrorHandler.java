/*
 * Ends a paged user request on failure: it hides the view's loading indicator first, then reports
 * the code and error text through onError.
 */
package app.explore;

import app.network.ApiErrorConsumer;

public class UserListPageErrorHandler extends ApiErrorConsumer {

  private final UserListPresenter presenter;

  public UserListPageErrorHandler(UserListPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onError(int code, String error) {
    presenter.getView().hideLoading();
    presenter.getView().onError(code, error);
  }
}
