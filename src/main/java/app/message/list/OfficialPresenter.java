/*
 * Calls an official-messages screen makes: load a page with a refresh flag, and teardown.
 */
package app.message.list;

public interface OfficialPresenter {
    void loadPage(boolean refresh, int page);

    void onDestroy();
}
