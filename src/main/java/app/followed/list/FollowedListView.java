/*
 * Contract through which the presenter delivers a page. The clear flag tells whether that page
 * replaces the list or is appended to it.
 */
package app.followed.list;

import app.mvp.base.LoadingView;

import in.inno.jasmin.model.response.UserListResponse;

public interface FollowedListView extends LoadingView<FollowedListPresenter> {
    void onDataLoaded(boolean clear, UserListResponse response);
}
