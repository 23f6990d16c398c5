/*
 * Error handler for the server check of a Google Play purchase started in verifyGpPurchase. It
 * always hides loading. For code 90 it drops the cached purchase and shows the message; for any
 * other code it keeps the purchase cached and reports its order id as pending.
 */
package app.store.purchase;

import app.analytics.AnalyticsManager;
import app.network.ApiErrorConsumer;

import in.inno.jasmin.db.model.GPPurchase;

public class GpVerifyCallback extends ApiErrorConsumer {
    public final StorePresenterImpl presenter;

    public final GPPurchase purchase;

    public GpVerifyCallback(StorePresenterImpl presenter, GPPurchase purchase) {
        this.presenter = presenter;
        this.purchase = purchase;
    }

    @Override
    public void onError(int code, String msg) {
        AnalyticsManager.getInstance().onEvent("gp_purchase_verify_failed");
        presenter.getView().hideLoading();
        if (code == 90) {
            // 订单验证失败，移除订单数据
            StorePresenterImpl.getOrderCache(presenter).removePurchase(purchase);
            presenter.getView().onError(msg);
        } else {
            presenter.getView().showPendingOrder(purchase.orderId);
        }
    }
}
