/*
 * Error path for queryCardStatus: hides the loading indicator that the call showed and shows no
 * error message.
 */
package app.card.ui;

import app.network.ApiErrorConsumer;

public class DurationErrorHandler extends ApiErrorConsumer {

    public final CardPresenterImpl presenter;

    public DurationErrorHandler(CardPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int tag, String error) {
        presenter.getView().hideLoading();
    }
}
