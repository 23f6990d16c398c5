package app.store.purchase;

import app.analytics.AnalyticsManager;

import g.d.d.d_2;

import in.inno.jasmin.model.response.UPIVerifyResponse;

public class UpiVerifySuccessCallback implements d_2<UPIVerifyResponse> {

    public final StorePresenterImpl presenter;

    public UpiVerifySuccessCallback(StorePresenterImpl presenter) {
        this.presenter = presenter;
    }


    @Override
    public void accept(UPIVerifyResponse response) {
        presenter.getView().hideLoading();
        AnalyticsManager.getInstance().onEvent("upi_purchase_success");
        // UPI success always passes firstCharge false. The response's amount string is shown as
        // the price.
        presenter.getView().showPurchaseSuccess(false, response.currency, response.amount, response.gold);
    }
}
