/*
 * Opens a user's home page when a row of the money-detail list is tapped, behind a click throttle.
 * onItemClick builds a join point from a static part that the static initializer prepares once,
 * then hands it with the shared SingleClickAspect instance to onItemClickAdvice. The advice runs
 * onItemClickBody at once when the aspect is disabled, the method carries SingleClick, no clicked
 * view is found, or the view's stored last-click time is absent or old enough; otherwise the tap
 * is dropped. The last accepted click time is kept as a tag on the clicked view, so throttling is
 * per view.
 */
package app.wallet;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.aop.SingleClick;
import app.aop.SingleClickAspect;
import app.analytics.AnalyticsManager;

import d.j.a.Logger;

import in.inno.jasmin.login.LoginManager;
import in.inno.jasmin.model.response.MoneyDetailResponse;
import in.inno.jasmin.mvp.wallet.MoneyDetailActivity;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class MoneyDetailItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Filled once by initStaticParts during class loading, before any instance exists, and read on
     * every click to build the join point.
     */
    public static JoinPoint.StaticPart onItemClickStaticPart;
    public final MoneyDetailActivity activity;

    static {
        initStaticParts();
    }

    public MoneyDetailItemClickListener(MoneyDetailActivity activity) {
        this.activity = activity;
    }

    public static void initStaticParts() {
        Factory factory = new Factory("MoneyDetailActivity.java", MoneyDetailItemClickListener.class);
        // Records the method's name, declaring type, parameter types and names, and return type,
        // so the advice can read them back through the join point's signature.
        onItemClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemClick", "in.inno.jasmin.mvp.wallet.MoneyDetailActivity$1",
                        "com.chad.library.adapter.base.BaseQuickAdapter:android.view.View:int", "adapter:view:position", "",
                        "void"), 73);
    }

    // Throttles repeated clicks on the same view unless the method carries SingleClick.
    public static final void onItemClickAdvice(MoneyDetailItemClickListener listener, BaseQuickAdapter adapter, View view,
            int position, JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // With the aspect disabled the body runs with no throttling, and no view tag is read or
        // written.
        if (!SingleClickAspect.isEnabled(aspect)) {
            onItemClickBody(listener, adapter, view, position, proceedingJoinPoint);
            return;
        }
        // Set just before each body call so the catch block can tell whether the item action
        // already ran and does not run it a second time.
        boolean proceeded = false;
        try {
            Signature signature = proceedingJoinPoint.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                // A null method counts as not excepted, so the throttle checks below still apply.
                boolean isExcepted = method != null && method.isAnnotationPresent(SingleClick.class);
                Logger.d("AOP", "the click method is except=" + isExcepted);
                if (isExcepted) {
                    Logger.d("AOP", "the click method is except, so proceed it");
                    proceeded = true;
                    onItemClickBody(listener, adapter, view, position, proceedingJoinPoint);
                    return;
                }
            }
            // The view is searched for in the join point's arguments (adapter, view, boxed
            // position) rather than taken from the view parameter; when none is found the tap is
            // let through.
            View clickedView = SingleClickAspect.findClickedView(aspect, proceedingJoinPoint.getArgs());
            if (clickedView == null) {
                Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                onItemClickBody(listener, adapter, view, position, proceedingJoinPoint);
                return;
            }
            // The last accepted click time, in elapsedRealtime milliseconds, sits in a view tag
            // under a fixed key; if something of another type is stored there the cast throws, the
            // catch block runs, and the body still runs.
            Long lastClickTime = (Long) clickedView.getTag(2131755689);
            if (lastClickTime == null) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                clickedView.setTag(2131755689, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                onItemClickBody(listener, adapter, view, position, proceedingJoinPoint);
                return;
            }
            if (SingleClickAspect.isClickIntervalPassed(aspect, lastClickTime.longValue())) {
                Logger.d("AOP", "the click event time interval is legal, so proceed it");
                // The stamp is renewed only when a click is accepted, so the interval is always
                // measured from the last accepted click, not the last attempt.
                clickedView.setTag(2131755689, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                onItemClickBody(listener, adapter, view, position, proceedingJoinPoint);
                return;
            }
            // Reaching here drops the tap: the body does not run and the stored time is left as it
            // was, so a burst of quick taps is timed from the first accepted one.
            Logger.d("AOP", "throttle the click event, view id = " + clickedView.getId());
        } catch (Throwable e) {
            e.printStackTrace();
            Logger.d("AOP", e.getMessage());
            // An error in the checks still runs the body once, so a failing check does not swallow
            // the tap; if the body itself threw, it is not run again.
            if (!proceeded) {
                onItemClickBody(listener, adapter, view, position, proceedingJoinPoint);
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position is boxed so the argument array lines up with the three declared parameters
        // in order.
        JoinPoint joinPoint = Factory.makeJP(onItemClickStaticPart, this, this,
                new Object[]{adapter, view, Conversions.intObject(position)});
        onItemClickAdvice(this, adapter, view, position, joinPoint, SingleClickAspect.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
    }

    public static final void onItemClickBody(MoneyDetailItemClickListener listener, BaseQuickAdapter adapter, View view,
            int position, JoinPoint joinPoint) {
        // Positions at or past the end of the adapter's data are ignored; with 5 rows, positions 0
        // to 4 proceed and position 5 does nothing.
        if (position < MoneyDetailActivity.getAdapter(listener.activity).getData().size()) {
            String aid = ((MoneyDetailResponse.MoneyDetailBean) MoneyDetailActivity.getAdapter(listener.activity)
                    .getData().get(position)).aid;
            // Rows whose aid is null or empty do nothing: no analytics event is sent and no
            // navigation happens.
            if (!TextUtils.isEmpty(aid)) {
                AnalyticsManager.getInstance().onEvent("money_detail_item_click");
                LoginManager.getInstance().toHomePageWithAid(listener.activity, aid);
            }
        }
    }
}
