/*
 * Error handler for the UPI verification in verifyUpi. On any failure it logs a UPI verify-failed
 * event, hides loading and shows the server message.
 */
package app.store.purchase;

import app.analytics.AnalyticsManager;
import app.network.ApiErrorConsumer;

public class UpiVerifyCallback extends ApiErrorConsumer {

    public final StorePresenterImpl presenter;

    public UpiVerifyCallback(StorePresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int code, String msg) {
        AnalyticsManager.getInstance().onEvent("upi_verify_failed");
        presenter.getView().hideLoading();
        presenter.getView().onError(msg);
    }
}
