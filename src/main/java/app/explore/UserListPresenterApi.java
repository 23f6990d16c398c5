/*
 * Calls the user-list view makes on its presenter: two kinds of list load, plus teardown.
 */
package app.explore;

public interface UserListPresenterApi {
    void loadUserList();
    void loadUsersByType(boolean isRefresh, int pageType);
    void onDestroy();
}
