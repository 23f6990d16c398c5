/*
 * View contract for user lists: shows a paged result, a separate set of users, and a loading state
 * selected by an integer argument.
 */
package app.main.userlist;

import app.mvp.base.LoadingView;

import in.inno.jasmin.model.response.UserListResponse;

public interface UserListView extends LoadingView<UserListLoader> {
    void showUserPage(boolean refresh, UserListResponse response);
    void showUsers(UserListResponse response);
    void showLoading(int type);
}
