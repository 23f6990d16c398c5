/*
 * Error callback for user searches that ignores the error code and hands only the message to the
 * presenter's view through onError.
 */
package app.ui.search;

import app.network.ApiErrorConsumer;

public class SearchErrorHandler extends ApiErrorConsumer {

    public final SearchPresenter presenter;

    public SearchErrorHandler(SearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int errCode, String errMsg) {
        presenter.getView().onError(errMsg);
    }
}
