/*
 * On a failed request it asks the presenter again for the same page and page size, passing true as
 * the first argument; the error code and reason are ignored.
 */
package app.main.userlist;

import app.network.ApiErrorConsumer;

public class RetryErrorCallback extends ApiErrorConsumer {

    private final UserListPresenterImpl presenter;
    private final int page;
    private final int pageSize;

    public RetryErrorCallback(UserListPresenterImpl presenter, int page, int pageSize) {
        this.presenter = presenter;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public void onError(int code, String reason) {
        presenter.requestPage(true, page, pageSize);
    }
}
