/*
 * Hands a match-queue response from UserListPresenter.loadUserList unchanged to the view's
 * showUsers, with no loading-state or append handling.
 */
package app.explore;

import io.reactivex.functions.Consumer;

import in.inno.jasmin.model.response.UserListResponse;

public class UserListConsumer implements Consumer<UserListResponse> {

  private final UserListPresenter presenter;

  public UserListConsumer(UserListPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void accept(UserListResponse userListResponse) {
    presenter.getView().showUsers(userListResponse);
  }
}
