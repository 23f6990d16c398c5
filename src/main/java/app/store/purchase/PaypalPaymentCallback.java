/*
 * Error handler for createPaypalOrder in purchasePaypal. It logs paypal_url_ followed by the error
 * code (for example paypal_url_500 for code 500), hides loading and shows the message.
 */
package app.store.purchase;

import app.analytics.AnalyticsManager;
import app.network.ApiErrorConsumer;

import java.util.Locale;

public class PaypalPaymentCallback extends ApiErrorConsumer {

    public final StorePresenterImpl presenter;

    public PaypalPaymentCallback(StorePresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int code, String msg) {
        AnalyticsManager.getInstance().onEvent(String.format(Locale.ENGLISH, "paypal_url_%d", code));
        presenter.getView().hideLoading();
        presenter.getView().onError(msg);
    }
}
