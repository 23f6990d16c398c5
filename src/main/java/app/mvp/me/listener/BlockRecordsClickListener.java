/*
 * Opens the block records screen from a click, guarded by the same repeat-click check as the other
 * advice-based listeners in this package. onClick builds an AspectJ join point around the clicked
 * view and calls onClickAdvice, which either calls openBlockRecords or drops the click. The static
 * join point part is made once, in the static initializer. The last accepted click time is stored
 * on the view itself under a tag key shared with those other listeners, so they throttle against
 * one stored time per view.
 */
package app.mvp.me.listener;

import android.os.SystemClock;
import android.view.View;

import app.analytics.AnalyticsManager;
import app.aop.SingleClick;
import app.aop.SingleClickAspect;

import d.j.a.Logger;

import in.inno.jasmin.login.LoginManager;
import in.inno.jasmin.mvp.me.MeFragment;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

public class BlockRecordsClickListener implements View.OnClickListener {

    /**
     * Created once per class load by initStaticParts. Every click's join point is built from it.
     */
    public static JoinPoint.StaticPart onClickStaticPart;

    /**
     * Used only to get the context passed to LoginManager.
     */
    public final MeFragment fragment;

    static {
        initStaticParts();
    }

    public BlockRecordsClickListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    public static void initStaticParts() {
        Factory factory = new Factory("MeFragment.java", BlockRecordsClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "in.inno.jasmin.mvp.me.MeFragment$12", "android.view.View",
                        "view", "", "void"), 288);
    }

    @Override
    public void onClick(View view) {
        // The view passed here becomes the single join point argument that findViewIn receives
        // through getArgs.
        final JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
        final SingleClickAspect singleClickAspect = SingleClickAspect.getInstance();
        final ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
        onClickAdvice(this, view, joinPoint, singleClickAspect, proceedingJoinPoint);
    }

    /**
     * All accepted paths through onClickAdvice end here. It sends the analytics event before
     * opening block records.
     */
    public static final void openBlockRecords(BlockRecordsClickListener listener, View view, JoinPoint thisJoinPoint) {
        AnalyticsManager.getInstance().onEvent("me_block_records");
        LoginManager.getInstance().toBlockRecord(listener.fragment.getContext());
    }

    // Drops a click that follows the last one on the same view too soon, unless throttling is off
    // or the click method is excepted; the last click time is kept in a view tag.
    public static final void onClickAdvice(BlockRecordsClickListener listener, View view, JoinPoint joinPoint,
            SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // When this check says throttling is off, the action runs directly with no tag access.
        // Because the check is outside the try, an exception here is not caught by the fallback
        // below.
        if (!SingleClickAspect.isEnabled(aspect)) {
            openBlockRecords(listener, view, proceedingJoinPoint);
            return;
        }
        // Becomes true right before the action is called, which keeps the catch block from running
        // it a second time.
        boolean proceeded = false;
        try {
            final Signature signature = proceedingJoinPoint.getSignature();
            if (signature instanceof MethodSignature) {
                final Method method = ((MethodSignature) signature).getMethod();
                // If the reflected method cannot be resolved (null), the click is treated as not
                // excepted and goes on to the tag check.
                final boolean isExcepted = method != null && method.isAnnotationPresent(SingleClick.class);
                Logger.d("AOP", "the click method is except=" + isExcepted);
                if (isExcepted) {
                    Logger.d("AOP", "the click method is except, so proceed it");
                    proceeded = true;
                    openBlockRecords(listener, view, proceedingJoinPoint);
                    return;
                }
            }

            final View clickedView = SingleClickAspect.findViewIn(aspect, proceedingJoinPoint.getArgs());
            // Without a view argument there is nowhere to keep a timestamp, so the click is
            // allowed.
            if (clickedView == null) {
                Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                openBlockRecords(listener, view, proceedingJoinPoint);
                return;
            }

            // A non-Long tag value throws a ClassCastException here, and the catch lets the click
            // through.
            final Long lastClickTime = (Long) clickedView.getTag(2131755689);
            if (lastClickTime == null) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                // First click on this view: the current elapsedRealtime becomes the baseline, for
                // example 5000, and the action runs.
                clickedView.setTag(2131755689, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                openBlockRecords(listener, view, proceedingJoinPoint);
                return;
            }

            // Only accepted clicks update the stored time. With the baseline at 5000, a rejected
            // click at 5050 leaves 5000 in place, so the window is measured from the last accepted
            // click.
            if (SingleClickAspect.checkIntervalElapsed(aspect, lastClickTime.longValue())) {
                Logger.d("AOP", "the click event time interval is legal, so proceed it");
                clickedView.setTag(2131755689, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                openBlockRecords(listener, view, proceedingJoinPoint);
                return;
            }

            // Rejected clicks end here: the action is not called and the tag is not changed.
            Logger.d("AOP", "throttle the click event, view id = " + clickedView.getId());
        } catch (Throwable throwable) {
            // Any failure in the check lets the click through. If openBlockRecords throws inside
            // the try, it is not called again here.
            throwable.printStackTrace();
            Logger.d("AOP", throwable.getMessage());
            if (!proceeded) {
                openBlockRecords(listener, view, proceedingJoinPoint);
            }
        }
    }
}
