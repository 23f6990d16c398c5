/*
 * Fetches money-detail pages from the payment API, sending each response to the view and any
 * failure through MoneyDetailErrorCallback.
 */
package app.wallet;

import androidx.annotation.NonNull;

import app.mvp.base.BasePresenter;
import app.network2.PaymentApi;
import app.net.api.impl.PaymentApiImpl;

public class MoneyDetailPresenterImpl extends BasePresenter<MoneyDetailView> implements MoneyDetailPresenter {
    public final PaymentApi mApi;

    public MoneyDetailPresenterImpl(@NonNull MoneyDetailView view) {
        super(view);
        // Registers itself with the view so the view can later call loadPage.
        getView().setPresenter(this);
        mApi = new PaymentApiImpl();
    }

    @Override
    public void loadPage(int page) {
        addDisposable(mApi.fetchMoneyDetail(page)
                .subscribe(response -> getView().showMoneyDetail(response), new MoneyDetailErrorCallback(MoneyDetailPresenterImpl.this)));
    }
}
