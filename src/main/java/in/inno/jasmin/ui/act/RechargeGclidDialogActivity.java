package in.inno.jasmin.ui.act;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.icing.R;

import com.android.billingclient.api.SkuDetails;

import app.account.UserManager;
import app.analytics.AnalyticsManager;
import app.store.purchase.StorePresenter;
import app.store.purchase.StorePresenterImpl;
import app.store.purchase.StoreView;
import app.ui.listeners.RechargeGclidCancelListener;
import app.ui.listeners.RechargeGclidCloseClickListener;
import app.ui.listeners.RechargeGclidCloseListener;
import app.ui.listeners.RechargeGclidDismissListener;
import app.ui.listeners.RechargeGclidItemClickListener;
import app.ui.listeners.RechargeGclidSubmitListener;
import app.ui.base.BaseToolbarActivity;
import app.util.BrowserUtils;
import app.util.DimenUtils;
import app.util.FileUtils;
import app.util.MessageUtils;
import app.util.PrefsUtils;
import app.util.ViewUtils;
import app.ui.dialog.DialogFactory;
import app.core.common.widget.recycler.decoration.ItemDividerDecoration;

import in.inno.jasmin.model.DiamondGPStoreListBean;
import in.inno.jasmin.model.PayInfo;
import in.inno.jasmin.model.response.ContactResponse;
import in.inno.jasmin.model.response.DiamondGPStoreResponse;
import in.inno.jasmin.model.response.PaytmResponse;
import in.inno.jasmin.model.response.UPIResponse;
import in.inno.jasmin.mvp.wallet.PayInfoAdapter;
import in.inno.jasmin.ui.adapter.GPGoodsAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RechargeGclidDialogActivity extends BaseToolbarActivity implements StoreView {

    public ImageView messageButton;

    public DialogFragment failureDialog;
    public GPGoodsAdapter mAdapter;
    public DialogFragment loading;

    public RecyclerView goodsList;
    public RecyclerView payTypeList;
    public PayInfoAdapter payTypeAdapter;

    public StorePresenter mPresenter;
    /**
     * Holds the payment methods from the latest showGoods response, at most three. It starts
     * empty, so a sheet opened before the goods load lists nothing.
     */
    public List<PayInfo> mPayInfos = new ArrayList<>();

    /**
     * Returns null until showBillingUnavailable has run for the first time.
     */
    public static DialogFragment getFailureDialog(RechargeGclidDialogActivity activity) {
        return activity.failureDialog;
    }

    /**
     * Returns null until initView has created the adapter.
     */
    public static GPGoodsAdapter getAdapter(RechargeGclidDialogActivity activity) {
        return activity.mAdapter;
    }

    @Override
    public int getLayoutId() {
        return 2131493122;
    }

    @Override
    public void initView() {
        // Makes the window fill the screen in both directions, whatever size the layout itself
        // asks for.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        // No field keeps this view; only the submit listener is attached to it. The close listener
        // goes on the instant_message view instead.
        findViewById(2131296935).setOnClickListener(new RechargeGclidSubmitListener(this));
        messageButton = findViewById(R.id.instant_message);
        goodsList = findViewById(2131297008);
        messageButton.setOnClickListener(new RechargeGclidCloseClickListener(this));


        mAdapter = new GPGoodsAdapter();
        goodsList.setAdapter(mAdapter);
        goodsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        goodsList.addItemDecoration(new ItemDividerDecoration(getResources().getColor(2131099775),
                1, DimenUtils.dp2px(14.0F), DimenUtils.dp2px(14.0F)));
        mAdapter.setOnItemClickListener(new RechargeGclidItemClickListener(this));

        // This view is shown only while UserManager reports a first recharge. INVISIBLE keeps its
        // layout space, and showPurchaseSuccess hides it again.
        int vis = UserManager.getManager().isFirstRecharge() ? View.VISIBLE : View.INVISIBLE;
        findViewById(2131296779).setVisibility(vis);

        // The presenter is not stored here, so nothing loads until setPresenter runs.
        new StorePresenterImpl(this, this);
    }

    @Override
    public void initData(Bundle bundle) {
        // ignore
    }

    @Override
    public void setPresenter(StorePresenter presenter) {
        mPresenter = presenter;
        // A null presenter clears the field and starts no load.
        if (mPresenter != null) {
            mPresenter.loadGoods();
        }
    }

    @Override
    public void showPurchaseSuccess(boolean isOpenGP, String orderId, String subscriptionId, int result) {
        // Clearing the first-recharge flag here and hiding the first-recharge view below keep the
        // stored flag and the screen in agreement after a purchase.
        UserManager.getManager().setFirstRecharge(false);
        hideLoading();
        AnalyticsManager.getInstance().onEvent("gp_success");
        AnalyticsManager.trackPurchase(this, isOpenGP, orderId, subscriptionId);
        MessageUtils.showToastById(2131755703);
        // The new gold is stored in UserManager, but this screen shows no balance text to refresh.
        UserManager.getManager().setGold(result);
        ViewUtils.setVisibility(findViewById(2131296779), View.INVISIBLE);
        // Sets the flag to 1 only while it is still 0; any other stored value is left as it is.
        if (PrefsUtils.getInt("is_show_bind_dialog", 0) == 0) {
            PrefsUtils.putInt("is_show_bind_dialog", 1);
        }
    }

    @Override
    public void showLoading() {
        // Always passes state 1, the only state that shows the dialog.
        showGoodsLoading(1);
    }

    @Override
    public void showGoodsLoading(int billingState) {
        // Any state other than 1 is ignored. The first call creates the dialog through
        // DialogFactory and keeps it; later calls show the same instance again, tagged with the
        // activity's local class name.
        if (billingState == 1) {
            if(loading == null) {
                loading = DialogFactory.showLoadingDialog(this, false);
            } else {
                loading.show(getSupportFragmentManager(), getLocalClassName());
            }
        }
    }

    @Override
    public DiamondGPStoreListBean findGoods(String pid) {
        // Scans the adapter's current items and returns the first whose pid matches, or null when
        // nothing matches. showPayTypeDialog uses this to read the pack's gold and bonus values.
        List<DiamondGPStoreListBean> data = mAdapter.getData();
        for (DiamondGPStoreListBean bean : data) {
            if(TextUtils.equals(bean.pid, pid)) {
                return bean;
            }
        }
        return null;
    }

    @Override
    public void onError(String msg) {
        // The loading dialog is dismissed before the toast, so an error does not leave the spinner
        // on screen.
        hideLoading();
        MessageUtils.showToast(msg);
    }

    @Override
    public void showItemAlreadyOwned(){
        MessageUtils.showToastById(2131755562);
    }

    @Override
    public void showGoods(DiamondGPStoreResponse response) {
        AnalyticsManager.getInstance().onEvent("gp_goods_init_success");
        // Builds a placeholder label from server data, e.g. currency USD and default_price 0.99
        // give "USD$0.99". showSkuDetails later replaces it with the store's own price.
        for (DiamondGPStoreListBean bean : response.list) {
            bean.gpPrice = bean.currency + "$" + bean.default_price;
        }
        // Both lists are capped at three, so five goods and four payment methods keep the first
        // three of each.
        mAdapter.setNewData(response.list.subList(0, Math.min(3, response.list.size())));
        // mPayInfos is cleared first so that a repeated load replaces its entries rather than
        // appending to them. addAll copies the element references into the activity's own list.
        mPayInfos.clear();
        mPayInfos.addAll(response.mPayInfos.subList(0, Math.min(3, response.mPayInfos.size())));
    }

    @Override
    public void showSkuDetails(List<SkuDetails> skuDetailsList) {
        // For each SKU, the first adapter item with a matching pid takes the store's price text,
        // currency code and a decimal price. SKUs with no matching item are skipped.
        for (SkuDetails item : skuDetailsList) {
            List<DiamondGPStoreListBean> data = mAdapter.getData();
            for (DiamondGPStoreListBean bean : data) {
                if(TextUtils.equals(item.getSku(), bean.pid)) {
                    bean.gpPrice = item.getPrice();
                    bean.currency = item.getPriceCurrencyCode();
                    // Micros are millionths of the currency unit, and dividing as a double keeps
                    // the fraction: 1490000 micros give "1.49".
                    double price = item.getPriceAmountMicros();
                    bean.price = String.valueOf(price/1000000);
                    break;
                }
            }
        }
        // The items were changed in place, so the whole list is refreshed once after every SKU has
        // been applied.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showPendingOrder(String msg) {
        // The titles and the listeners are passed to DialogFactory in the same order.
        String[] titles = {getString(android.R.string.ok), getString(android.R.string.cancel)};
        DialogInterface.OnClickListener[] listeners = {new RechargeGclidCancelListener(this),
                new RechargeGclidCloseListener(this)};
        DialogFactory.showChoiceDialog(this, listeners, titles,
                getString(2131755716),
                getString(2131755560),
                true);
    }

    @Override
    public void hideLoading() {
        // Does nothing if no loading dialog was ever created.
        if(loading != null) {
            loading.dismiss();
        }
    }

    @Override
    public void showBillingUnavailable() {
        AnalyticsManager.getInstance().onEvent("gp_sdk_init_failed");
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        // Chooses between two messages: one when Google Play services report anything other than
        // SUCCESS on this device, the other when they are available but billing still could not
        // start.
        int code = googleApiAvailability.isGooglePlayServicesAvailable(this);
        String msg = code != ConnectionResult.SUCCESS ?
                getResources().getString(2131755699) :
                getResources().getString(2131755700);
        // Built once with the tag "payInitFailureDialog". Later calls show that same fragment
        // again, so the message chosen on the first call is the one it keeps.
        if (failureDialog == null) {
            failureDialog = DialogFactory.showChoiceDialogWithTag(this,
                    new DialogInterface.OnClickListener[]{new RechargeGclidDismissListener(this)},
                    new String[]{getResources().getString(android.R.string.ok)},
                    getResources().getString(2131755319),
                    msg,
                    true,
                    "payInitFailureDialog"
                );
        } else{
            failureDialog.show(getSupportFragmentManager(), "payInitFailureDialog");
        }
    }

    /**
     * Builds a new bottom sheet on each call, listing the payment methods allowed for pid. A
     * tapped method is routed to the presenter by url_type: 0 calls purchaseGooglePlay, 2 calls
     * purchasePaypal and 3 calls purchasePaytm. A method of any other url_type can appear in the
     * list but does nothing when tapped.
     */
    public final void showPayTypeDialog(String pid) {
        AnalyticsManager.getInstance().onEvent("recharge_show_paytype_dialog");
        BottomSheetDialog sheetDialog = new BottomSheetDialog(this);
        View root = LayoutInflater.from(this).inflate(2131493116, null);
        payTypeList = root.findViewById(2131297016);

        final List<PayInfo> mainData = new ArrayList<>();
        for (PayInfo payInfo : mPayInfos) {
            // A method is kept only if its limit list is non-null, non-empty and contains pid.
            if(payInfo.limit != null && payInfo.limit.size() > 0) {
                if(payInfo.limit.contains(pid)) {
                    // For types 3 and 2 the label is the base gold, "+", then the sum of that
                    // route's bonuses. For example, gold 100 with reward_gold 10,
                    // paytm_reward_gold 5 and bind_reward 0 gives "100+15". bound is written on
                    // the shared PayInfo object in mPayInfos, so it keeps the value for the last
                    // pid shown.
                    if (payInfo.url_type == 3) {
                        DiamondGPStoreListBean goods = findGoods(pid);
                        payInfo.bound = goods.gold + "+"
                                + (goods.reward_gold + goods.paytm_reward_gold + goods.bind_reward);
                    } else if (payInfo.url_type == 2) {
                        DiamondGPStoreListBean goods = findGoods(pid);
                        payInfo.bound = goods.gold + "+"
                                + (goods.reward_gold + goods.paypal_reward_gold + goods.bind_reward);
                    } else if(payInfo.url_type == 0) {
                        // Type 0 is left out when the in-app billing service is unavailable on the
                        // device; continue skips the add below.
                        boolean isBillingSupported = BillingProcessor.isIabServiceAvailable(getApplication());
                        if(!isBillingSupported) {
                            continue;
                        }
                    }
                    mainData.add(payInfo);
                }
            }
        }
        payTypeAdapter = new PayInfoAdapter(mainData);
        payTypeList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        ItemDividerDecoration divider = new ItemDividerDecoration(Color.parseColor("#362E45"),
                1, net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(this, 16.0), net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(this, 16.0));
        // Turning off the first and last dividers means lines are drawn only between rows.
        divider.setDrawFirstDivider(false);
        divider.setDrawLastDivider(false);
        payTypeList.addItemDecoration(divider);
        payTypeList.setAdapter(payTypeAdapter);
        // The lambda captures mainData, so a position indexes the same filtered list that the
        // adapter shows. The bounds check ignores positions past its end, and the sheet closes
        // before the presenter is called.
        payTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            if(position < mainData.size()){
                sheetDialog.dismiss();
                int urlType = mainData.get(position).url_type;
                if (urlType == 0) {
                    //GP
                    mPresenter.purchaseGooglePlay(this, pid);
                } else if (urlType == 2) {
                    //Pay
                    mPresenter.purchasePaypal(pid);
                } else if (urlType == 3) {
                    //Paytm
                    mPresenter.purchasePaytm(pid);
                }
            }
        });

        // Each call shows a freshly built sheet with its own adapter.
        sheetDialog.setContentView(root);
        sheetDialog.show();

    }

    /**
     * Static entry point that opens the payment-method sheet for the given pack id.
     */
    public static void showPayTypes(RechargeGclidDialogActivity activity, String pid) {
            activity.showPayTypeDialog(pid);
    }

    @Override
    public void openPaypalUrl(String payUrl){
        AnalyticsManager.getInstance().onEvent("paypal_open");
        final CustomTabsIntent.Builder tabsBuilder = new CustomTabsIntent.Builder();
        final CustomTabsIntent customTabsIntent = tabsBuilder.build();
        tabsBuilder.setStartAnimations(this, R.anim.tab_start_enter,
                R.anim.tab_start_exit);
        tabsBuilder.setExitAnimations(this, R.anim.tab_close_enter,
                R.anim.tab_close_exit);
        tabsBuilder.enableUrlBarHiding();
        tabsBuilder.setStartAnimations(this, R.anim.tab_start_enter,
                R.anim.tab_start_exit);
        tabsBuilder.setExitAnimations(this, R.anim.tab_close_enter,
                R.anim.tab_close_exit);
        final String customTabsPkg = BrowserUtils.getCustomTabsPackage(this);
        // When BrowserUtils returns an empty or null package, a message is posted and no tab
        // opens.
        if(TextUtils.isEmpty(customTabsPkg)) {
            MessageUtils.postMessageById(2131755519);
            return;
        }
        customTabsIntent.intent
                .setPackage(customTabsPkg);
        // setFlags replaces any flags already on the intent, and CLEAR_TOP is then added, so these
        // two are the only flags set.
        customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        customTabsIntent.intent.setData(Uri.parse(payUrl));
        customTabsIntent.intent.setAction(Intent.ACTION_VIEW);
        startActivityForResult(customTabsIntent.intent, 1);
    }

    @Override
    public void showUpi(UPIResponse upi) {
        final Uri.Builder uri = Uri.parse("upi://pay")
                .buildUpon()
                .appendQueryParameter("pa", upi.pa)
                .appendQueryParameter("pn", upi.pn)
                .appendQueryParameter("mc", upi.mc)
                .appendQueryParameter("am", upi.am)
                .appendQueryParameter("cu", upi.cu)
                .appendQueryParameter("tr", upi.tr)
                .appendQueryParameter("tn", upi.tn);

        final Intent upiIntent = new Intent();
        upiIntent.setAction(Intent.ACTION_VIEW);
        upiIntent.setData(uri.build());
        final Intent chooserIntent = Intent.createChooser(upiIntent, "Pay with...");
        // The chooser is started, with request code 12345, only when the package manager resolves
        // it. Otherwise the method ends without a message.
        if (chooserIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(chooserIntent, 12345);
        }
    }

    @Override
    public void showContact(ContactResponse response){
        // ignore
    }

    @Override
    public void showPaytm(PaytmResponse response){
        // Writes the response's HTML to pay/pay.html under the app's files directory and exposes
        // it through FileProvider. The file then opens in a Custom Tabs browser, started with
        // request code 2.
        AnalyticsManager.getInstance().onEvent("paytm_open");
        final File tmpDir = new File(getFilesDir(), "pay");
        final File htmlFile = new File(tmpDir, "pay.html");
        // Creates the pay directory on first use so that the file below has a parent.
        if (!tmpDir.exists()) {
            tmpDir.mkdirs();
        }
        FileUtils.writeBytes(htmlFile, response.toHtml().getBytes());
        // The authority has to match the provider's declared authority, or getUriForFile throws
        // IllegalArgumentException.
        final Uri file = FileProvider.getUriForFile(this, "in.inno.jasmin.FileProvider", htmlFile);

        final CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.enableUrlBarHiding();
        builder.setStartAnimations(this, R.anim.tab_start_enter,
                R.anim.tab_start_exit);
        builder.setExitAnimations(this, R.anim.tab_close_enter,
                R.anim.tab_close_exit);
        final CustomTabsIntent tabIntent = builder.build();

        final String packageName = BrowserUtils.getCustomTabsPackage(this);
        // When no Custom Tabs package is found, a message is posted and no tab opens, although the
        // HTML file has already been written.
        if (TextUtils.isEmpty(packageName)) {
            MessageUtils.postMessageById(2131755519);
            return;
        }
        tabIntent.intent
                .setPackage(packageName);
        tabIntent.intent
                .setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        tabIntent.intent
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        tabIntent.intent
                .setAction(Intent.ACTION_VIEW);
        tabIntent.intent
                .setData(file);
        // Read access to the content URI is granted to that browser package, since the file sits
        // in the app's private storage.
        grantUriPermission(packageName, file, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(tabIntent.intent, 2);
    }

    @Override
    public void showPaymentFailed(){
        // ignore
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 12345) {
                if (data != null) {
                    // The reply is read from the "response" extra as an "&"-separated list of
                    // key=value pairs. An empty reply and a reply without a usable txnRef end in
                    // the same toast.
                    final String txnDetails = data.getStringExtra("response");
                    if (TextUtils.isEmpty(txnDetails)) {
                        MessageUtils.showToastById(2131755807);
                    } else {
                        d.j.a.Logger.C("UPI Response" + ":" + txnDetails);
                        final String[] list = txnDetails.split("&");
                        final Map<String, String> map = new HashMap<>();
                        // Splits each pair on "=": "txnRef=AB12&Status=OK" maps txnRef to AB12. A
                        // piece with no "=" or an empty value gives a single part and is skipped,
                        // and text after a second "=" is dropped. A later duplicate key overwrites
                        // an earlier one.
                        for (String l : list) {
                            final String[] arr = l.split("=");
                            if (arr.length > 1) {
                                map.put(arr[0], arr[1]);
                            }
                        }
                        // The key match is case-sensitive, so only "txnRef" is found.
                        if (map.containsKey("txnRef")) {
                            final String tr = map.get("txnRef");
                            if (!TextUtils.isEmpty(tr)) {
                                // A non-empty reference goes to verifyUpi, and the return skips
                                // the toast below.
                                mPresenter.verifyUpi(tr);
                                return;
                            }
                        }
                        MessageUtils.showToastById(2131755807);
                    }
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            MessageUtils.showToastById(2131755562);
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is released after the activity's own teardown, and only if one was ever
        // set.
        super.onDestroy();
        if(mPresenter != null) {
            mPresenter.onDestroy();
        }
    }
}
