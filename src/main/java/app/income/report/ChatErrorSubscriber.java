/*
 * Forwards each API error code and response text from the chat income request straight to the
 * presenter's view as onError.
 */
package app.income.report;

import app.network.ApiErrorConsumer;

public class ChatErrorSubscriber extends ApiErrorConsumer {

    public final IncomePresenterImpl presenter;

    public ChatErrorSubscriber(IncomePresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int code, String errorResponse) {
        presenter.getView().onError(code,errorResponse);
    }
}
