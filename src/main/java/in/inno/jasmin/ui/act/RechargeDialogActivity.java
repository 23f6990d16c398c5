/*
 * Shows the recharge store as a full-screen activity and keeps the on-screen gold balance in step
 * with UserManager. initView builds the goods list and creates a StorePresenterImpl with this
 * activity as its view. setPresenter stores the presenter and starts loadGoods, so mPresenter is
 * set only once setPresenter has been called. The presenter then drives the screen through the
 * StoreView callbacks: showGoods fills the adapter with at most three items, showSkuDetails
 * overwrites their prices with Google Play data, and the purchase, error and billing callbacks
 * show toasts, the loading dialog or a failure dialog. The loading dialog and the failure dialog
 * are each built once, kept in a field and shown again on later calls.
 */
package in.inno.jasmin.ui.act;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.icing.R;

import com.android.billingclient.api.SkuDetails;

import app.account.UserManager;
import app.analytics.AnalyticsManager;
import app.store.purchase.StorePresenter;
import app.store.purchase.StorePresenterImpl;
import app.store.purchase.StoreView;
import app.ui.listeners.RechargeCloseClickListener;
import app.ui.listeners.RechargeDialogCancelListener;
import app.ui.listeners.RechargeDialogCloseListener;
import app.ui.listeners.RechargeDismissListener;
import app.ui.listeners.RechargeProductClickListener;
import app.ui.base.BaseToolbarActivity;
import app.util.DimenUtils;
import app.util.MessageUtils;
import app.util.PrefsUtils;
import app.util.ViewUtils;
import app.ui.dialog.DialogFactory;
import app.core.common.widget.recycler.decoration.ItemDividerDecoration;

import in.inno.jasmin.model.DiamondGPStoreListBean;
import in.inno.jasmin.model.response.ContactResponse;
import in.inno.jasmin.model.response.DiamondGPStoreResponse;
import in.inno.jasmin.model.response.PaytmResponse;
import in.inno.jasmin.model.response.UPIResponse;
import in.inno.jasmin.ui.adapter.GPGoodsAdapter;

import java.util.List;

public class RechargeDialogActivity extends BaseToolbarActivity implements StoreView {

    public TextView diamondText;
    public ImageView messageButton;
    public RecyclerView goodsList;
    public DialogFragment failureDialog;
    public GPGoodsAdapter mAdapter;
    public DialogFragment loading;

    public StorePresenter mPresenter;

    /**
     * Returns null until showBillingUnavailable has run for the first time.
     */
    public static DialogFragment getFailureDialog(RechargeDialogActivity activity) {
        return activity.failureDialog;
    }

    /**
     * Returns null until initView has created the adapter.
     */
    public static GPGoodsAdapter getGoodsAdapter(RechargeDialogActivity activity) {
        return activity.mAdapter;
    }

    /**
     * Returns null until setPresenter has been called with a non-null presenter.
     */
    public static StorePresenter getPresenter(RechargeDialogActivity activity) {
        return activity.mPresenter;
    }

    @Override
    public int getLayoutId() {
        return 2131493120;
    }

    @Override
    public void initView() {
        // Makes the window fill the screen in both directions, whatever size the layout itself
        // asks for.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        diamondText = findViewById(2131296935);
        // This view gets RechargeCloseClickListener below, so it acts as the screen's close
        // control.
        messageButton = findViewById(R.id.instant_message);
        goodsList = findViewById(2131297008);
        messageButton.setOnClickListener(new RechargeCloseClickListener(this));


        mAdapter = new GPGoodsAdapter();
        goodsList.setAdapter(mAdapter);
        goodsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        goodsList.addItemDecoration(new ItemDividerDecoration(getResources().getColor(2131099775),
                1, DimenUtils.dp2px(14.0F), DimenUtils.dp2px(14.0F)));
        mAdapter.setOnItemClickListener(new RechargeProductClickListener(this));

        // Shows the balance cached in UserManager straight away; showPurchaseSuccess refreshes it
        // after a purchase.
        diamondText.setText(String.valueOf(UserManager.getManager().getGold()));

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
        // The balance is written to UserManager first and then read back into the text, so the
        // view shows whatever the manager now holds.
        UserManager.getManager().setFirstRecharge(false);
        hideLoading();
        AnalyticsManager.getInstance().onEvent("gp_success");
        AnalyticsManager.trackPurchase(this, isOpenGP, orderId, subscriptionId);
        MessageUtils.showToastById(2131755703);
        UserManager.getManager().setGold(result);
        ViewUtils.setText(diamondText, String.valueOf(UserManager.getManager().getGold()));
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
        // Scans the adapter's current items and returns the first whose pid matches. It returns
        // null on an empty list or when nothing matches; TextUtils.equals counts two nulls as
        // equal.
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
        // Only the first three items are shown: a list of five keeps items 0 to 2, and a list of
        // two stays at two. subList is a view backed by response.list.
        mAdapter.setNewData(response.list.subList(0, Math.min(3, response.list.size())));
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
                    // the fraction: 990000 micros give "0.99".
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
        // The titles and the listeners are passed in the same order: OK first, Cancel second.
        String[] titles = {getString(android.R.string.ok), getString(android.R.string.cancel)};
        DialogInterface.OnClickListener[] listeners = {new RechargeDialogCloseListener(this),
                new RechargeDialogCancelListener(this)};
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
                    new DialogInterface.OnClickListener[]{new RechargeDismissListener(this)},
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

    @Override
    public void onDestroy() {
        // The presenter is released after the activity's own teardown, and only if one was ever
        // set.
        super.onDestroy();
        if(mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    /**
     * These StoreView callbacks for other payment routes do nothing on this screen.
     */
    @Override
    public void showContact(ContactResponse response) {
        // ignore
    }

    @Override
    public void showPaytm(PaytmResponse response) {
        // ignore
    }

    @Override
    public void showUpi(UPIResponse upi) {
        // ignore
    }

    @Override
    public void openPaypalUrl(String payUrl) {
        // ignore
    }

    @Override
    public void showPaymentFailed() {
        // ignore
    }
}
