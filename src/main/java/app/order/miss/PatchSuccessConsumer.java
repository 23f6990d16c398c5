/*
 * Success callback for the order patch request: it hides loading first, then hands the
 * PayOrderPatchResponse to the presenter's view, so loading is cleared before the result appears.
 */
package app.order.miss;

import io.reactivex.functions.Consumer;

import in.inno.jasmin.model.response.PayOrderPatchResponse;

public class PatchSuccessConsumer implements Consumer<PayOrderPatchResponse> {

    public final MissOrderPresenterImpl presenter;

    public PatchSuccessConsumer(MissOrderPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(PayOrderPatchResponse response) {
        presenter.getView().hideLoading();
        presenter.getView().showResult(response);
    }
}
