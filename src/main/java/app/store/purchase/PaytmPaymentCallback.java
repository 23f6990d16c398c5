/*
 * Error handler that purchaseUpi attaches to the UPI link request. It logs paytm_url_ followed by
 * the code (for example paytm_url_404), hides loading and shows the message.
 */
package app.store.purchase;

import app.analytics.AnalyticsManager;
import app.network.ApiErrorConsumer;

import java.util.Locale;

public class PaytmPaymentCallback extends ApiErrorConsumer {

    public final StorePresenterImpl presenter;

    public PaytmPaymentCallback(StorePresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int code, String msg) {
        AnalyticsManager.getInstance().onEvent(String.format(Locale.ENGLISH, "paytm_url_%d", code));
        presenter.getView().hideLoading();
        presenter.getView().onError(msg);
    }
}
