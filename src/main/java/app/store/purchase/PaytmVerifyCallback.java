/*
 * Error handler that purchasePaytm attaches to createPaytmOrder. It logs paytm_url_ followed by
 * the code, the same event name the UPI link failure uses, then hides loading and shows the
 * message.
 */
package app.store.purchase;

import app.analytics.AnalyticsManager;
import app.network.ApiErrorConsumer;

import java.util.Locale;

public class PaytmVerifyCallback extends ApiErrorConsumer {

    public final StorePresenterImpl presenter;

    public PaytmVerifyCallback(StorePresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int code, String msg) {
        AnalyticsManager.getInstance().onEvent(String.format(Locale.ENGLISH, "paytm_url_%d", code));
        presenter.getView().hideLoading();
        presenter.getView().onError(msg);
    }
}
