/*
 * Display contract for the user list: full-list rendering, paged rendering with an append flag,
 * error text, and a numeric loading state.
 */
package app.explore;

import app.mvp.base.LoadingView;

import in.inno.jasmin.model.response.UserListResponse;

public interface UserListView extends LoadingView<UserListPresenterApi> {
    void showUsers(UserListResponse userListResponse);

    void showUsersAppend(boolean isAppend, UserListResponse userListResponse);

    void showErrorMessage(String errorMessage);

    void setLoadingState(int state);
}
