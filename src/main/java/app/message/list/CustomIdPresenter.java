/*
 * Requests a custom-id screen makes of its presenter: id lookup, paging, removal, refresh and
 * teardown.
 */
package app.message.list;

public interface CustomIdPresenter {
    void getCustomId();

    void queryCustomId(String aid);

    void onDestroy();

    void loadPage(int page);

    void remove(String aid);

    void refresh();
}
