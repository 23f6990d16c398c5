/*
 * Sends the order patch request and reports the outcome through MissOrderView. The constructor
 * creates the PaymentApiImpl and registers this presenter with its view. submitOrder shows
 * loading, then subscribes to patchPayOrder with PatchSuccessConsumer and PatchErrorObserver, and
 * each of them hides loading before reporting.
 */
package app.order.miss;

import androidx.annotation.NonNull;

import app.mvp.base.BasePresenter;
import app.network2.PaymentApi;
import app.net.api.impl.PaymentApiImpl;

public class MissOrderPresenterImpl extends BasePresenter<MissOrderView> implements MissOrderPresenter {

    public PaymentApi mApi;

    public MissOrderPresenterImpl(@NonNull MissOrderView view) {
        super(view);

        mApi = new PaymentApiImpl();

        getView().setPresenter(this);
    }


    @Override
    public void submitOrder(String orderNumber, int requestType) {
        // Loading is shown before the request; only the two subscriber callbacks hide it again.
        getView().showLoading();
        removeDisposable(
                mApi.patchPayOrder(orderNumber, requestType)
                        .subscribe(new PatchSuccessConsumer(this), new PatchErrorObserver(this))
        );
    }

}
