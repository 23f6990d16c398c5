/*
 * Shows the settings list and routes each row tap to its action. The presenter built in initData
 * is received through setPresenter, which immediately asks it to load settings into the adapter
 * via showSettings. Row taps arrive at onItemClick, which wraps the arguments in a join point and
 * passes them through throttleItemClick; taps that pass reach handleItemClick, which switches on
 * the row's type to open the store page, other screens, the language popup, the environment
 * switcher or the sign-out chain. onLogoutComplete logs the user out, clears "is_skip" and runs
 * the cache clean, whose result goes to SettingsRestartConsumer.
 */
package in.inno.jasmin.mvp.settings;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.xiaomai.environmentswitcher.EnvironmentSwitchActivity;
import com.xiaomai.environmentswitcher.EnvironmentSwitcher;

import app.account.UserManager;
import app.analytics.AnalyticsManager;
import app.aop.SingleClick;
import app.aop.SingleClickAspect;
import d.j.a.Logger;
import app.net.rx.SchedulerTransformers;
import app.ui.base.BaseToolbarActivity;
import app.ui.settings.SettingsCacheCleanAction;
import app.ui.settings.SettingsEnvironmentListener;
import app.ui.settings.SettingsFcmResetAction;
import app.ui.settings.SettingsLogoutConsumer;
import app.ui.settings.SettingsPresenter;
import app.ui.settings.SettingsPresenterImpl;
import app.ui.settings.SettingsRestartConsumer;
import app.ui.settings.SettingsToggleListener;
import app.ui.settings.SettingsView;
import app.util.PackageUtils;
import app.util.PrefsUtils;
import immersive.bar.ImmersionBar;

import io.reactivex.Observable;

import in.inno.jasmin.R;
import in.inno.jasmin.model.SettingsListBean;
import in.inno.jasmin.mvp.search.SearchActivity;
import in.inno.jasmin.ui.act.AboutActivity;
import in.inno.jasmin.ui.act.FeedbackActivity;
import in.inno.jasmin.ui.adapter.SettingsAdapter;

import java.lang.reflect.Method;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class SettingsActivity extends BaseToolbarActivity implements SettingsView,BaseQuickAdapter.OnItemClickListener{

    public RecyclerView mRecyclerView;

    public SettingsPresenter presenter;

    /**
     * Static accessor so listener classes outside this activity can reach the presenter.
     */
    public static SettingsPresenter getPresenter(SettingsActivity activity) {
        return activity.presenter;
    }

    public final String TAG = SettingsActivity.class.getName();
    public SettingsAdapter adapter;
    @Override
    public int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    public void initView() {
        setTitle(getResources().getString(R.string.nav_settings));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ImmersionBar.FullBarConfig bar = ImmersionBar.fullBarConfig();
        bar.setStatusBarColor(getResources().getColor(R.color.black));
        bar.setNavBarEnabled(false);
        bar.into(this).apply();
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRecyclerView.setBackgroundColor(getResources().getColor(R.color.bg));
        // Registered here and removed in onDestroy, which clears every environment listener, not
        // only this one.
        EnvironmentSwitcher.addOnEnvironmentChangeListener(new SettingsEnvironmentListener(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // The adapter is attached before the presenter is created, because setPresenter calls
        // loadSettings, which may deliver rows into showSettings right away.
        adapter = new SettingsAdapter();
        adapter.setOnItemClickListener(this);
        adapter.setToggleListener(new SettingsToggleListener(this));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        new SettingsPresenterImpl(this);
    }

    @Override
    public void setPresenter(SettingsPresenter presenter) {
        this.presenter=presenter;
        presenter.loadSettings();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EnvironmentSwitcher.removeAllOnEnvironmentChangeListener();
        presenter.onDestroy();
    }

    /**
     * Opens the app's listing through a market URI, pinned to the Play Store package when it is
     * installed and otherwise left to any app that handles the URI; if none does, the
     * ActivityNotFoundException is printed rather than thrown.
     */
    public static void openMarket(Context context, String packageName) {
        Uri marketUri = Uri.parse("market://details?id=" + packageName);
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
        if (PackageUtils.isPackageInstalled(context, "com.android.vending")) {
            marketIntent.setPackage("com.android.vending");
        }
        try {
            context.startActivity(marketIntent);
        } catch(ActivityNotFoundException anfe) {
            anfe.printStackTrace();
        }
    }

    @Override
    public void showSettings(List<SettingsListBean> list) {
        // addData appends, so each call adds to the rows already shown.
        adapter.addData(list);
    }


    @Override
    public void onToggleResult(boolean result) {
        // Stores the toggle result under "is_accept_host_call".
        PrefsUtils.putBoolean("is_accept_host_call",result);
    }

    @Override
    public void setLoading(boolean isLoading) {
        PrefsUtils.putBoolean("is_accept_host_call",isLoading);
    }

    @Override
    public void onLogoutComplete() {
        UserManager.getManager().logout();
        // The cache clean is subscribed through ioToMain with SettingsRestartConsumer as its
        // consumer, and the subscription is handed to the presenter's removeDisposable.
        PrefsUtils.putBoolean("is_skip",false);
        presenter.removeDisposable(Observable.create(new SettingsCacheCleanAction(this))
            .compose(SchedulerTransformers.ioToMain())
            .subscribe(new SettingsRestartConsumer(this)));

    }

    /**
     * 显示选择语言对话框
     */
    public final void showLanguageDialog() {
        BasePopupView pop=new SettingLanguageDialog(this);
        XPopup.Builder builder = new XPopup.Builder(this);
        builder.dismissOnBackPressed(true);
        builder.dismissOnTouchOutside(true);
        // asCustom ties the builder's dismiss-on-back and dismiss-on-outside-touch settings to the
        // popup before it is shown.
        builder.asCustom(pop);
        pop.show();
    }

    /**
     * Static descriptor of onItemClick, built once by the static initializer before any click
     * creates a join point from it.
     */
    public static JoinPoint.StaticPart onItemClickJoinPoint;

    static {
        initAspectPoints();
    }

    public static void initAspectPoints() {
        // The signature strings name onItemClick's declaring class, parameter types, parameter
        // names and void return for the join points built in onItemClick.
        Factory factory = new Factory("SettingsActivity.java", SettingsActivity.class);
        onItemClickJoinPoint = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig("1",
                        "onItemClick",
                        "in.inno.jasmin.mvp.settings.SettingsActivity",
                        "com.chad.library.adapter.base.BaseQuickAdapter:android.view.View:int",
                        "adapter:view:position",
                        "",
                        "void"),
                181);
    }

    /**
     * A tap passes straight to handleItemClick when the aspect is disabled, when the method
     * carries SingleClick, or when no view is found among the arguments; otherwise the time of the
     * last accepted tap, stored as a tag on that view, gates it through checkIntervalElapsed.
     */
    public static final void throttleItemClick(SettingsActivity aspectActivity,
                                        BaseQuickAdapter baseQuickAdapter,
                                        android.view.View view,
                                        int i,
                                        JoinPoint joinPoint,
                                        SingleClickAspect singleClickAspect,
                                        ProceedingJoinPoint joinPoint2) {
        if (!SingleClickAspect.isEnabled(singleClickAspect)) {
            handleItemClick(aspectActivity, baseQuickAdapter, view, i, joinPoint2);
            return;
        }

        // Set just before each hand-off, so if handleItemClick itself throws, the catch block does
        // not run it a second time, while a failure before any hand-off still lets the tap
        // through.
        boolean proceeded = false;
        try {
            Signature signature = joinPoint2.getSignature();

            if (signature instanceof MethodSignature) {
                MethodSignature methodSignature = (MethodSignature) signature;
                Method method = methodSignature.getMethod();
                boolean isExcept = method != null && method.isAnnotationPresent(SingleClick.class);
                Logger.d("AOP", "the click method is except=" + isExcept);
                if (isExcept) {
                    Logger.d("AOP", "the click method is except, so proceed it");
                    proceeded = true;
                    handleItemClick(aspectActivity, baseQuickAdapter, view, i, joinPoint2);
                    return;
                }
            }

            android.view.View checkView = SingleClickAspect.findViewIn(singleClickAspect, joinPoint2.getArgs());
            if (checkView == null) {
                Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                handleItemClick(aspectActivity, baseQuickAdapter, view, i, joinPoint2);
                return;
            }
            Long lastClickTime = (Long) checkView.getTag(2131755689);
            if (lastClickTime == null) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                // The first tap on a view has no stored time, so it passes and records the current
                // elapsedRealtime as the baseline.
                checkView.setTag(2131755689, SystemClock.elapsedRealtime());
                proceeded = true;
                handleItemClick(aspectActivity, baseQuickAdapter, view, i, joinPoint2);
                return;
            }

            boolean isValid =
                    SingleClickAspect.checkIntervalElapsed(singleClickAspect, lastClickTime);
            // A rejected tap is dropped without touching the stored time, so the interval keeps
            // counting from the last accepted tap.
            if (isValid) {
                Logger.d("AOP", "the click event time interval is legal, so proceed it");
                // 修改点击时间
                checkView.setTag(2131755689, SystemClock.elapsedRealtime());
                proceeded = true;
                handleItemClick(aspectActivity, baseQuickAdapter, view, i, joinPoint2);
            } else {
                Logger.d("AOP", "throttle the click event, view id = " + checkView.getId());
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Logger.d("AOP", e.getMessage());
            if (!proceeded) {
                handleItemClick(aspectActivity, baseQuickAdapter, view, i, joinPoint2);
            }
        }

    }

    public static final void handleItemClick(SettingsActivity settingsActivity,
                                      BaseQuickAdapter baseQuickAdapter,
                                      android.view.View view,
                                      int position,
                                      JoinPoint joinPoint) {
        // Position indexes the adapter data directly, and the row's type selects the action; type
        // 5 or any value not listed does nothing.
        SettingsListBean bean= (SettingsListBean) baseQuickAdapter.getData().get(position);
        switch (bean.type) {
            case 0://google play
                // With Play services available, the store page for this app's own package opens;
                // otherwise the dialog from getErrorDialog is shown, and the rate-us event is
                // logged in both cases.
                if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(settingsActivity) == ConnectionResult.SUCCESS) {
                    openMarket(settingsActivity, settingsActivity.getPackageName());
                } else {
                    Dialog errorDialog = GoogleApiAvailability.getInstance()
                            .getErrorDialog(settingsActivity, 11111, 2040);
                    errorDialog.show();
                }
                AnalyticsManager.getInstance().onEvent("appsettings_rateus_click");
                break;
            case 1://about
                settingsActivity.startActivity(new Intent(settingsActivity, AboutActivity.class));
                AnalyticsManager.getInstance().onEvent("appsettings_about_click");
                break;
            case 2://search
                AnalyticsManager.getInstance().onEvent("main_enter_search");
                SearchActivity.startActivity(settingsActivity);
                break;
            case 3://feedback
                AnalyticsManager.getInstance().onEvent("nav_feedback_click");
                settingsActivity.startActivity(new Intent(settingsActivity, FeedbackActivity.class));
                break;
            case 4://language
                settingsActivity.showLanguageDialog();
                break;
            case 6://sign out
                // Sign-out starts with SettingsFcmResetAction and hands its result to
                // SettingsLogoutConsumer; the subscription goes to the presenter's
                // removeDisposable.
                settingsActivity.presenter.removeDisposable(Observable.create(new SettingsFcmResetAction(settingsActivity))
                    .compose(SchedulerTransformers.ioToMain())
                    .subscribe(new SettingsLogoutConsumer(settingsActivity)));

                break;
            case 7:
                EnvironmentSwitchActivity.launch(settingsActivity);
                break;
        }


    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Packs the adapter, the view and the boxed position into a join point built on the static
        // descriptor; the same object is passed as both the plain and the proceeding join point.
        JoinPoint joinPoint = Factory.makeJP(
            onItemClickJoinPoint,
            this,
            this,
            new Object[] {adapter, view, Conversions.intObject(position) });
        throttleItemClick(
            this,
            adapter,
            view,
            position,
            joinPoint,
            SingleClickAspect.getInstance(),
            (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds every row when the screen resumes; the check skips this while the adapter has
        // not been created.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
