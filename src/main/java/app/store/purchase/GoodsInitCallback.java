/*
 * Error handler for loadGoods. On any failure it records a goods-init analytics event and passes
 * the server message to the view's onError.
 */
package app.store.purchase;

import app.analytics.AnalyticsManager;
import app.network.ApiErrorConsumer;

public class GoodsInitCallback extends ApiErrorConsumer {
    public final StorePresenterImpl presenter;

    public GoodsInitCallback(StorePresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int code, String msg) {
        AnalyticsManager.getInstance().onEvent("gp_goods_init_failed");
        presenter.getView().onError(msg);
    }
}
