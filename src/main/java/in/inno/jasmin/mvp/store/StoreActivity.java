/*
 * Shows a two-column grid of diamond packages under a contact-info header and sends each purchase
 * through one of several payment channels. initView creates a StorePresenterImpl, which hands
 * itself back through setPresenter; that call starts the contact and goods loads. The presenter
 * then calls back into the StoreView methods to fill the grid, overlay store prices, show dialogs,
 * open the UPI, Paytm or PayPal flows and report success. mPayInfos holds the channels from the
 * goods response, and showPayTypeDialog filters them per product. External payment screens return
 * through onActivityResult, where a UPI reply is parsed and its transaction reference sent to the
 * presenter for verification.
 */
package in.inno.jasmin.mvp.store;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.android.billingclient.api.SkuDetails;
import d.j.a.Logger;

import app.event.UpdateMoneyEvent;
import app.store.purchase.BbmLaunchClickListener;
import app.store.purchase.ContactEmailClickListener;
import app.store.purchase.ContactPhoneClickListener;
import app.store.purchase.DialogDismissListener;
import app.store.purchase.LoadingDialogCancelListener;
import app.store.purchase.PayOptionClickListener;
import app.store.purchase.PurchaseConfirmListener;
import app.store.purchase.ReloadClickListener;
import app.store.purchase.StoreItemClickListener;
import app.store.purchase.StorePresenter;
import app.store.purchase.StorePresenterImpl;
import app.store.purchase.StoreView;
import app.analytics.AnalyticsManager;
import app.ui.adapter.DiamondStoreAdapter;
import app.ui.base.BaseToolbarActivity;
import app.util.PackageUtils;
import app.util.PrefsUtils;
import app.util.DimenUtils;
import app.util.MessageUtils;
import app.util.FileUtils;
import app.util.BrowserUtils;
import app.ui.dialog.DialogFactory;
import app.core.common.widget.HeaderFooterAdapter;
import app.core.common.widget.recycler.decoration.SpaceItemDecoration;
import app.core.common.widget.recycler.decoration.ItemDividerDecoration;
import app.account.UserManager;

import in.inno.jasmin.R;
import in.inno.jasmin.model.DiamondGPStoreListBean;
import in.inno.jasmin.model.PayInfo;
import in.inno.jasmin.model.response.ContactResponse;
import in.inno.jasmin.model.response.DiamondGPStoreResponse;
import in.inno.jasmin.model.response.PaytmResponse;
import in.inno.jasmin.model.response.UPIResponse;
import in.inno.jasmin.mvp.wallet.PayInfoAdapter;
import in.inno.jasmin.widgets.AutoLinkStyleTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The static accessors and wrappers below let code outside the class read its fields and start its
 * actions.
 */
public class StoreActivity extends BaseToolbarActivity implements StoreView {
    /**
     * Set once by setPresenter and null before that, which is why onResume and onDestroy check it.
     */
    public StorePresenter mPresenter;
    //异步加载动画条
    public DialogFragment loading;
    /**
     * Inflated from the footer layout but added as the list header; it holds the four contact text
     * views that showContact fills.
     */
    public View headerView;
    //钻石商城列表
    public RecyclerView mRecyclerView;
    /**
     * Grid adapter built over mData; findGoods and showSkuDetails read items back through
     * getData().
     */
    public DiamondStoreAdapter mAdapter;
    /**
     * Wraps mAdapter so headerView comes before the goods; refreshes go through this wrapper.
     */
    public HeaderFooterAdapter<Object> headerAdapter;
    //电话联系
    public AutoLinkStyleTextView phoneText;
    //邮箱联系
    public AutoLinkStyleTextView emailText;
    //facebook联系
    public AutoLinkStyleTextView facebookText;
    //BBM联系
    public AutoLinkStyleTextView bbmText;

    /**
     * Last contact response, null until showContact runs; openFacebookPage reloads it when it is
     * still null.
     */
    public ContactResponse contact;

    /**
     * Passed to DiamondStoreAdapter at construction and returned by getGoodsList.
     */
    public List<DiamondGPStoreListBean> mData = new ArrayList<>();
    /**
     * Payment channels from the goods response; replaced only when a response carries a non-empty
     * list, so earlier entries survive an empty one.
     */
    public List<PayInfo> mPayInfos = new ArrayList<>();

    public RecyclerView payTypeRecycler;
    /**
     * The goods whose pay types were shown last; the pending-order and pay-type listeners reopen it.
     */
    public String selectedPid;
    /**
     * Rebuilt on every showPayTypeDialog call, so it only ever reflects the last opened sheet.
     */
    public PayInfoAdapter payInfoAdapter;

    public static List<DiamondGPStoreListBean> getGoodsList(StoreActivity activity) {
        return activity.mData;
    }

    public static List<PayInfo> getSkuList(StoreActivity activity) {
        return activity.mPayInfos;
    }

    public static StorePresenter getPresenter(StoreActivity activity) {
        return activity.mPresenter;
    }

    public static ContactResponse getContact(StoreActivity activity) {
        return activity.contact;
    }

    /**
     * Null until showBillingUnavailable has run once.
     */
    public static DialogFragment getPayDialog(StoreActivity activity) {
        return activity.payInitFailureDialog;
    }

    public static String getSelectedPid(StoreActivity activity) {
        return activity.selectedPid;
    }

    /**
     * Same path as the presenter's PayPal callback: default browser, custom tab, request code 1.
     */
    public static void openPaymentLink(StoreActivity activity, String link) {
        activity.openPaypalUrl(link);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_diamond_store_new;
    }

    /**
     * Left empty; all setup happens in initView.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        // Colors the status bar with the main background color and turns off the navigation-bar
        // part of the immersive setup.
        immersive.bar.ImmersionBar.FullBarConfig barConfig = immersive.bar.ImmersionBar.fullBarConfig();
        barConfig.setStatusBarColor(getResources().getColor(R.color.main_bg_color));
        barConfig.setNavBarEnabled(false);
        barConfig.into(this).apply();
        setTitle(getString(R.string.title_game_diamond));
        // The title is set but the toolbar does not show it; only the up arrow is enabled.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        mRecyclerView = findViewById(R.id.rv_store);
        // Two columns, with a 10dp gap converted to pixels by the item decoration.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(DimenUtils.dp2px(10.0F)));

        mAdapter = new DiamondStoreAdapter(mData);
        headerAdapter = new HeaderFooterAdapter<>(mAdapter);
        // Inflated with a null parent, so the root's layout params from XML are not applied by the
        // inflater.
        headerView = LayoutInflater.from(this).inflate(R.layout.item_store_footer, null);
        phoneText = headerView.findViewById(R.id.tv_item_thanks);
        facebookText = headerView.findViewById(R.id.tv_facebook_id);
        emailText = headerView.findViewById(R.id.tv_cs_email);
        bbmText = headerView.findViewById(R.id.tv_bbm);

        headerAdapter.addHeaderView(headerView);
        mRecyclerView.setAdapter(headerAdapter);
        // Must run before the presenter loads goods so the first items are already clickable.
        mAdapter.setListener(new StoreItemClickListener(this));
        //初始化数据
        new StorePresenterImpl(this, this);
    }

    @Override
    public void setPresenter(StorePresenter presenter) {
        // Ignores any later presenter, so the contact and goods loads start only once per activity
        // instance.
        if (mPresenter == null) {
            this.mPresenter = presenter;
            mPresenter.loadContact();
            mPresenter.loadGoods();
        }
    }

    /**
     * 显示基本信息信息
     */
    @Override
    public void showContact(ContactResponse contact) {
        // Email, BBM and phone each fall back to a fixed default when the server value is empty;
        // Facebook has no fallback and shows whatever the response holds. setText gets the
        // formatted resource string, while setDefaultTextValue keeps the raw value alone.
        this.contact = contact;
        if (!TextUtils.isEmpty(contact.email)) {
            emailText.setText(getString(R.string.cs_email, contact.email));
            emailText.setDefaultTextValue(contact.email);
        } else {
            emailText.setText(getString(R.string.cs_email, "support@mail.example"));
            emailText.setDefaultTextValue("support@mail.example");
        }
        if (!TextUtils.isEmpty(contact.bbm)) {
            bbmText.setText(getString(R.string.bbm_nying, contact.bbm));
            bbmText.setDefaultTextValue(contact.bbm);
        } else {
            bbmText.setText(getString(R.string.bbm_nying, "A0B1C2D3"));
            bbmText.setDefaultTextValue("A0B1C2D3");
        }
        if (!TextUtils.isEmpty(contact.phone)) {
            phoneText.setText(getString(R.string.phone_number, contact.phone));
            phoneText.setDefaultTextValue(contact.phone);
        } else {
            phoneText.setText(getString(R.string.phone_number, "+10000000000"));
            phoneText.setDefaultTextValue("+10000000000");
        }

        // Click callbacks are attached on every showContact call, so they always carry the newest
        // contact.
        phoneText.setOnClickCallBack(new ContactPhoneClickListener(this, contact));
        facebookText.setText(getString(R.string.facebook_nying, this.contact.facebook));
        facebookText.setDefaultTextValue(this.contact.facebook);
        // Tapping the Facebook line goes through ReloadClickListener rather than a listener that
        // receives the contact.
        facebookText.setOnClickCallBack(new ReloadClickListener(this));

        emailText.setOnClickCallBack(new ContactEmailClickListener(this, contact));
        bbmText.setOnClickCallBack(new BbmLaunchClickListener(this));
    }

    @Override
    public void showPendingOrder(String order) {
        // Listeners and labels are matched by index: OK confirms the given pending order, Cancel
        // dismisses.
        DialogFactory.showChoiceDialog(this,
                new DialogInterface.OnClickListener[]{
                        new PurchaseConfirmListener(this, order),
                        new DialogDismissListener(this)}, new String[]{getString(android.R.string.ok),
                        getString(android.R.string.cancel)},
                getString(R.string.pending_google_play_title),
                getString(R.string.confirm_tip), true);
    }

    /**
     * 显示产品信息
     */
    @Override
    public void showGoods(DiamondGPStoreResponse response) {
        AnalyticsManager.getInstance().onEvent("gp_goods_init_success");
        // Builds a server-side price label before store prices arrive, e.g. currency "INR" and
        // default_price "99" give "INR$99". response.list must not be null because the loop reads
        // it directly.
        for (DiamondGPStoreListBean item : response.list) {
            item.gpPrice = item.currency + "$" + item.default_price;
        }
        // showSkuDetails later overwrites gpPrice on the same beans that getData() returns.
        mAdapter.update(response.list);
        // A null or empty channel list keeps the previous mPayInfos.
        if(response.mPayInfos != null && response.mPayInfos.size() > 0) {
            mPayInfos.clear();
            mPayInfos.addAll(response.mPayInfos);
        }

    }

    /**
     * 显示google play 价格
     */
    @Override
    public void showSkuDetails(List<SkuDetails> list) {
        AnalyticsManager.getInstance().onEvent("gp_update_price_success");
        // For each store SKU, the first bean with the same pid is updated and the inner loop
        // stops; SKUs with no matching bean are ignored. price comes from micros, e.g. 99000000
        // micros becomes "99.0".
        for (SkuDetails item : list) {
            for (DiamondGPStoreListBean bean : mAdapter.getData()) {
                if (TextUtils.equals(item.getSku(), (bean.pid))) {
                    bean.gpPrice = item.getPrice();
                    bean.currency = item.getPriceCurrencyCode();
                    bean.price = String.valueOf(item.getPriceAmountMicros() / 1000000d);
                    break;
                }
            }
        }
        // Notifying the wrapper redraws the header along with the goods.
        headerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Guards against onResume running before setPresenter.
        if (mPresenter != null) {
            mPresenter.onResume();
        }
    }

    /**
     * 显示异步加载
     */
    @Override
    public void showGoodsLoading(int type) {
        // Only type 1 shows anything. The first call creates the dialog through the factory; later
        // calls re-show the same fragment, tagged with the activity's class name.
        if (type == 1) {
            if (loading == null) {
                loading = DialogFactory.showSimpleDialog(this);
            } else {
                loading.show(getSupportFragmentManager(), getLocalClassName());
            }
        }
    }

    @Override
    public void showLoading() {
        showGoodsLoading(1);
    }

    /**
     * 隐藏异步加载
     */
    @Override
    public void hideLoading() {
        // Null when no loading dialog was ever created.
        if (loading != null) {
            loading.dismiss();
        }
    }

    @Override
    public void showBillingUnavailable() {
        AnalyticsManager.getInstance().onEvent("gp_sdk_init_failed");
        String message;
        // If Play services are not in the SUCCESS state the text asks for an update; otherwise it
        // reports a generic billing init failure.
        if (GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(StoreActivity.this) != ConnectionResult.SUCCESS) {
            message = getResources().getString(R.string.google_play_update);
        } else {
            message = getResources().getString(R.string.purchase_google_play_init_failed);
        }
        // Created once and re-shown afterwards under the same "payInitFailureDialog" tag.
        if (payInitFailureDialog == null) {
            payInitFailureDialog = DialogFactory.showChoiceDialogWithTag(this,
                    new DialogInterface.OnClickListener[]{
                            new LoadingDialogCancelListener(this)},
                    new String[]{getResources().getString(android.R.string.ok)},
                    getResources().getString(R.string.purchase_mall),
                    message, true, "payInitFailureDialog");
        } else {
            payInitFailureDialog.show(getSupportFragmentManager(), "payInitFailureDialog");
        }
    }

    @Override
    public void showItemAlreadyOwned() {
        MessageUtils.showToastById(R.string.purchase_cancel);
    }


    public void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is fixed; only the text varies.
        ClipData clip = ClipData.newPlainText("google play orderId", text);
        clipboard.setPrimaryClip(clip);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    @Override
    public void showPurchaseSuccess(boolean isUp, String orderType, String isdId, int diamond) {
        // Clears the first-recharge flag and stores the returned diamond count as the user's gold.
        // Posting UpdateMoneyEvent with type 2 lets other screens refresh the balance.
        hideLoading();
        UserManager.getManager().setFirstRecharge(false);
        UserManager.getManager().setGold(diamond);
        AnalyticsManager.getInstance().onEvent("gp_success");
        MessageUtils.showToastById(R.string.purchase_already_complete);
        AnalyticsManager.trackPurchase(this, isUp, orderType, isdId);
        EventBus.getDefault().post(new UpdateMoneyEvent(2, diamond));
        // Marks the bind-dialog flag only while it is 0; once set to 1 it is never reset here.
        if (PrefsUtils.getInt("is_show_bind_dialog", 0) == 0) {
            PrefsUtils.putInt2("is_show_bind_dialog", 1);
        }
    }

    @Override
    public void showPaymentFailed() {
        // Resets only the email and phone lines to their defaults; BBM, Facebook and every click
        // callback keep their current values.
        emailText.setText(getString(R.string.cs_email, "support@mail.example"));
        emailText.setDefaultTextValue("support@mail.example");
        phoneText.setText(getString(R.string.phone_number, "+10000000000"));
        phoneText.setDefaultTextValue("+10000000000");

    }

    @Override
    public void showUpi(UPIResponse upi) {
        // appendQueryParameter encodes each value. The amount always gets ".00" appended, so am
        // "199" is sent as "199.00".
        Uri uri = Uri.parse("upi://pay").buildUpon()
                .appendQueryParameter("pa", upi.pa)
                .appendQueryParameter("pn", upi.pn)
                .appendQueryParameter("mc", upi.mc)
                .appendQueryParameter("am", upi.am + ".00")
                .appendQueryParameter("cu", upi.cu)
                .appendQueryParameter("tr", upi.tr)
                .appendQueryParameter("tn", upi.tn)
                .build();
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(uri);
        // The chooser is started only if something can handle it, otherwise nothing happens. Its
        // request code equals UPI_REQUEST_CODE, which onActivityResult checks.
        Intent chooser = Intent.createChooser(intent, "Pay with...");
        if (chooser.resolveActivity(getPackageManager()) != null)
            startActivityForResult(chooser, 12345);
    }

    /**
     * Request code that marks the UPI result in onActivityResult.
     */
    private static final int UPI_REQUEST_CODE = 12345;
    @Override
    public void showPaytm(PaytmResponse paytm) {
        AnalyticsManager.getInstance().onEvent("paytm_open");
        // The Paytm page is written as HTML into app-private storage under pay/pay.html,
        // overwriting the previous one on each call.
        File dir = new File(getFilesDir(), "pay");
        File file = new File(dir, "pay.html");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        FileUtils.writeBytes(file, paytm.toHtml().getBytes());
        // The authority must match a FileProvider declared in the manifest, or getUriForFile
        // throws.
        Uri contentUri = FileProvider.getUriForFile(this,
                "in.inno.jasmin.FileProvider",
                file);
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.enableUrlBarHiding();
        builder.setStartAnimations(StoreActivity.this, R.anim.enter_anim,
                R.anim.top_in_bottom_out_anim);
        builder.setExitAnimations(StoreActivity.this, R.anim.bottom_in_top_out_anim,
                R.anim.exit_anim);
        CustomTabsIntent customTabsIntent = builder.build();

        // With no default browser the user gets a message and nothing opens, though the HTML file
        // has already been written.
        String defaultBrowserPackage = BrowserUtils.getDefaultBrowserPackage(this);
        if (TextUtils.isEmpty(defaultBrowserPackage)) {
            MessageUtils.postMessageById(R.string.no_web_page_app);
            return;
        }
        customTabsIntent.intent.setPackage(defaultBrowserPackage);
        // setFlags replaces any existing flags with NO_HISTORY, and CLEAR_TOP is then added to it.
        customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        customTabsIntent.intent.setAction(Intent.ACTION_VIEW);
        customTabsIntent.intent.setData(contentUri);
        // The browser needs explicit read permission to load the private content URI.
        grantUriPermission(defaultBrowserPackage, contentUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Request code 2 is not checked by onActivityResult; only its RESULT_CANCELED branch
        // reacts.
        startActivityForResult(customTabsIntent.intent, 2);
    }

    /**
     * Shared by showBillingUnavailable and getPayDialog.
     */
    public DialogFragment payInitFailureDialog;

    @Override
    public void onError(String message) {
        // An empty message only hides the loading dialog, with no toast.
        hideLoading();
        if (!TextUtils.isEmpty(message)) {
            MessageUtils.showToast(message);
        }
    }

    @Override
    public DiamondGPStoreListBean findGoods(String pid) {
        // Linear scan of the adapter's items; returns the first bean whose pid matches, or null.
        for (DiamondGPStoreListBean bean : mAdapter.getData()) {
            if (TextUtils.equals(bean.pid, pid)) {
                return bean;
            }
        }
        return null;
    }

    @Override
    public void openPaypalUrl(String redirectUri) {
        // Opens the redirect URI in a custom tab pinned to the default browser, with request code
        // 1; with no browser it shows a message and returns.
        AnalyticsManager.getInstance().onEvent("paypal_open");
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        CustomTabsIntent customTabsIntent = builder.build();
        builder.setStartAnimations(StoreActivity.this, R.anim.enter_anim,
                R.anim.top_in_bottom_out_anim);
        builder.setExitAnimations(StoreActivity.this, R.anim.bottom_in_top_out_anim,
                R.anim.exit_anim);
        builder.enableUrlBarHiding();
        builder.setStartAnimations(StoreActivity.this, R.anim.enter_anim,
                R.anim.top_in_bottom_out_anim);
        builder.setExitAnimations(StoreActivity.this, R.anim.bottom_in_top_out_anim,
                R.anim.exit_anim);
        String packageName = BrowserUtils.getDefaultBrowserPackage(this);
        if (TextUtils.isEmpty(packageName)) {
            MessageUtils.postMessageById(R.string.no_web_page_app);
            return;
        }
        customTabsIntent.intent.setPackage(packageName);
        customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        customTabsIntent.intent.setData(Uri.parse(redirectUri));
        customTabsIntent.intent.setAction(Intent.ACTION_VIEW);
        startActivityForResult(customTabsIntent.intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK and CANCELED are handled; a canceled result from any request code, including 1
        // and 2, logs the UPI cancel event and shows the cancel toast.
        if (resultCode == RESULT_OK) {
            // An OK result from any other request code, or without data, is ignored.
            if (requestCode == UPI_REQUEST_CODE && data != null) {
                AnalyticsManager.getInstance().onEvent("upi_purchase_back");
                String response = data.getStringExtra("response");
                if (TextUtils.isEmpty(response)) {
                    MessageUtils.showToastById(R.string.upi_fail);
                    return;
                } else {
                    Logger.C("UPI Response:" + response);
                }
                // the UPI app answers with "key=value&key=value..."
                String[] splitResult = response.split("&");
                Map<String, String> maps = new HashMap<>();
                // Each piece is split on "=" and pieces without a value are dropped; e.g.
                // "txnId=7&txnRef=AB12&Status=SUCCESS" maps txnRef to "AB12", which is passed to
                // verifyUpi. The Status field is not checked here; verification is left to the
                // presenter.
                for (String str : splitResult) {
                    String[] values = str.split("=");
                    if (values.length > 1) {
                        maps.put(values[0], values[1]);
                    }
                }

                if (maps.containsKey("txnRef")) {
                    String txnId = maps.get("txnRef");
                    if (TextUtils.isEmpty(txnId)) {
                        MessageUtils.showToastById(R.string.upi_fail);
                        return;
                    } else {
                        mPresenter.verifyUpi(txnId);
                    }
                } else {
                    MessageUtils.showToastById(R.string.upi_fail);
                    return;
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            AnalyticsManager.getInstance().onEvent("upi_purchase_cancel");
            MessageUtils.showToastById(R.string.purchase_cancel);
        }
    }

    /**
     * Records the pid for the listeners, then keeps only channels whose non-empty limit list
     * contains it; channels with a null or empty limit are never offered.
     */
    public final void showPayTypeDialog(String pid) {
        AnalyticsManager.getInstance().onEvent("recharge_show_paytype_dialog");
        selectedPid = pid;
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_pay_type_layout, null);
        payTypeRecycler = view.findViewById(R.id.pay_type_recycler);
        List<PayInfo> payList = new ArrayList<>();
        for(PayInfo payInfo:mPayInfos) {
            List<String> limits = payInfo.limit;
            if(limits != null && limits.size() > 0) {
                if(payInfo.limit.contains(pid)) {
                    // For Paytm (3), PayPal (2) and UPI (4), bound becomes "gold+bonus", the bonus
                    // combining reward_gold, that channel's extra reward and bind_reward. bound is
                    // written onto the shared PayInfo in mPayInfos, so it keeps the last pid's
                    // text.
                    if(payInfo.url_type == 3) {
                        DiamondGPStoreListBean mPayBean = findGoods(pid);
                        payInfo.bound = String.format("%s+%s", mPayBean.gold, mPayBean.reward_gold + mPayBean.paytm_reward_gold + mPayBean.bind_reward);
                    } else if(payInfo.url_type == 2) {
                        DiamondGPStoreListBean mPayBean = findGoods(pid);
                        payInfo.bound = String.format("%s+%s", mPayBean.gold, mPayBean.reward_gold + mPayBean.paypal_reward_gold + mPayBean.bind_reward);
                    } else if(payInfo.url_type == 0) {
                        // Google Play is only offered when the billing service is reachable
                        if(!BillingProcessor.isIabServiceAvailable(this.getApplication()))
                            continue;
                    } else if(payInfo.url_type == 4) {
                        DiamondGPStoreListBean mPayBean = findGoods(pid);
                        payInfo.bound = String.format("%s+%s", mPayBean.gold, mPayBean.reward_gold + mPayBean.upi_reward_gold + mPayBean.bind_reward);
                    }
                    // Channel types other than 0, 2, 3 and 4 are added with bound left as it was.
                    payList.add(payInfo);
                }
            }
        }
        // A fresh recycler is inflated each time, so the divider below is not added twice.
        payInfoAdapter = new PayInfoAdapter(payList);
        payTypeRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL,false));
        // One-pixel divider with 16dp insets on both sides, drawn only between items.
        ItemDividerDecoration dividerDecoration = new ItemDividerDecoration(Color.parseColor("#362E45"),
                1, net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(this,16.0),
                net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(this,16.0));
        dividerDecoration.setDrawFirst(false);
        dividerDecoration.setDrawLast(false);
        payTypeRecycler.addItemDecoration(dividerDecoration);
        payTypeRecycler.setAdapter(payInfoAdapter);
        // The listener gets the same filtered list as the adapter, so click positions map to the
        // right channel.
        payInfoAdapter.setOnItemClickListener(new PayOptionClickListener(this,payList,dialog, pid));
        dialog.setContentView(view);
        dialog.show();
    }

    public static void openPayTypeDialog(StoreActivity activity, String pid) {
        activity.showPayTypeDialog(pid);
    }

    public final void openWhatsAppChatWith(String phone) {
        Intent i = new Intent(Intent.ACTION_MAIN);
        i.setComponent(new ComponentName("com.whatsapp", "com.whatsapp.Conversation"));
        i.putExtra("jid", phone + "@s.whatsapp.net");
        try {
            startActivity(i);
        } catch (Exception e) {
            PackageUtils.openInMarket(this, "com.whatsapp");
        }
    }

    public static void openWhatsAppChat(StoreActivity activity, String phone) {
        activity.openWhatsAppChatWith(phone);
    }

    public static void openFacebook(StoreActivity activity, ContactResponse response) {
        activity.openFacebookPage(response);
    }

    public final void openFacebookPage(ContactResponse response) {
        // With no contact loaded it only starts a reload; the user has to tap again once it
        // arrives.
        if (response == null) {
            mPresenter.loadContact();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // When the Facebook app is installed, its versionCode decides between a facewebmodal link
        // built from the Facebook URL and a page link built from facebookPageId. If the package
        // info cannot be read, the plain web URL is used.
        if (PackageUtils.isPackageInstalled(this, "com.facebook.katana")) {
            PackageInfo info = null;
            try {
                info = getPackageManager().getPackageInfo("com.facebook.katana", 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            if (info != null) {
                if (info.versionCode >= 3002850) {
                    String uri = "fb://facewebmodal/f?href=" + response.facebook;
                    intent.setData(Uri.parse(uri));
                } else {
                    intent.setData(Uri.parse("fb://page/" + response.facebookPageId));
                }
                intent.setPackage("com.facebook.katana");
            } else {
                intent.setData(Uri.parse(response.facebook));
            }
        } else {
            intent.setData(Uri.parse(response.facebook));
        }

        try {
            // Starts only if some activity resolves the intent; any error is swallowed, so a
            // failure does nothing visible.
            List<ResolveInfo> resolveInfos = getPackageManager()
                    .queryIntentActivities(intent, 0);
            if (resolveInfos != null && !resolveInfos.isEmpty()) {
                startActivity(intent);
            }
        } catch (Throwable ignored) {

        }

    }
}
