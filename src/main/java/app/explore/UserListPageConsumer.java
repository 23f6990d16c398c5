/*
 * Delivers one page of users to UserListPresenter.handleUserList. The loadMore flag is fixed at
 * construction and passed on as the append flag, so each request builds its own consumer.
 */
package app.explore;

import io.reactivex.functions.Consumer;

import in.inno.jasmin.model.response.UserListResponse;

public class UserListPageConsumer implements Consumer<UserListResponse> {

  private final UserListPresenter presenter;
  private final boolean loadMore;

  public UserListPageConsumer(UserListPresenter presenter, boolean loadMore) {
    this.presenter = presenter;
    this.loadMore = loadMore;
  }

  @Override
  public void accept(UserListResponse userListResponse) {
    presenter.handleUserList(loadMore,userListResponse);
  }
}
