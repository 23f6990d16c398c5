/*
 * Contract for the follower-list screen, a LoadingView typed to FollowersPresenter, covering list
 * results, the empty state, the not-logged-in state and dismissing loading.
 */
package app.follower;

import app.mvp.base.LoadingView;

import in.inno.jasmin.model.response.UserListResponse;

public interface FollowersView extends LoadingView<FollowersPresenter> {

    void showFollowersList(boolean refresh, UserListResponse userListResponse);

    void showEmptyView();

    void showNotLoggedIn();

    void dismissLoading();
}
