/*
 * Failure path for loadMonthCardInfo: clears the loading indicator, then shows the load error; the
 * tag and the message are not passed on.
 */
package app.card.ui;

import app.network.ApiErrorConsumer;

public class MonthCardInfoErrorHandler extends ApiErrorConsumer {

    public final CardPresenterImpl presenter;

    public MonthCardInfoErrorHandler(CardPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int tag, String error) {
        presenter.getView().hideLoading();
        presenter.getView().showLoadError();
    }
}
