/*
 * Drives the store screen. It fetches goods, contact details and payment links through RxJava
 * subscriptions on the payment API, and runs Google Play billing through a BillingProcessor whose
 * callbacks it implements. A Play purchase goes from purchaseGooglePlay to onProductPurchased,
 * which caches the order and requests consumption. It then reaches onPurchaseConsumed, which fills
 * in the price and passes the order to verifyGpPurchase for the server check. The purchasePending
 * flag blocks repeat consumption until a consume result or a billing error arrives. selectedGoods
 * remembers the latest product choice for the billing error handling.
 */
package app.store.purchase;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.anjlab.android.iab.v3.BillingProcessor;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import app.account.UserManager;
import app.analytics.AnalyticsManager;
import app.db.PurchaseStore;
import app.db.PurchaseStoreFactory;
import app.mvp.base.BasePresenter;
import app.network2.PaymentApi;
import app.network2.UserApi;
import app.net.api.impl.PaymentApiImpl;
import app.net.api.impl.UserApiImpl;
import app.network.json.JsonUtils;
import app.ui.dialog.DialogFactory;
import app.util.PrefsUtils;

import d.j.a.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;

import in.inno.jasmin.db.model.GPPurchase;
import in.inno.jasmin.model.DiamondGPStoreListBean;
import in.inno.jasmin.model.PaypallinkBean;
import in.inno.jasmin.model.PaytmlinkBean;
import in.inno.jasmin.model.response.DiamondGPStoreResponse;

import java.util.ArrayList;
import java.util.List;

public class StorePresenterImpl extends BasePresenter<StoreView>
        implements StorePresenter, BillingProcessor.IBillingHandler {
    public UserApi paymentRepo = new UserApiImpl();
    /**
     * All network calls shown here go through this repository, and each subscription is handed to
     * removeDisposable.
     */
    public PaymentApi storeRepo = new PaymentApiImpl();
    public BillingProcessor billingProcessor;
    /**
     * Set from the view's goods lookup on each Google Play, PayPal or Paytm start; onBillingError
     * reads it to retry consumption or delete a cached order, and skips both when it is null.
     */
    public DiamondGPStoreListBean selectedGoods;
    /**
     * True from the consume request in onGpPurchaseSuccess until onPurchaseConsumed or
     * onBillingError clears it; while true, startGpPurchase and onGpPurchaseSuccess request no
     * further consumption.
     */
    public boolean purchasePending;
    /**
     * Holds Play purchases awaiting server verification: saved in onProductPurchased, then removed
     * after a successful check or a code 90 rejection.
     */
    public PurchaseStore orderCache;

    public StorePresenterImpl(Context context, StoreView view) {
        super(view);
        String pubKey = "GOOGLE_PLAY_LICENSE_KEY_PLACEHOLDER";
        billingProcessor = new BillingProcessor(context, pubKey, this);
        // Initializing starts the billing connection, whose readiness is reported back through
        // onBillingInitialized.
        billingProcessor.initialize();
        orderCache = PurchaseStoreFactory.createPurchaseStore();
        getView().setPresenter(this);
    }

    /**
     * Static accessor that GpVerifyCallback uses to drop a rejected purchase from the cache.
     */
    public static PurchaseStore getOrderCache(StorePresenterImpl presenter) {
        return presenter.orderCache;
    }

    @Override
    public void purchasePaytm(String pid) {
        AnalyticsManager.getInstance().onEvent("paytm_purchase_start");
        getView().showLoading();
        PaytmlinkBean bean = new PaytmlinkBean();
        bean.pid = pid;
        selectedGoods = getView().findGoods(pid);
        removeDisposable(
                storeRepo.createPaytmOrder(bean).subscribe(response -> {
                            getView().hideLoading();
                            getView().showPaytm(response);
                        },
                        new PaytmVerifyCallback(this)
                )
        );
    }

    @Override
    public void onBillingInitialized() {
        getView().setPresenter(this);
        // Once billing is ready, the view is rebound and the account's existing purchases are
        // loaded.
        billingProcessor.loadOwnedPurchasesFromGoogle();
    }

    @Override
    public void purchaseUpi(String pid) {
        AnalyticsManager.getInstance().onEvent("upi_purchase_start");
        getView().showLoading();

        removeDisposable(
                storeRepo.fetchUpiLink(pid).subscribe(response -> {
                            getView().hideLoading();
                            getView().showUpi(response);
                        },
                        new PaytmPaymentCallback(this)
                )
        );
    }

    @Override
    public void loadContact() {
        removeDisposable(

                storeRepo.fetchContact().subscribe(contact -> getView().showContact(contact),
                        new ContactLoadCallback(this))
        );
    }

    public final void reportGpPurchaseFailed() {
        AnalyticsManager.getInstance().onEvent("gp_purchase_failed");
    }

    /**
     * Consumes an already owned product so it can be bought again. The call is skipped while a
     * consumption is pending, and unlike onGpPurchaseSuccess it does not set the pending flag
     * itself.
     */
    public final void startGpPurchase(String productId) {
        if (purchasePending) return;
        AnalyticsManager.getInstance().onEvent("gp_purchase_start_unconsumed");
        billingProcessor.consumePurchase(productId);
    }

    @Override
    public void purchasePaypal(String pid) {
        AnalyticsManager.getInstance().onEvent("paypal_purchase_start");
        getView().showLoading();
        selectedGoods = getView().findGoods(pid);
        PaypallinkBean bean = new PaypallinkBean(selectedGoods);
        removeDisposable(
                storeRepo.createPaypalOrder(bean).subscribe(
                        response -> {
                            getView().hideLoading();
                            String link = response.link;
                            // An empty or missing link only hides loading; no page opens and no
                            // error is shown.
                            if (!TextUtils.isEmpty(link)) {
                                getView().openPaypalUrl(link);
                            }
                        },
                        new PaypalPaymentCallback(this)
                )
        );
    }

    @Override
    public void loadGoods() {
        getView().showGoodsLoading(0);
        removeDisposable(
                storeRepo.fetchDiamondStore().subscribe(this::showGoodsResponse,
                        new GoodsInitCallback(this)
                )
        );
    }


    @Override
    public void onDestroy() {
        if (billingProcessor != null) {
            // The billing connection is released before the base presenter's own teardown.
            billingProcessor.release();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Owned purchases are re-read each time the screen resumes.
        billingProcessor.refreshOwnedPurchases();
    }

    @Override
    public void verifyUpi(String txnid) {
        getView().showLoading();
        // UpiVerifySuccessCallback shows the credited result; UpiVerifyCallback hides loading and
        // shows the error.
        removeDisposable(storeRepo.verifyUpi(txnid).subscribe(new UpiVerifySuccessCallback(this), new UpiVerifyCallback(this)));
    }

    @Override
    public void purchaseGooglePlay(Activity activity, String productId) {
        AnalyticsManager.getInstance().onEvent("gp_purchase_start");

        // When the jump_to_hara preference is 1 and the user is not female, a dialog from
        // DialogFactory replaces the purchase, and no billing call is made.
        if (PrefsUtils.getInt("jump_to_hara", 0) == 1 &&
                !UserManager.getManager().isFemale()
        ) {
            DialogFactory.showJumpToHaraDialog(activity);
            return;
        }
        // This only blocks when the processor is initialized and reports no one-time purchase
        // support; an uninitialized processor falls through to the purchase call.
        if (billingProcessor.isInitialized() && !billingProcessor.isOneTimePurchaseSupported()) {
            getView().showBillingUnavailable();
            return;
        }

        selectedGoods = getView().findGoods(productId);
        Logger.C("sku : " + productId);
        // A product still owned from an earlier purchase is consumed instead of bought again;
        // otherwise the Play purchase flow starts with the user id passed to the processor.
        if (billingProcessor.isPurchased(productId)) {
            startGpPurchase(productId);
        } else {
            billingProcessor.purchase(activity, productId, UserManager.getManager().getUserId());
        }

    }

    public final void showGoodsResponse(DiamondGPStoreResponse response) {
        // A null response leaves the loading state on screen.
        if (response == null) return;
        getView().hideLoading();
        getView().showGoods(response);
        // For example, goods with pids a and b lead to a listing query for both; the listings
        // arrive in onSkuDetailsLoaded and go to the view.
        List<String> productIds = new ArrayList<>();
        for (DiamondGPStoreListBean bean : response.list) {
            productIds.add(bean.pid);
        }
        queryProducts(productIds);
    }

    @Override
    public void onSkuDetailsLoaded(List<SkuDetails> list) {
        getView().showSkuDetails(list);
    }

    @Override
    public void queryProducts(List<String> productIds) {
        // "inapp" requests one-time product listings rather than subscriptions.
        billingProcessor.getPurchaseListingDetailsAsync(productIds, "inapp");
    }

    public final void onGpPurchaseSuccess(GPPurchase purchase) {
        AnalyticsManager.getInstance().onEvent("gp_purchase_success");
        getView().showLoading();
        // The flag is set right after the consume request, so a repeated purchase callback cannot
        // consume again before onPurchaseConsumed clears it.
        if (!purchasePending) {
            billingProcessor.consumePurchase(purchase.productId);
            purchasePending = true;
        }
    }

    @Override
    public void onProductPurchased(@Nullable Purchase productDetails) {
        Logger.C("on product purchased");
        // A null purchase is only logged as a failure; the loading state is left unchanged.
        if (productDetails == null) {
            reportGpPurchaseFailed();
            return;
        }
        // 本地保存订单信息
        DiamondGPStoreListBean bean = getView().findGoods(productDetails.getSku());
        GPPurchase purchase = JsonUtils.fromJson(productDetails.getOriginalJson(), GPPurchase.class);
        // If the sku is not in the view's goods list or the JSON does not parse, the purchase is
        // neither cached nor consumed.
        if (bean != null && purchase != null) {
            // Price and currency come from the server's goods entry here; onPurchaseConsumed
            // overwrites them with Play listing values when those are loaded.
            purchase.price = bean.price;
            purchase.currency = bean.currency;
            orderCache.savePurchase(purchase);
            onGpPurchaseSuccess(purchase);
        }
    }

    public final void verifyGpPurchase(GPPurchase purchase) {
        AnalyticsManager.getInstance().onEvent("gp_purchase_verify");
        removeDisposable(
                storeRepo.verifyPayment(JsonUtils.toJson(purchase)).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
                    orderCache.removePurchase(purchase);
                    getView().showPurchaseSuccess(response != null && response.first_charge == 1, purchase.currency, purchase.price, response.gold);
                    loadGoods();
                }, new GpVerifyCallback(this, purchase))
        );
    }

    @Override
    public void onBillingError(BillingResult error) {
        // The flag is cleared first so the code 8 branch below can start a new consumption.
        purchasePending = false;
        // Logs, for example, gp_sdk_failed_6 for response code 6.
        AnalyticsManager.getInstance().logFormatted("gp_sdk_failed_%d", error.getResponseCode());
        getView().hideLoading();
        if (error.getResponseCode() == 1) {
            getView().showItemAlreadyOwned();
        } else if (error.getResponseCode() == 8) {
            // Code 8 retries consumption of the last selected product; code 7 deletes that
            // product's cached order; any other code besides 1 shows the SDK debug message.
            if (selectedGoods != null) startGpPurchase(selectedGoods.pid);
        } else if (error.getResponseCode() == 7) {
            if (selectedGoods != null) orderCache.delete(selectedGoods.pid);
        } else {
            getView().onError(error.getDebugMessage());
        }
    }

    @Override
    public void onPurchaseHistoryRestored(List<String> productIds) {
        // Each restored product id is consumed in turn; because startGpPurchase never sets
        // purchasePending, every id gets a request.
        if (productIds != null && productIds.size() > 0) {
            for (String id : productIds) {
                startGpPurchase(id);
            }
        }
    }

    @Override
    public void onPurchaseConsumed(Purchase productDetails) {
        purchasePending = false;

        // Listing details exist only once queryProducts has loaded them for this sku; otherwise
        // price and currency stay as parsed from the purchase JSON.
        SkuDetails skuDetails = billingProcessor.getPurchaseListingDetails(productDetails.getSku());
        GPPurchase purchase = JsonUtils.fromJson(productDetails.getOriginalJson(), GPPurchase.class);
        if (skuDetails != null) {
            purchase.currency = skuDetails.getPriceCurrencyCode();
            // Prices come in micros, so 1990000 micros becomes the string "1.99".
            purchase.price = String.valueOf(skuDetails.getPriceAmountMicros() / 1_000_000d);
        }

        purchase.state = 1;
        // 向服务器验证订单
        verifyGpPurchase(purchase);
    }
}
