/*
 * Success handler for the UPI verification in verifyUpi. It hides loading, logs a UPI
 * purchase-success event and shows the success screen.
 */
package app.store.purchase;

import app.analytics.AnalyticsManager;

import io.reactivex.functions.Consumer;

import in.inno.jasmin.model.response.UPIVerifyResponse;

public class UpiVerifySuccessCallback implements Consumer<UPIVerifyResponse> {

    public final StorePresenterImpl presenter;

    public UpiVerifySuccessCallback(StorePresenterImpl presenter) {
        this.presenter = presenter;
    }


    @Override
    public void accept(UPIVerifyResponse response) {
        presenter.getView().hideLoading();
        AnalyticsManager.getInstance().onEvent("upi_purchase_success");
        // Currency, amount and gold come from the verification response; firstCharge is always
        // false on this path.
        presenter.getView().showPurchaseSuccess(false, response.currency, response.amount, response.gold);
    }
}
