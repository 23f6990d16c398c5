/*
 * Success path for loadMonthCardInfo.
 */
package app.card.ui;

import in.inno.jasmin.model.response.MonthCardInfoResponse;

import io.reactivex.functions.Consumer;

public class MonthCardInfoConsumer implements Consumer<MonthCardInfoResponse> {

    public final CardPresenterImpl presenter;

    public MonthCardInfoConsumer(CardPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(MonthCardInfoResponse monthCardInfoResponse) {
        // Hides loading before rendering, so the indicator that loadMonthCardInfo showed is
        // cleared on success as well as on error.
        presenter.getView().hideLoading();
        presenter.getView().showMonthCardInfo(monthCardInfoResponse);
    }
}
