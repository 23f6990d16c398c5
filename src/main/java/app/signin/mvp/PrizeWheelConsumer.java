/*
 * Success handler for loadPrizeWheel. It passes the PrizeWheelResponse straight to showPrizeWheel,
 * with no flag to clear, because that request has no loading guard.
 */
package app.signin.mvp;

import in.inno.jasmin.model.response.PrizeWheelResponse;

import io.reactivex.functions.Consumer;

public class PrizeWheelConsumer implements Consumer<PrizeWheelResponse> {

    public final SignInPresenterImpl presenter;

    public PrizeWheelConsumer(SignInPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(PrizeWheelResponse response) {
        presenter.getView().showPrizeWheel(response);
    }
}
