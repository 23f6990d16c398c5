/*
 * Contract for the store screen's actions: loading goods and contact data, querying product
 * listings, starting a purchase on each payment route, verifying UPI orders, and lifecycle hooks.
 */
package app.store.purchase;

import android.app.Activity;

import java.util.List;

public interface StorePresenter {
    void purchasePaytm(String pid);

    void purchaseUpi(String pid);

    void loadContact();

    void purchaseGooglePlay(Activity activity, String productId);

    void queryProducts(List<String> productIds);

    void purchasePaypal(String pid);

    void loadGoods();

    void onDestroy();

    void onResume();

    void verifyUpi(String orderId);
}
