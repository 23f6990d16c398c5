/*
 * Forwards each API error code and response text from the income detail request to the presenter's
 * view via onError.
 */
package app.income.report;

import app.network.ApiErrorConsumer;

public class IncomeErrorSubscriber extends ApiErrorConsumer {

    public final IncomePresenterImpl presenter;

    public IncomeErrorSubscriber(IncomePresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int code, String errorResponse) {
        presenter.getView().onError(code,errorResponse);
    }
}
