/*
 * Handles a failed money-detail request by passing only the error text to the presenter's view;
 * the numeric code is not used.
 */
package app.wallet;

import app.network.ApiErrorConsumer;

public class MoneyDetailErrorCallback extends ApiErrorConsumer {
    public final MoneyDetailPresenterImpl presenter;

    public MoneyDetailErrorCallback(MoneyDetailPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int code, String error) {
        presenter.getView().onError(error);
    }
}
