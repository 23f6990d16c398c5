// Stand-in for the anjlab BillingProcessor as this code sees it (com.anjlab.android.iab.v3, a modified build over
// Play Billing types; the published one does not fit). There is no Play store here: it answers "not paid" always.
// Purchases end in onBillingError (code 3, billing unavailable), nothing is owned, no listing is returned.
// Only tests may switch it to paid with setPaidForTests(true); a paid purchase gets a Play order id and token, and
// is recorded in replacement.play.PlayOrders, Play's own record that the replacement backend verifies receipts against.
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import replacement.play.PlayOrders;

public class BillingProcessor {
    private static final int BILLING_UNAVAILABLE = 3;
    private static final int ERROR = 6;

    private static volatile boolean paidForTests;

    private final Context context;
    private final IBillingHandler handler;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Purchase> owned = new LinkedHashMap<>();
    private boolean initialized;

    /** TESTS ONLY: true makes purchases succeed (no money moves; there is no store). Production code must never call this. */
    public static void setPaidForTests(boolean paid) {
        paidForTests = paid;
    }

    public BillingProcessor(Context context, String licenseKey, IBillingHandler handler) {
        this.context = context;
        this.handler = handler;
    }

    /** [q(Context)] The billing service answers (it then refuses to take payment). */
    public static boolean isIabServiceAvailable(Context context) {
        return true;
    }

    public void initialize() {
        initialized = true;
        mainHandler.post(() -> {
            if (handler != null) handler.onBillingInitialized();
        });
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void release() {
        initialized = false;
        mainHandler.removeCallbacksAndMessages(null);
    }

    /** [Fk()] */
    public boolean isOneTimePurchaseSupported() {
        return true;
    }

    /** [Gk()] Reports the owned, unconsumed products to onPurchaseHistoryRestored. */
    public void loadOwnedPurchasesFromGoogle() {
        final List<String> productIds = new ArrayList<>(owned.keySet());
        mainHandler.post(() -> handler.onPurchaseHistoryRestored(productIds));
    }

    /** [Hk()] Same as loadOwnedPurchasesFromGoogle; called when the store screen resumes. */
    public void refreshOwnedPurchases() {
        loadOwnedPurchasesFromGoogle();
    }

    /** [Na(String)] */
    public boolean isPurchased(String productId) {
        return owned.containsKey(productId);
    }

    /** [a(Activity,String,String)] */
    public boolean purchase(Activity activity, final String productId, String developerPayload) {
        if (!paidForTests) {
            error(BILLING_UNAVAILABLE, "Google Play billing is not available on this device");
            return false;
        }
        try {
            Random random = new Random();
            String orderId = String.format(Locale.ROOT, "GPA.%04d-%04d-%04d-%05d", random.nextInt(10000), random.nextInt(10000),
                    random.nextInt(10000), random.nextInt(100000));
            String token = "test-purchase-token-" + productId + "-" + System.nanoTime();
            long time = System.currentTimeMillis();
            JSONObject json = new JSONObject();
            json.put("orderId", orderId);
            json.put("packageName", context.getPackageName());
            json.put("productId", productId);
            json.put("purchaseTime", time);
            json.put("purchaseState", 0);
            json.put("purchaseToken", token);
            json.put("developerPayload", developerPayload);
            // Play keeps its own record, which the server later checks the receipt against
            PlayOrders.record(orderId, context.getPackageName(), productId, token, developerPayload, time);
            final Purchase purchase = new Purchase(json.toString(), "");
            owned.put(productId, purchase);
            mainHandler.post(() -> handler.onProductPurchased(purchase));
            return true;
        } catch (JSONException e) {
            error(ERROR, e.getMessage());
            return false;
        }
    }

    /** [Ja(String)] Consumes an owned product and reports it to onPurchaseConsumed. */
    public void consumePurchase(String productId) {
        final Purchase purchase = owned.remove(productId);
        if (purchase == null) {
            error(ERROR, "Item not owned: " + productId);
            return;
        }
        mainHandler.post(() -> handler.onPurchaseConsumed(purchase));
    }

    /** [Ka(String)] Listing of one product; none is known here. */
    public SkuDetails getPurchaseListingDetails(String productId) {
        return null;
    }

    /** [b(List,String)] Listings of the products, reported to onSkuDetailsLoaded; the store returns none. */
    public void getPurchaseListingDetailsAsync(List<String> productIds, String skuType) {
        mainHandler.post(() -> handler.onSkuDetailsLoaded(new ArrayList<SkuDetails>()));
    }

    private void error(int code, String message) {
        final BillingResult result = BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
        mainHandler.post(() -> handler.onBillingError(result));
    }

    public interface IBillingHandler {
        /** [Tb()] */
        void onBillingInitialized();

        /** [b(Purchase)] */
        void onProductPurchased(Purchase purchase);

        /** [a(Purchase)] */
        void onPurchaseConsumed(Purchase purchase);

        /** [a(List<String>)] owned, unconsumed product ids */
        void onPurchaseHistoryRestored(List<String> productIds);

        /** [b(BillingResult)] */
        void onBillingError(BillingResult result);

        /** [f(List<SkuDetails>)] */
        void onSkuDetailsLoaded(List<SkuDetails> skuDetailsList);
    }
}
