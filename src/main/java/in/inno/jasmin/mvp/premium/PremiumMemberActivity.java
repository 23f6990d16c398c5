/*
 * Drives the premium membership screen: it lists member perks, shows the user's expiry, and opens
 * a bottom sheet of items to buy. Opening the screen through startActivity and opening the buy
 * sheet through showBottomBuyDialog both build an AspectJ join point and pass it to a login check.
 * That check runs the body only for a logged-in user and otherwise calls requestLogin with the
 * annotation's userDefine. A PremiumMemberPresenter registers itself through setPresenter and then
 * feeds loaded data back through showPersonalInfo and showPremiumItems. itemList, itemAdapter and
 * selectedIndex hold the buy sheet's state, and static accessors let code that holds the activity
 * reach them.
 */
package in.inno.jasmin.mvp.premium;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.icing.R;

import immersive.bar.ImmersionBar;

import app.account.UserManager;
import app.analytics.AnalyticsManager;
import app.ui.base.BaseToolbarActivity;
import app.login.LoginCheckAspect;
import app.login.PhoneLoginHandler;
import app.annotation.ClickExcept;
import app.premium.member.BindPhoneLoginListener;
import app.premium.member.BuyClickListener;
import app.premium.member.DismissDialogClickListener;
import app.premium.member.DismissFragmentRunnable;
import app.premium.member.ExitDialogListener;
import app.premium.member.PremiumCloseClickListener;
import app.premium.member.PremiumItemClickListener;
import app.premium.member.PremiumMemberPresenter;
import app.premium.member.PremiumMemberView;
import app.premium.member.ShowPremiumDialogClickListener;
import app.premium.member.ToStoreClickListener;
import app.ui.dialog.DialogFactory;
import app.core.common.widget.recycler.decoration.SpaceItemDecoration;
import app.util.DimenUtils;
import app.util.MessageUtils;
import app.util.ViewUtils;

import in.inno.jasmin.login.LoginManager;
import in.inno.jasmin.model.PremiumItem;
import in.inno.jasmin.model.PremiumWealData;
import in.inno.jasmin.model.response.PersonalInfoResponse;
import in.inno.jasmin.ui.adapter.PremiumItemAdapter;
import in.inno.jasmin.ui.adapter.PremiumWealAdapter;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

public class PremiumMemberActivity extends BaseToolbarActivity implements PremiumMemberView {
    /**
     * Static parts built once in the static initializer; each call combines one with its own this,
     * target and arguments through Factory.makeJP.
     */
    public static JoinPoint.StaticPart startActivityJoinPoint;
    public static JoinPoint.StaticPart showBottomBuyDialogJoinPoint;

    public TextView expiryText;
    public RecyclerView wealRecyclerView;
    public List<PremiumWealData> mData;

    public PremiumWealAdapter mAdapter;
    public TextView buyButton;
    /**
     * Created by initPaymentFlow; onActivityResult forwards results to it only once it exists.
     */
    public PhoneLoginHandler payHelper;
    public PremiumMemberPresenter mPresenter;

    public RecyclerView itemRecyclerView;
    public TextView confirmButton;
    /**
     * Passed by reference to the item adapter built in showBottomBuyDialogBody, so
     * showPremiumItems refills this same list instead of replacing it.
     */
    public List<PremiumItem> itemList = new ArrayList<>();
    public ImageView closeButton;
    /**
     * Position of the chosen item; starts at 0, the same position showPremiumItems marks checked.
     */
    public int selectedIndex = 0;
    public PremiumItemAdapter itemAdapter;

    static {
        // Runs at class load, so the static parts exist before startActivity or
        // showBottomBuyDialog can build a join point from them.
        initJoinPoints();
    }

    // Static join points for the login-checked methods.
    public static void initJoinPoints() {
        Factory factory = new Factory("PremiumMemberActivity.java", PremiumMemberActivity.class);
        startActivityJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "startActivity", "in.inno.jasmin.mvp.premium.PremiumMemberActivity",
                "android.content.Context:java.lang.String", "context:reason", "", "void"), 71);
        showBottomBuyDialogJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "showBottomBuyDialog", "in.inno.jasmin.mvp.premium.PremiumMemberActivity",
                "", "", "", "void"), 173);
    }

    // Runs the dialog only for a logged-in user, otherwise asks for login.
    public static final void showBottomBuyDialogWithLoginCheck(PremiumMemberActivity activity, JoinPoint point,
                                                               LoginCheckAspect aspect, ProceedingJoinPoint proceedingPoint) {
        // When the signature and method can be read, a missing ClickExcept annotation ends the
        // call and nothing is shown. When there is no signature or method, the sheet opens with no
        // login check.
        MethodSignature signature = (MethodSignature) proceedingPoint.getSignature();
        if (signature != null && signature.getMethod() != null) {
            ClickExcept annotation = signature.getMethod().getAnnotation(ClickExcept.class);
            if (annotation == null) {
                return;
            }
            if (LoginManager.getInstance().isLoggedIn()) {
                showBottomBuyDialogBody(activity, proceedingPoint);
            } else {
                LoginManager.getInstance().requestLogin(annotation.userDefine());
            }
        } else {
            showBottomBuyDialogBody(activity, proceedingPoint);
        }
    }

    /**
     * Static forwarders take the activity as an argument, so code outside it can run
     * initPaymentFlow or onUpgradeClicked and read or write the buy sheet's fields.
     */
    public static void initPayment(PremiumMemberActivity activity) {
        activity.initPaymentFlow();
    }

    public static PremiumMemberPresenter getPresenter(PremiumMemberActivity activity) {
        return activity.mPresenter;
    }

    public static int getSelectedIndex(PremiumMemberActivity activity) {
        return activity.selectedIndex;
    }

    public static List<PremiumItem> getItemList(PremiumMemberActivity activity) {
        return activity.itemList;
    }

    public static PremiumItemAdapter getItemAdapter(PremiumMemberActivity activity) {
        return activity.itemAdapter;
    }

    @ClickExcept(userDefine = 1)
    private void showBottomBuyDialog() {
        // The activity is both this and target, and the join point carries no arguments because
        // the method takes none.
        JoinPoint point = Factory.makeJP(showBottomBuyDialogJoinPoint, this, this);
        showBottomBuyDialogWithLoginCheck(this, point, LoginCheckAspect.aspectOf(), (ProceedingJoinPoint) point);
    }

    public static final void showBottomBuyDialogBody(PremiumMemberActivity activity, JoinPoint point) {
        AnalyticsManager.getInstance().onEvent("premium_show_bottom_buy_dialog");
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity);
        // Every call inflates a fresh view and adapter and overwrites the activity fields, so they
        // always point at the widgets of the newest sheet.
        View view = LayoutInflater.from(activity).inflate(2131493117, null);
        activity.itemRecyclerView = view.findViewById(2131297016);
        activity.closeButton = view.findViewById(2131296460);
        activity.confirmButton = view.findViewById(2131296565);
        // The adapter wraps itemList itself, so items already loaded appear at once, and later
        // loads show after notifyDataSetChanged.
        activity.itemAdapter = new PremiumItemAdapter(2131493096, activity.itemList);
        activity.itemRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        activity.itemRecyclerView.addItemDecoration(new SpaceItemDecoration(DimenUtils.dp2px(14.0F), false, false));
        activity.itemRecyclerView.setAdapter(activity.itemAdapter);
        // The close and confirm listeners receive the sheet so they can dismiss it, while item
        // clicks receive only the activity.
        activity.closeButton.setOnClickListener(new DismissDialogClickListener(activity, bottomSheetDialog));
        activity.itemAdapter.setOnItemClickListener(new PremiumItemClickListener(activity));
        activity.confirmButton.setOnClickListener(new BuyClickListener(activity, bottomSheetDialog));
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.show();
    }

    @ClickExcept(userDefine = 1)
    public static void startActivity(Context context, String reason) {
        // This and target are null because the method is static; context and reason are recorded
        // as the join point's arguments.
        JoinPoint point = Factory.makeJP(startActivityJoinPoint, null, null, context, reason);
        startActivityWithLoginCheck(context, reason, point, LoginCheckAspect.aspectOf(), (ProceedingJoinPoint) point);
    }

    // Opens the screen only for a logged-in user, otherwise asks for login.
    public static final void startActivityWithLoginCheck(Context context, String reason, JoinPoint point,
                                                         LoginCheckAspect aspect, ProceedingJoinPoint proceedingPoint) {
        MethodSignature signature = (MethodSignature) proceedingPoint.getSignature();
        if (signature != null && signature.getMethod() != null) {
            ClickExcept annotation = signature.getMethod().getAnnotation(ClickExcept.class);
            if (annotation == null) {
                return;
            }
            if (LoginManager.getInstance().isLoggedIn()) {
                startActivityBody(context, reason, proceedingPoint);
            } else {
                LoginManager.getInstance().requestLogin(annotation.userDefine());
            }
        } else {
            startActivityBody(context, reason, proceedingPoint);
        }
    }

    public static void triggerBuy(PremiumMemberActivity activity) {
        activity.onUpgradeClicked();
    }

    /**
     * Stores the index and returns it, so a caller can assign the value and use it in one
     * expression.
     */
    public static int setSelectedIndex(PremiumMemberActivity activity, int index) {
        activity.selectedIndex = index;
        return index;
    }

    public static final void startActivityBody(Context context, String reason, JoinPoint point) {
        AnalyticsManager.getInstance().onEvent("enter_prem");
        // The second event name appends reason. For example, reason "menu" gives
        // "enter_prem_menu", and a null reason gives "enter_prem_null" through string
        // concatenation.
        AnalyticsManager.getInstance().onEvent("enter_prem_" + reason);

        context.startActivity(new Intent(context, PremiumMemberActivity.class));
    }

    @Override
    public int getLayoutId() {
        return 2131492931;
    }

    @Override
    public void initData(Bundle extras) {
        // Needs wealRecyclerView from initView to be set already. The adapter receives mData
        // itself, so fillWealData and showPersonalInfo change the shown list in place.
        mData = new ArrayList<>();
        mAdapter = new PremiumWealAdapter(mData);
        wealRecyclerView.setAdapter(mAdapter);
        wealRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        buyButton = findViewById(2131297014);
        buyButton.setOnClickListener(new ShowPremiumDialogClickListener(this));
        // The presenter's constructor calls setPresenter on this view, which may start loading at
        // once, so buyButton and the adapter must be ready before this line.
        new PremiumPresenter(this);
    }

    public final void onUpgradeClicked() {
        // A user whose VIP level is unset gets the bind-phone dialog with an ExitDialogListener,
        // and the buy sheet is not opened.
        if (UserManager.getManager().isVipLevelUnset()) {
            AnalyticsManager.getInstance().onEvent("click_to_active_premium_vip");
            DialogFactory.showVipBindPhoneDialog(this, new ExitDialogListener(this));
            return;
        }

        AnalyticsManager.getInstance().onEvent("premium_activity_buy");
        showBottomBuyDialog();
    }


    public final void initPaymentFlow() {
        hideLoading();
        // payHelper is assigned before login starts, so onActivityResult has a handler to forward
        // request code 10001 to.
        payHelper = new PhoneLoginHandler(this);
        payHelper.startLogin(new BindPhoneLoginListener(this));
    }

    public final void refreshData() {
        hideLoading();
        // Requests both the profile and the price list; getMyInfo itself goes through the
        // presenter's own login check.
        mPresenter.getMyInfo();
        mPresenter.loadPremiumItems();
    }

    @Override
    public void refreshUserInfo() {
        // Finds a DialogFragment tagged with this activity's local class name and dismisses it;
        // nothing happens when no such fragment is shown.
        DialogFragment fragment = (DialogFragment) getSupportFragmentManager().findFragmentByTag(getLocalClassName());
        if (fragment != null) {
            fragment.dismiss();
        }
    }

    public final void showRemainingDays(long end) {
        // end is in seconds and is scaled to milliseconds, and integer division truncates. For
        // example, 5.9 days left (509,760,000 ms) shows 5, and an end in the past gives zero or a
        // negative count. More than 3650 days shows a different string that has no number.
        long surplusTime = end * 1000L - System.currentTimeMillis();
        long days = surplusTime / 60L / 60L / 24L / 1000L;
        expiryText.setVisibility(View.VISIBLE);
        if (days > 3650L) {
            expiryText.setText(getString(2131755432));
        } else {
            expiryText.setText(getString(2131755431, String.valueOf(days)));
        }

    }

    public final void fillWealData() {
        // Rebuilds the six base perks in a fixed order. Callers append extra perks after this
        // call, so it must run before those adds.
        if (mData == null) {
            mData = new ArrayList<>();
        }
        mData.clear();

        mData.add(new PremiumWealData(2131231286, 2131755607));
        mData.add(new PremiumWealData(2131231283, 2131755605));
        mData.add(new PremiumWealData(2131231288, 2131755609));
        mData.add(new PremiumWealData(2131231281, 2131755602));
        mData.add(new PremiumWealData(2131231279, 2131755600));
        mData.add(new PremiumWealData(2131231287, 2131755608));
    }

    @Override
    public void showPremiumItems(@NonNull List<PremiumItem> items) {
        AnalyticsManager.getInstance().onEvent("premium_get_price_success");

        // Refills the shared list in place, and an empty result leaves nothing checked. Before the
        // buy sheet exists, itemAdapter is null and the data simply waits in itemList.
        itemList.clear();
        itemList.addAll(items);
        if (items.size() > 0) {
            itemList.get(0).isChecked = true;
        }
        if (itemAdapter != null) {
            itemAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setPresenter(PremiumMemberPresenter presenter) {
        // Stored before refreshData, which calls through mPresenter. When the user is logged out,
        // expiryText from initView is hidden and nothing is loaded.
        mPresenter = presenter;
        if (LoginManager.getInstance().isLoggedIn()) {
            refreshData();
        } else {
            expiryText.setVisibility(View.GONE);
        }

    }

    @Override
    public void initView() {
        AnalyticsManager.getInstance().onEvent("premium_activity_create");
        ImmersionBar.FullBarConfig builder = ImmersionBar.fullBarConfig();
        builder.setStatusBarColor(this.getResources().getColor(2131099714));
        builder.setNavBarEnabled(false);
        builder.into(this).apply();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // These lookups must run before initData and setPresenter, because both use these views.
        expiryText = findViewById(2131296826);
        wealRecyclerView = findViewById(2131297019);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10001 is forwarded, and only after initPaymentFlow has created
        // payHelper.
        if (requestCode == 10001 && payHelper != null) {
            payHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void showLoading() {

        // Each call inflates and shows a new dialog that the user cannot cancel. The two wired
        // views get listeners that hold that dialog.
        View view = View.inflate(this, 2131493146, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        alertDialog.setCancelable(false);
        TextView instantMessage = view.findViewById(2131297284);
        TextView waitText = view.findViewById(2131297283);
        waitText.setText(getString(2131755632));
        instantMessage.setVisibility(View.GONE);
        view.findViewById(2131297314).setOnClickListener(new ToStoreClickListener(this, alertDialog));
        view.findViewById(R.id.instant_message).setOnClickListener(new PremiumCloseClickListener(this, alertDialog));
    }

    public void dismissDelayed(long delayLong, final DialogFragment fragment) {
        // Posts a DismissFragmentRunnable on the activity's handler, so the fragment is dismissed
        // delayLong milliseconds later.
        getHandler().postDelayed(new DismissFragmentRunnable(this, fragment), delayLong);
    }

    @Override
    public void hideLoading() {
        dismissDelayed(8000L, DialogFactory.showLoadingDialog(this, false));
    }

    @Override
    public void onError(int errCode, String errMsg) {
        // An error is handled only by closing the tagged dialog through refreshUserInfo.
        refreshUserInfo();
    }

    @Override
    public void showMessage(String msg) {
        // Shows a fixed string resource, then reloads the profile if a presenter has been set.
        MessageUtils.showToastById(2131755555);
        if (mPresenter != null) {
            mPresenter.getMyInfo();
        }
    }

    @Override
    public void finishPurchase() {
        AnalyticsManager.getInstance().onEvent("premium_buy_success");
        MessageUtils.showToast(getString(2131755594));
        // Reloads the profile after a purchase, so showPersonalInfo can update the perks, button
        // and expiry.
        mPresenter.getMyInfo();
    }

    @Override
    public void showPersonalInfo(PersonalInfoResponse personalInfo) {
        refreshUserInfo();
        ViewUtils.setVisibility(findViewById(2131296533), View.VISIBLE);
        // Picks the perk set by VIP level. Level -1, or VIP at level 1, gives the six base perks
        // plus one (seven). Level -2, or VIP at level 2, gives six plus four (ten). Any other
        // state gives only the six base perks. Each branch also sets its own icon and title.
        if (UserManager.getManager().getVipLevel() != -1 &&
                (!UserManager.getManager().isVip() || UserManager.getManager().getVipLevel() != 1)) {

            if (UserManager.getManager().getVipLevel() == -2 || (UserManager.getManager().isVip() && UserManager.getManager().getVipLevel() == 2)) {
                fillWealData();
                mData.add(new PremiumWealData(2131231280, 2131755601));
                mData.add(new PremiumWealData(2131231284, 2131755603));
                mData.add(new PremiumWealData(2131231282, 2131755604));
                mData.add(new PremiumWealData(2131231285, 2131755606));
                ViewUtils.setImageResource((ImageView) findViewById(com.facebook.R.id.icon), 2131231336);
                ViewUtils.setText((TextView) findViewById(2131296971), getString(2131755709));
            } else {
                fillWealData();
                ViewUtils.setImageResource((ImageView) findViewById(com.facebook.R.id.icon), 2131231275);
                ViewUtils.setText((TextView) findViewById(2131296971), getString(2131755596));
            }
        } else {
            fillWealData();
            mData.add(new PremiumWealData(2131231282, 2131755604));
            ViewUtils.setImageResource((ImageView) findViewById(com.facebook.R.id.icon), 2131231374);
            ViewUtils.setText((TextView) findViewById(2131296971), getString(2131755788));
        }
        // mAdapter is null until initData runs; when it exists, it redraws the rebuilt mData.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }

        // The checks run in order and the first match wins: unset level, VIP, non-paying, premium,
        // and otherwise both the button and the expiry are hidden. The VIP and premium branches
        // read end from their own info objects in the response.
        if (UserManager.getManager().isVipLevelUnset()) {
            ViewUtils.setText(buyButton, getString(2131755787));
            expiryText.setText(2131755531);
        } else if (UserManager.getManager().isVip()) {
            ViewUtils.setVisibility(buyButton, View.GONE);
            showRemainingDays(personalInfo.mVipInfo.end);
        } else if (UserManager.getManager().isNonPaying()) {
            ViewUtils.setText(buyButton, getString(2131755613));
            ViewUtils.setText(expiryText, getString(2131755531));
        } else if (UserManager.getManager().isPremium()) {
            ViewUtils.setText(buyButton, getString(2131755597));
            showRemainingDays(personalInfo.mPremiumInfo.end);
        } else {
            ViewUtils.setVisibility(buyButton, View.GONE);
            ViewUtils.setVisibility(expiryText, View.GONE);
        }
    }
}
