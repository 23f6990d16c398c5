/*
 * Calls a call-records screen makes: load a page, refresh, and teardown.
 */
package app.message.list;

public interface CallsRecordPresenter {
    void onDestroy();

    void loadPage(int page);

    void refresh();
}
