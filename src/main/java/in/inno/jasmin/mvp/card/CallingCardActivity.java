/*
 * Sells month cards and runs a reward spinner for card holders. initView builds the card list and
 * two pickers, then creates a store presenter and a card presenter. Each presenter is kept only on
 * its first setPresenter call; the store one then loads contact info and the card one loads month
 * card info. showMonthCardInfo fills the card list, the reward pickers and the remaining spin
 * count, and sets the price and product id that buyCard uses to choose between a gold-based status
 * query and a Google Play purchase. spinDailyLuck asks for a reward on the first card with spins
 * left, and showRewardDuration scrolls both pickers to that reward's position.
 */
package in.inno.jasmin.mvp.card;

import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import com.android.billingclient.api.SkuDetails;

import app.analytics.AnalyticsManager;
import app.ui.base.BaseToolbarActivity;
import app.card.ui.CardClickAspect;
import app.card.ui.CardItemChildClickAspect;
import app.card.ui.CardPresenter;
import app.card.ui.CardPresenterClickAspect;
import app.card.ui.CardPresenterDialogDismissListener;
import app.card.ui.CardPresenterImpl;
import app.card.ui.CardLanveViaListener;
import app.card.ui.CardView;
import app.card.ui.DialogDismissClickListener;
import app.card.ui.DismissDialogClickListener;
import app.card.ui.SendEmailClickListener;
import app.store.purchase.StorePresenter;
import app.store.purchase.StorePresenterImpl;
import app.store.purchase.StoreView;
import app.ui.dialog.DialogFactory;
import app.core.common.widget.recycler.decoration.SpaceItemDecoration;
import app.account.UserManager;
import app.util.DimenUtils;
import app.util.MessageUtils;
import app.util.ViewUtils;

import in.inno.jasmin.R;
import in.inno.jasmin.model.DiamondGPStoreListBean;
import in.inno.jasmin.model.response.ContactResponse;
import in.inno.jasmin.model.response.DiamondGPStoreResponse;
import in.inno.jasmin.model.response.MonthCardInfoResponse;
import in.inno.jasmin.model.response.PaytmResponse;
import in.inno.jasmin.model.response.RewardDurationResponse;
import in.inno.jasmin.model.response.UPIResponse;
import in.inno.jasmin.ui.adapter.CallingCardListAdapter;
import in.inno.jasmin.widgets.WarningView;
import in.inno.jasmin.widgets.lanvevia.LanveViaView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 月卡购买页面
 */

public class CallingCardActivity extends BaseToolbarActivity implements StoreView, CardView {

    /**
     * pid字段
     */
    public String mPid;
    /**
     * 展示奖励的滚动选择器
     */
    public LanveViaView<String> rewardTextPicker;
    /**
     * Holds one icon per reward, in the same order as rewardTextPicker, so one position selects a
     * matching text and icon.
     */
    public LanveViaView<Bitmap> rewardIconPicker;

    public WarningView warningView;
    public RecyclerView mRecyclerView;

    /**
     * Created on the first showLoading call and re-shown on later ones.
     */
    public DialogFragment loadingDialog;
    /**
     * Created on the first billing-unavailable report and re-shown with the same tag after that.
     */
    public DialogFragment payFailureDialog;
    public StorePresenter payPresenter;
    public CardPresenter luckPresenter;
    public CallingCardListAdapter mAdapter;

    /**
     * 月卡信息
     */
    public List<MonthCardInfoResponse.ListBean> mCardList;

    public TextView spinCountText;
    /**
     * Sum of every card's spin count, recomputed by updateSpinCountText; e.g. cards with 1 and 2
     * spins give 3.
     */
    public int spinCount;

    /**
     * 奖励信息
     */
    public List<Integer> mRewardList;

    /**
     * 抽中的奖励
     */
    public int cardReward;

    /**
     * Gold price from the default card config; 0 until showMonthCardInfo has run.
     */
    public int cardPrice;
    /**
     * Filled by showContact after the store presenter's loadContact call; null until then.
     */
    public ContactResponse contactInfo;

    /**
     * These static accessors let the separate listener and aspect classes reach this activity's
     * fields and its buy and spin steps.
     */
    public static CardPresenter getLuckPresenter(CallingCardActivity activity) {
        return activity.luckPresenter;
    }

    public static List<MonthCardInfoResponse.ListBean> getCardList(CallingCardActivity activity) {
        return activity.mCardList;
    }

    public static int getSpinCount(CallingCardActivity activity) {
        return activity.spinCount;
    }

    public static int getCardReward(CallingCardActivity activity) {
        return activity.cardReward;
    }

    public static ContactResponse getContactInfo(CallingCardActivity activity) {
        return activity.contactInfo;
    }

    public static DialogFragment getPayFailureDialog(CallingCardActivity activity) {
        return activity.payFailureDialog;
    }

    public static void triggerBuy(CallingCardActivity activity) {
        activity.buyCard();
    }

    public static void triggerSpin(CallingCardActivity activity) {
        activity.spinDailyLuck();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_calling_card;
    }

    @Override
    public void initView() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        immersive.bar.ImmersionBar.FullBarConfig config = immersive.bar.ImmersionBar.fullBarConfig();
        config.setStatusBarColor(getResources().getColor(R.color.glod));
        config.setNavBarEnabled(false);
        config.into(this).apply();
        setTitle(R.string.calling_card);
        warningView = findViewById(R.id.warning_view);
        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(DimenUtils.dp2px(10.0F)));

        mAdapter = new CallingCardListAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // Child clicks in card rows go to CardItemChildClickAspect.
        mAdapter.setOnItemChildClickListener(new CardItemChildClickAspect(this));

        rewardTextPicker = (LanveViaView<String>) findViewById(com.google.firebase.icing.R.id.text2);
        // Both pickers get setDisallowTouch(true); this class moves them only through
        // setSelectedPosition and autoScrollTo.
        rewardTextPicker.setDisallowTouch(true);
        // Only the text picker has a scroll listener, so CardLanveViaListener hears about the spin
        // through that picker.
        rewardTextPicker.setOnScrollListener(new CardLanveViaListener(this));

        rewardIconPicker = findViewById(R.id.list);
        rewardIconPicker.setDisallowTouch(true);



        spinCountText = (TextView) findViewById(R.id.spin_count);
        ViewUtils.setOnClickListener(findViewById(R.id.btn_buy), new CardClickAspect(this));

        // The presenters are created last, after every view they may update has been found.
        new StorePresenterImpl(this, this);
        new CardPresenterImpl(this);
    }

    @Override
    public void setPresenter(StorePresenter presenter) {
        // Only the first presenter is kept and only then is loadContact called, so a repeated call
        // does not reload.
        if (payPresenter == null) {
            payPresenter = presenter;
            payPresenter.loadContact();
        }
    }

    @Override
    public void setPresenter2(CardPresenter presenter) {
        // The same first-one-wins rule as setPresenter, here triggering loadMonthCardInfo.
        if (luckPresenter == null) {
            luckPresenter = presenter;
            luckPresenter.loadMonthCardInfo();
        }
    }

    @Override
    public void showSubmitSuccess() {
        // Dismissal of the dialog is handled by CardPresenterDialogDismissListener.
        DialogFactory.showCallingCardPurchasedDialog(this, new CardPresenterDialogDismissListener(this));
    }

    @Override
    public void showPendingOrder(String contactLink) {
        // OK is handled by SendEmailClickListener and Cancel by DialogDismissClickListener; the
        // title is the pending-order text and the body is the send-email hint.
        DialogFactory.showChoiceDialog(this, new DialogInterface.OnClickListener[]{new SendEmailClickListener(this), new DialogDismissClickListener(this)},
                new String[]{getString(android.R.string.ok), getString(android.R.string.cancel)}, getString(R.string.order_pending),
                getString(R.string.send_email_hint), true);
    }

    @Override
    public void showItemAlreadyOwned() {

    }

    @Override
    public void showGoodsLoading(int location) {

    }

    @Override
    public void showLoadError() {
        ViewUtils.setVisibility(warningView, View.VISIBLE);
        if (warningView != null) {
            warningView.showWithAction(R.drawable.icon_warning_load_error, R.string.cancel);
            // The action button is handled by CardPresenterClickAspect.
            warningView.setActionListener(new CardPresenterClickAspect(this));
        }

    }

    @Override
    public DiamondGPStoreListBean findGoods(String pid) {
        // The pid argument is not consulted; the bean always carries the product id from the last
        // month card info, or null before that info arrives.
        DiamondGPStoreListBean bean = new DiamondGPStoreListBean();
        bean.pid = mPid;
        return bean;
    }

    @Override
    public void showPaymentFailed() {

    }

    @Override
    public void showGoods(DiamondGPStoreResponse response) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Either presenter may be absent, so each is released only if it was set.
        if (payPresenter != null) {
            payPresenter.onDestroy();
        }
        if (luckPresenter != null) {
            luckPresenter.onDestroy();
        }
    }

    @Override
    public void showContact(ContactResponse contact) {
        contactInfo = contact;
    }

    @Override
    public void showPaytm(PaytmResponse response) {

    }

    @Override
    public void showUpi(UPIResponse response) {

    }

    @Override
    public void openPaypalUrl(String url) {

    }

    @Override
    public void onError(String message) {

    }

    /**
     * 当前触发的是购买并领取。
     */
    public final void buyCard() {
        AnalyticsManager.getInstance().onEvent("click_calling_card_buy");
        // With enough gold, e.g. 500 against a price of 300, only the card status is queried;
        // otherwise a Google Play purchase starts for mPid. Without a card presenter the purchase
        // also goes to Google Play.
        if (UserManager.getManager().getGold() >= cardPrice && luckPresenter != null) {
            //查询月卡购买状态
            luckPresenter.queryCardStatus();
        } else {
            // An empty or null product id means the card info has not arrived, so nothing happens.
            if (!TextUtils.isEmpty(mPid)) {
                payPresenter.purchaseGooglePlay(this, mPid);
            }
        }

    }

    @Override
    public void showSkuDetails(List<SkuDetails> skuDetails) {


    }

    @Override
    public void showBillingUnavailable() {
        String msg;
        AnalyticsManager.getInstance().onEvent("gp_sdk_init_failed");
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        // Any result other than SUCCESS gets the no_gp text; when Play services are available, the
        // failure is reported as a connection problem instead.
        int code = apiAvailability.isGooglePlayServicesAvailable(this);
        if (code != ConnectionResult.SUCCESS) {
            msg = getResources().getString(R.string.no_gp);
        } else {
            msg = getResources().getString(R.string.no_connect_google);
        }
        // The dialog is built once with the tag "payInitFailureDialog" and later re-shown under
        // that same tag.
        if (payFailureDialog == null) {
            payFailureDialog = DialogFactory.showChoiceDialogWithTag(this, new DialogInterface.OnClickListener[]{new DismissDialogClickListener(this)},
                    new String[]{getResources().getString(android.R.string.ok)}, getResources().getString(R.string.error),
                    msg, true, "payInitFailureDialog");
        } else {
            payFailureDialog.show(getSupportFragmentManager(), "payInitFailureDialog");
        }
    }


    /**
     * 执行日常转盘抽奖
     */
    public final void spinDailyLuck() {
        AnalyticsManager.getInstance().onEvent("daily_luck_click");
        if (mCardList != null) {
            // Cards are tried in list order and only the first with spins left is used, e.g.
            // counts [0, 2, 1] pick the second card.
            for (int i = 0; i < mCardList.size(); i++) {
                MonthCardInfoResponse.ListBean bean = mCardList.get(i);
                if (bean.getMCardSpinCount() > 0) {
                    luckPresenter.loadRewardDuration(bean.getMCardId());
                    return;
                }
            }
        }
        // Reached only when no card has spins left. An empty list scrolls both pickers to their
        // current position with 3000 as the duration argument, while a null list or cards with no
        // spins show a toast.
        if (mCardList != null && mCardList.size() == 0) {
            rewardTextPicker.autoScrollTo(rewardTextPicker.getSelectedPosition(), 3000);
            rewardIconPicker.autoScrollTo(rewardIconPicker.getSelectedPosition(), 3000);
        } else {
            MessageUtils.showToast(getString(R.string.you_can_not_spin));
        }

    }

    @Override
    public void showRewardDuration(RewardDurationResponse rewardDuration) {
        // Reward amounts arrive with the month card info; before that there is nothing to map the
        // reward to.
        if (mRewardList == null) {
            return;
        }
        cardReward = rewardDuration.getMCardReward();
        // indexOf matches by value, e.g. rewards [10, 20, 50] and a reward of 20 give position 1;
        // an amount not in the list leaves the pickers where they are.
        int position = mRewardList.indexOf(cardReward);
        if (position != -1) {
            rewardTextPicker.autoScrollTo(position, 3000);
            rewardIconPicker.autoScrollTo(position, 3000);
        }
    }

    @Override
    public void showMonthCardInfo(MonthCardInfoResponse monthCardInfoResponse) {
        ViewUtils.setVisibility(findViewById(2131297123), View.VISIBLE);
        cardPrice = monthCardInfoResponse.getMCardDefaultConfig().getMCardPrice();

        // mPid is set before queryProducts, which is given a one-item list holding this id.
        mPid = monthCardInfoResponse.getMPid();
        if (payPresenter != null) {
            List<String> itemSkus = new ArrayList<String>();
            itemSkus.add(mPid);
            payPresenter.queryProducts(itemSkus);
        }
        mCardList = monthCardInfoResponse.getMCardList();
        // The display list is a reversed copy, so mCardList keeps the server order used by
        // spinDailyLuck and updateSpinCountText. When the default card is shown it goes first and
        // is not counted for spins.
        List<MonthCardInfoResponse.ListBean> cardList = new ArrayList<>(mCardList);
        Collections.reverse(cardList);
        if (monthCardInfoResponse.isMShowDefaultCard()) {
            cardList.add(0, monthCardInfoResponse.getMCardDefaultConfig());
        }
        mAdapter.setNewData(cardList);

        TypedArray a = getResources().obtainTypedArray(R.array.color_arr);
        mRewardList = monthCardInfoResponse.getMRewardList();
        List<String> reward = new ArrayList<>();
        List<Bitmap> bitmaps = new ArrayList<>();
        for (int i = 0; i < mRewardList.size(); i++) {
            reward.add(getString(R.string.gold_has, "" + String.valueOf(mRewardList.get(i))));
            // Icons cycle over all but the last entry of color_arr, e.g. a 4-entry array yields
            // indices 0, 1, 2, 0, 1, 2 for six rewards; R.drawable.huilv is the fallback when an
            // entry has no resource id.
            int tempRandom = a.getResourceId(i % (a.length() - 1), R.drawable.huilv);
            bitmaps.add(BitmapFactory.decodeResource(getResources(), tempRandom));
        }
        rewardTextPicker.setData(reward);
        rewardIconPicker.setData(bitmaps);
        // Both pickers start on the last reward entry.
        rewardTextPicker.setSelectedPosition(reward.size() - 1);
        rewardIconPicker.setSelectedPosition(reward.size() - 1);

        // Runs after mCardList has been replaced, since the count is summed from it.
        updateSpinCountText();

        // The typed array is recycled only after the loop has read every icon id.
        a.recycle();
    }


    /**
     * 更新可抽奖的次数
     */
    public final void updateSpinCountText() {
        spinCount = 0;
        // Iterates mCardList directly, so it must not be called before showMonthCardInfo has set
        // it.
        for (MonthCardInfoResponse.ListBean item : mCardList) {
            spinCount += item.getMCardSpinCount();
        }

        ViewUtils.setText(spinCountText, getString(R.string.remain_times, "" + spinCount));
    }

    @Override
    public void showPurchaseSuccess(boolean purchased, String pid, String orderId, int gold) {
        // After a Google Play purchase the card status is queried again, the same step buyCard
        // uses when the gold is enough.
        if (luckPresenter != null) {
            luckPresenter.queryCardStatus();
        }
    }

    @Override
    public void showLoading() {
        // Uses the same create-once-then-re-show pattern as payFailureDialog.
        if (loadingDialog == null) {
            loadingDialog = DialogFactory.showSimpleDialog(this);
        } else {
            loadingDialog.show(getSupportFragmentManager(), getLocalClassName());
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
