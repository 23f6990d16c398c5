/*
 * Wallet screen. It picks a VIP or regular layout, shows the coin balance, and passes payment
 * results to the presenter. setPresenter does the startup work: it handles any pay result in the
 * launching intent, requests the user's profile and, for VIP users, loads the gift packs. Later
 * intents go through onNewIntent. The balance is shown from UserManager in onResume and from the
 * server in showPersonalInfo. The server value and a successful payment both post an
 * UpdateMoneyEvent so that other screens update. The menu opens MoneyDetailActivity.
 */
package in.inno.jasmin.mvp.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.event.UpdateMoneyEvent;
import app.wallet.WalletPresenter;
import app.wallet.WalletPresenterImpl;
import app.wallet.WalletStoreClickListener;
import app.wallet.WalletMissOrderClickListener;
import app.wallet.WalletView;
import app.analytics.AnalyticsManager;
import app.ui.base.BaseToolbarActivity;
import app.account.UserManager;
import app.util.PrefsUtils;
import app.util.DimenUtils;
import app.util.MessageUtils;
import app.core.common.widget.recycler.decoration.SpaceItemDecoration;

import immersive.bar.ImmersionBar;

import in.inno.jasmin.R;
import in.inno.jasmin.model.GiftSystemBean;
import in.inno.jasmin.model.response.GiftSystemResponse;
import in.inno.jasmin.model.response.PersonalInfoResponse;
import in.inno.jasmin.ui.adapter.GiftPackAdapter;

import org.greenrobot.eventbus.EventBus;

/**
 * 钱包界面
 */

public class WalletUI extends BaseToolbarActivity implements WalletView {

    public WalletPresenter mPresenter;
    public DialogFragment loading;
    public TextView balanceView;
    public RecyclerView recyclerview;
    /**
     * Read once when the activity object is created, so the layout choice and the gift-pack
     * loading use the VIP status from that moment.
     */
    public boolean vip = UserManager.getManager().isVip();

    @Override
    public void hideLoading() {
        // Nothing is dismissed when no loading dialog is held.
        if (loading != null) {
            loading.dismiss();
        }
    }

    @Override
    public int getLayoutId() {
        return vip ? R.layout.wallet_ui_vip : R.layout.wallet_ui;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        AnalyticsManager.getInstance().onEvent("wallet_enter");
        new WalletPresenterImpl(this);
    }

    @Override
    public void showGiftSystem(GiftSystemResponse response) {
        // An empty list shows the empty label. Otherwise the packs appear in a 3-column grid with
        // 8dp spacing and a new GiftPackAdapter.
        if (response.list.isEmpty()) {
            findViewById(R.id.tv_empty).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.tv_empty).setVisibility(View.INVISIBLE);
            recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
            recyclerview.addItemDecoration(new SpaceItemDecoration(DimenUtils.dp2px(8.0F)));

            BaseQuickAdapter<GiftSystemBean, BaseViewHolder> adapter = new GiftPackAdapter();
            recyclerview.setAdapter(adapter);
            adapter.setNewData(response.list);
        }

    }

    @Override
    public void initView() {
        ImmersionBar.SolidBarConfig barConfig = ImmersionBar.solidBarConfig();
        barConfig.setStatusBarAlpha(0xff);
        barConfig.setNavBarEnabled(false);
        barConfig.into(this).apply();

        setTitle(getString(R.string.wallet));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        balanceView = (TextView) findViewById(R.id.balance_view);
        // Both click actions are handed to listener objects that receive this activity.
        findViewById(R.id.view_recharge_info).setOnClickListener(new WalletStoreClickListener(this));
        findViewById(R.id.view_missing_order).setOnClickListener(new WalletMissOrderClickListener(this));
    }

    @Override
    public void showPaySuccess(int gold) {
        // Records the new gold and that the first recharge is done, then posts event type 2 with
        // the new amount so that subscribers can refresh.
        UserManager.getManager().setFirstRecharge(false);
        UserManager.getManager().setGold(gold);
        EventBus.getDefault().post(new UpdateMoneyEvent(2, gold));
        AnalyticsManager.getInstance().onEvent("paypal_pay_success");
        MessageUtils.showToastById(R.string.recharge_success_string);
        // An unset value reads as 0, so the flag is written as 1 only once.
        if (PrefsUtils.getInt("is_show_bind_dialog", 0) == 0) {
            PrefsUtils.putInt("is_show_bind_dialog", 1);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //显示钱包明细按钮
        getMenuInflater().inflate(R.menu.wallet_menu, menu);
        // Returning true shows the menu inflated from wallet_menu.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released only if one was set.
        if (null != mPresenter) {
            mPresenter.onDestroy();
        }
    }

    @Override
    public void onError(String errorMsg) {
        hideLoading();

        if (!TextUtils.isEmpty(errorMsg)) {
            MessageUtils.showToast(errorMsg);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (mPresenter != null) {
            // A pay result that arrives while this activity is already running is handled here.
            // getIntent still returns the launching intent, because setIntent is not called.
            mPresenter.handlePayResult(intent);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_check_money_detail) {
            //处理金币明细
            startActivity(new Intent(this, MoneyDetailActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the stored gold whenever the screen returns. A later profile response replaces it
        // with the server value.
        balanceView.setText(String.valueOf(UserManager.getManager().getGold()));
    }

    @Override
    public void setPresenter(WalletPresenter presenter) {
        this.mPresenter = presenter;
        if (mPresenter != null) {
            mPresenter.handlePayResult(getIntent());
            mPresenter.getMyInfo();
        }
        // recyclerview is looked up only for VIP users, so showGiftSystem relies on this step
        // having run.
        if (vip) {
            recyclerview = findViewById(R.id.recycle_view);
            mPresenter.loadGiftSystem();
        }
    }

    @Override
    public void showPersonalInfo(PersonalInfoResponse personalInfoResponse) {
        hideLoading();
        balanceView.setText(String.valueOf(personalInfoResponse.gold));
        // Posts the same event type as a payment success, carrying the server's gold value.
        EventBus.getDefault().post(new UpdateMoneyEvent(2, personalInfoResponse.gold));
    }
}
