/*
 * Calls the list view makes on its presenter: loading a page and teardown.
 */
package app.followed.list;

public interface FollowedListPresenter {
    void loadData(boolean clear, int pageIndex);

    void onDestroy();
}
