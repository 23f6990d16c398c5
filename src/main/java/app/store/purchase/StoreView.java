/*
 * Screen contract the store presenter drives: loading and error display, goods and Play listing
 * display, each payment route's follow-up screen, and the purchase result. The presenter also uses
 * findGoods to map a product id to its goods entry.
 */
package app.store.purchase;

import com.android.billingclient.api.SkuDetails;

import app.mvp.base.BaseView;

import in.inno.jasmin.model.DiamondGPStoreListBean;
import in.inno.jasmin.model.response.ContactResponse;
import in.inno.jasmin.model.response.DiamondGPStoreResponse;
import in.inno.jasmin.model.response.PaytmResponse;
import in.inno.jasmin.model.response.UPIResponse;

import java.util.List;

public interface StoreView extends BaseView<StorePresenter> {
    void hideLoading();

    /**
     * Can return null; onProductPurchased checks for that before caching a purchase.
     */
    DiamondGPStoreListBean findGoods(String gpProductId);

    void showBillingUnavailable();

    void showContact(ContactResponse contact);

    void showUpi(UPIResponse upi);

    void showPendingOrder(String orderId);

    void showPaymentFailed();

    void showLoading();

    void showItemAlreadyOwned();

    void showGoodsLoading(int status);

    void showGoods(DiamondGPStoreResponse response);

    /**
     * The UPI success path always passes false for firstCharge.
     */
    void showPurchaseSuccess(boolean firstCharge, String currency, String price, int gold);

    void openPaypalUrl(String link);

    void showPaytm(PaytmResponse paytm);

    void showSkuDetails(List<SkuDetails> productDetailsList);

    void onError(String message);
}
