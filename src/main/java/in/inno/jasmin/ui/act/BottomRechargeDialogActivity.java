/*
 * Runs a recharge flow that has no screen content of its own. On creation it reads a product id
 * from the intent and builds a store presenter. Once goods load, it shows a bottom sheet listing
 * the payment methods that accept that product, and the chosen method is handled by a click
 * listener. The presenter then calls back into the view methods here to launch a UPI app chooser,
 * a local HTML payment page or a server URL in a custom tab, or to report success, billing failure
 * or errors. UPI results return through onActivityResult and are parsed and passed to the
 * presenter for verification. Most outcomes end the activity with finish().
 */
package in.inno.jasmin.ui.act;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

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

import com.android.billingclient.api.SkuDetails;
import d.j.a.Logger;

import app.store.purchase.StorePresenter;
import app.store.purchase.StoreView;
import app.store.purchase.StorePresenterImpl;
import app.analytics.AnalyticsManager;
import app.ui.listeners.BottomRechargeItemClickListener;
import app.ui.listeners.BottomRechargeCancelListener;
import app.ui.listeners.BottomRechargeDismissListener;
import app.ui.base.BaseToolbarActivity;
import app.util.PackageUtils;
import app.util.PrefsUtils;
import app.util.MessageUtils;
import app.util.BrowserUtils;
import app.util.FileUtils;
import app.ui.dialog.DialogFactory;
import app.account.UserManager;
import app.core.common.widget.recycler.decoration.ItemDividerDecoration;

import in.inno.jasmin.model.DiamondGPStoreListBean;
import in.inno.jasmin.model.PayInfo;
import in.inno.jasmin.model.response.ContactResponse;
import in.inno.jasmin.model.response.DiamondGPStoreResponse;
import in.inno.jasmin.model.response.PaytmResponse;
import in.inno.jasmin.model.response.UPIResponse;
import in.inno.jasmin.mvp.wallet.PayInfoAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BottomRechargeDialogActivity extends BaseToolbarActivity implements StoreView {

    /**
     * Payment methods from the latest goods response; a response with a null or empty list leaves
     * the previous contents in place.
     */
    public List<PayInfo> mPayInfos = new ArrayList<>();

    /**
     * Product id taken from the "pid" intent extra; it is null when the extra is absent.
     */
    public String mPid;
    public StorePresenter mPresenter;
    /**
     * Besides holding the sheet, a non-null value makes showPayTypeDialog return at once, so the
     * sheet is built at most once per activity.
     */
    public BottomSheetDialog dialog;
    /**
     * Goods list from the latest response, searched by findGoods to fill in reward labels.
     */
    public List<DiamondGPStoreListBean> mData;
    public PayInfoAdapter payInfoAdapter;
    /**
     * Created on the first showGoodsLoading(1) call and shown again on later calls rather than
     * recreated.
     */
    public DialogFragment loading;
    public RecyclerView recyclerView;

    public DialogFragment payInitFailureDialog;

    /**
     * These static accessors let the listener classes, which are constructed with this activity,
     * reach the dialog, the presenter and the failure dialog.
     */
    public static BottomSheetDialog getDialog(BottomRechargeDialogActivity activity) {
        return activity.dialog;
    }

    public static StorePresenter getPresenter(BottomRechargeDialogActivity activity) {
        return activity.mPresenter;
    }

    public static DialogFragment getPayInitFailureDialog(BottomRechargeDialogActivity activity) {
        return activity.payInitFailureDialog;
    }

    public static void launchWhatsApp(BottomRechargeDialogActivity activity, String phoneNumber) {
        activity.openWhatsAppChat(phoneNumber);
    }

    @Override
    public int getLayoutId() {
        return 2131492911;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter created on the next line is not stored here; mPresenter is only assigned
        // when setPresenter is called with it.
        mPid = getIntent().getStringExtra("pid");
        new StorePresenterImpl(this, this);
    }

    @Override
    public void setPresenter(StorePresenter presenter) {
        mPresenter = presenter;
        // Loading goods as soon as the presenter arrives starts the whole flow; showGoods or
        // onError follows.
        mPresenter.loadGoods();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) mPresenter.onDestroy();
    }

    @Override
    public void onError(String error) {
        hideLoading();
        if (!TextUtils.isEmpty(error)) MessageUtils.showToast(error);
        // Any error closes the activity after the loading dialog is dismissed; an empty message
        // closes it without a toast.
        finish();
    }

    @Override
    public void showGoods(DiamondGPStoreResponse response) {
        AnalyticsManager.getInstance().onEvent("gp_goods_init_success");
        if (response.mPayInfos != null && response.mPayInfos.size() > 0) {
            mPayInfos.clear();
            mPayInfos.addAll(response.mPayInfos);
        }
        mData = response.list;
        // The method list is always filtered against the product id from the intent, not against
        // anything in the response.
        showPayTypeDialog(mPid);
    }

    @Override
    public void showSkuDetails(List<SkuDetails> items) {

    }

    @Override
    public DiamondGPStoreListBean findGoods(String pid) {
        // Linear scan returning the first bean whose pid matches; TextUtils.equals treats two
        // nulls as equal, and the result is null when nothing matches.
        for (DiamondGPStoreListBean bean : mData) {
            if (TextUtils.equals(bean.pid, pid)) {
                return bean;
            }
        }
        return null;
    }

    @Override
    public void showLoading() {
        showGoodsLoading(1);
    }

    @Override
    public void hideLoading() {
        if (loading != null) loading.dismiss();
    }

    @Override
    public void showGoodsLoading(int type) {
        // Only type 1 shows anything; any other type is ignored.
        if (type == 1) {
            if (loading == null) {
                loading = DialogFactory.showSimpleDialog(this);
            } else {
                loading.show(getSupportFragmentManager(), getLocalClassName());
            }
        }
    }

    // Shows the pay types that accept the given product; Google Play is skipped when billing is unavailable.
    public final void showPayTypeDialog(String pid) {
        // Guards against building a second sheet if goods are delivered again.
        if (dialog != null) return;
        AnalyticsManager.getInstance().onEvent("recharge_show_paytype_dialog");
        dialog = new BottomSheetDialog(this);
        View view = LayoutInflater.from(this).inflate(2131493116, null);
        recyclerView = view.findViewById(2131297016);
        List<PayInfo> temp = new ArrayList<>();
        for(PayInfo p: mPayInfos) {
            // A method is offered only when its limit list names this product; a null or empty
            // limit list excludes it.
            if (p.limit != null && p.limit.size() > 0 && p.limit.contains(pid)) {
                if (p.url_type == 3) {
                    DiamondGPStoreListBean bean = findGoods(pid);
                    // Label example: gold 100, reward_gold 10, paytm_reward_gold 5, bind_reward 2
                    // gives g = 17 and bound = "100+17".
                    int g = bean.reward_gold + bean.paytm_reward_gold + bean.bind_reward;
                    p.bound = bean.gold + "+" + g;
                } else if (p.url_type == 2) {
                    DiamondGPStoreListBean bean = findGoods(pid);
                    // Same sum as above, but using paypal_reward_gold in place of
                    // paytm_reward_gold.
                    int g = bean.reward_gold + bean.paypal_reward_gold + bean.bind_reward;
                    p.bound = bean.gold + "+" + g;
                } else if (p.url_type == 0) {
                    // A url_type 0 method is dropped when the in-app billing service is
                    // unavailable on this device.
                    if (!BillingProcessor.isIabServiceAvailable(getApplication())) {
                        continue;
                    }
                }

                // Methods of any other url_type are added with their bound left unchanged.
                temp.add(p);
            }
        }

        payInfoAdapter = new PayInfoAdapter(temp);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        ItemDividerDecoration divider = new ItemDividerDecoration(Color.parseColor("#362E45"), 1,
                net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(this, 16.0),
                net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(this, 16.0));
        // With the first and last dividers hidden, lines appear only between rows.
        divider.setShowFirstDivider(false);
        divider.setShowLastDivider(false);
        recyclerView.addItemDecoration(divider);
        recyclerView.setAdapter(payInfoAdapter);
        // The listener gets the filtered list, so a clicked position maps to the method actually
        // shown in that row.
        payInfoAdapter.setOnItemClickListener(new BottomRechargeItemClickListener(this, temp, pid));
        dialog.setOnCancelListener(new BottomRechargeCancelListener(this));
        dialog.setContentView(view);
        dialog.show();
    }

    @Override
    public void showPendingOrder(String orderId) {
    }

    @Override
    public void showPaymentFailed() {

    }

    @Override
    public void showItemAlreadyOwned() {
        MessageUtils.showToastById(2131755562);
        finish();
    }

    @Override
    public void showBillingUnavailable() {
        AnalyticsManager.getInstance().onEvent("gp_sdk_init_failed");
        // The message depends on whether Play services report SUCCESS: one string when they are
        // unavailable and another when they are available.
        int result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        String msg = result != ConnectionResult.SUCCESS ?
                getResources().getString(2131755699) :
                getResources().getString(2131755700);
        // The failure dialog is created once; later calls show the same fragment again under the
        // "payInitFailureDialog" tag.
        if (payInitFailureDialog == null) {
            payInitFailureDialog = DialogFactory.showChoiceDialogWithTag(this, new DialogInterface.OnClickListener[]{
                            new BottomRechargeDismissListener(this)
                    },
                    new String[]{getResources().getString(android.R.string.ok)},
                    getResources().getString(2131755319), msg, true,
                    "payInitFailureDialog");
        } else {
            payInitFailureDialog.show(getSupportFragmentManager(), "payInitFailureDialog");
        }
    }

    @Override
    public void showPurchaseSuccess(boolean firstRecharge, String skuId, String orderId, int gold) {
        // The stored first-recharge flag is cleared, but the firstRecharge argument is still what
        // trackPurchase receives.
        UserManager.getManager().setFirstRecharge(false);
        hideLoading();
        AnalyticsManager.getInstance().onEvent("gp_success");
        AnalyticsManager.trackPurchase(BottomRechargeDialogActivity.this, firstRecharge, skuId, orderId);
        MessageUtils.showToastById(2131755703);
        // The gold balance is replaced with the value passed in from the purchase result.
        UserManager.getManager().setGold(gold);
        // The flag only moves from 0 to 1 and is never reset here.
        if (PrefsUtils.getInt("is_show_bind_dialog", 0) == 0) {
            PrefsUtils.putInt2("is_show_bind_dialog", 1);
        }
        finish();
    }

    @Override
    public void showUpi(UPIResponse res) {
        // Builds a standard UPI deep link: payee address, payee name, merchant code, amount,
        // currency, transaction reference and note, all taken from the server response.
        Uri uri =  Uri.parse("upi://pay").buildUpon()
                .appendQueryParameter("pa", res.pa)
                .appendQueryParameter("pn", res.pn)
                .appendQueryParameter("mc", res.mc)
                .appendQueryParameter("am", res.am)
                .appendQueryParameter("cu", res.cu)
                .appendQueryParameter("tr", res.tr)
                .appendQueryParameter("tn", res.tn)
                .build();
        Intent upiPayIntent = new Intent();
        upiPayIntent.setAction(android.content.Intent.ACTION_VIEW);
        upiPayIntent.setData(uri);
        Intent chooser = Intent.createChooser(upiPayIntent, "Pay with...");
        // If no app can handle the link, nothing is launched and no message is shown.
        if (chooser.resolveActivity(getPackageManager()) != null) {
            // Request code 12345 is the one onActivityResult parses as a UPI reply.
            startActivityForResult(chooser, 12345);
        }
    }

    @Override
    public void showPaytm(PaytmResponse response) {
        AnalyticsManager.getInstance().onEvent("paytm_open");
        // The payment page is written to files/pay/pay.html and overwritten on each call; the
        // directory is created first if it is missing.
        File dir = new File(getFilesDir(), "pay");
        File file = new File(dir, "pay.html");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        FileUtils.writeBytes(file, response.toHtml().getBytes());
        // A FileProvider content URI lets the browser read this private file; read access is
        // granted to that browser package explicitly below.
        Uri uri = FileProvider.getUriForFile(this, "in.inno.jasmin.FileProvider", file);
        CustomTabsIntent.Builder b = new CustomTabsIntent.Builder();
        b.enableUrlBarHiding();
        b.setStartAnimations(this, in.inno.jasmin.R.anim.tab_start_enter, in.inno.jasmin.R.anim.tab_start_exit);
        b.setExitAnimations(this, in.inno.jasmin.R.anim.tab_close_enter, in.inno.jasmin.R.anim.tab_close_exit);
        CustomTabsIntent intent = b.build();
        String browserPackage = BrowserUtils.getBrowserPackage(this);
        // With no browser available, a message is posted and nothing opens, although the page file
        // has already been written.
        if (TextUtils.isEmpty(browserPackage)) {
            MessageUtils.postMessageById(2131755519);
            return;
        }
        intent.intent.setPackage(browserPackage);
        // setFlags replaces any flags the builder set and CLEAR_TOP is then added; NO_HISTORY
        // keeps the page out of the back stack once the user leaves it.
        intent.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.intent.setAction(Intent.ACTION_VIEW);
        intent.intent.setData(uri);
        grantUriPermission(browserPackage, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent.intent, 2);
    }

    @Override
    public void showContact(ContactResponse response) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with request code 12345 is parsed; OK results for request codes 1 and
        // 2 are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 12345) {
                if (data != null) {
                    String res = data.getStringExtra("response");
                    if (TextUtils.isEmpty(res)) {
                        MessageUtils.showToastById(2131755807);
                        return;
                    } else {
                        Logger.C("UPI Response:" + res);
                    }
                    // Parsing example: "txnId=1&txnRef=AB&Status=SUCCESS" yields the keys txnId,
                    // txnRef and Status. A pair without '=' or with an empty value is skipped, and
                    // only the text up to the next '=' is kept as the value.
                    String[] response = res.split("&");
                    Map<String, String> map = new HashMap<>();
                    for (String r : response) {
                        String[] result = r.split("=");
                        if (result.length > 1) {
                            map.put(result[0], result[1]);
                        }
                    }
                    if(map.containsKey("txnRef")) {
                        String orderId = map.get("txnRef");
                        if (TextUtils.isEmpty(orderId)) {
                            MessageUtils.showToastById(2131755807);
                            return;
                        }
                        // Verifying the reference is left to the presenter, whose callbacks then
                        // report the outcome.
                        mPresenter.verifyUpi(orderId);
                    } else {
                        MessageUtils.showToastById(2131755807);
                    }
                }
            }
        } else if(resultCode == Activity.RESULT_CANCELED) {
            // A cancelled result from any request code, whether UPI or a payment tab, shows this
            // toast.
            MessageUtils.showToastById(2131755562);
        }
    }

    public final void openWhatsAppChat(String phoneNumber) {
        // Targets the messaging app's conversation component directly, with a jid built from the
        // number. If startActivity throws, for example when the app is not installed, its store
        // listing opens instead.
        Intent sendIntent = new Intent(Intent.ACTION_MAIN);
        sendIntent.setComponent(new ComponentName("com.whatsapp", "com.whatsapp.Conversation"));
        sendIntent.putExtra("jid", phoneNumber + "@s.whatsapp.net");
        try {
            startActivity(sendIntent);
        } catch (Exception e) {
            PackageUtils.openInMarket(this, "com.whatsapp");
        }
    }

    @Override
    public void openPaypalUrl(String res) {
        // Opens the server-supplied URL in a custom tab bound to the detected browser package,
        // using request code 1.
        AnalyticsManager.getInstance().onEvent("paypal_open");
        CustomTabsIntent.Builder b = new CustomTabsIntent.Builder();
        CustomTabsIntent intent = b.build();
        b.setStartAnimations(this, in.inno.jasmin.R.anim.tab_start_enter, in.inno.jasmin.R.anim.tab_start_exit);
        b.setExitAnimations(this, in.inno.jasmin.R.anim.tab_close_enter, in.inno.jasmin.R.anim.tab_close_exit);

        b.enableUrlBarHiding();
        b.setStartAnimations(this, in.inno.jasmin.R.anim.tab_start_enter, in.inno.jasmin.R.anim.tab_start_exit);
        b.setExitAnimations(this, in.inno.jasmin.R.anim.tab_close_enter, in.inno.jasmin.R.anim.tab_close_exit);
        // With no browser available, a message is posted and the URL is not opened.
        String browserPackage = BrowserUtils.getBrowserPackage(this);
        if (TextUtils.isEmpty(browserPackage)) {
            MessageUtils.postMessageById(2131755519);
            return;
        }
        intent.intent.setPackage(browserPackage);
        intent.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.intent.setData(Uri.parse(res));
        intent.intent.setAction(Intent.ACTION_VIEW);
        startActivityForResult(intent.intent, 1);
    }
}
