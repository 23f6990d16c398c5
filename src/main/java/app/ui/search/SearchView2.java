/*
 * View contract for search results: receives loaded user pages with their refresh flag, or an
 * error message.
 */
package app.ui.search;

import app.mvp.base.BaseView;

import in.inno.jasmin.model.response.UserListResponse;

public interface SearchView2 extends BaseView<SearchAction> {

    void onUsersLoaded(boolean isRefresh, UserListResponse response);

    void onError(String msg);
}
