/*
 * Handles the close button of the recommendation dialog: taps pass through the click throttle, and
 * an accepted tap logs an analytics event and finishes the dialog activity. The class-level method
 * description is built once in the static block. onClick wraps each tap, throttleOnClick applies
 * the rules, and closeDialog does the work. The tapped View's R.id.click_time tag holds the time
 * of the last accepted tap.
 */
package app.home.recommend;

import android.os.SystemClock;
import android.view.View;

import app.analytics.AnalyticsManager;
import app.aop.SingleClick;
import app.aop.SingleClickAspect;

import d.j.a.Logger;

import in.inno.jasmin.R;
import in.inno.jasmin.mvp.home.recommend.AnRecommendDialogActivity;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

public class RecommendCloseClickListener implements View.OnClickListener {
    public static JoinPoint.StaticPart clickJoinPoint;
    public final AnRecommendDialogActivity activity;

    public RecommendCloseClickListener(AnRecommendDialogActivity activity) {
        this.activity = activity;
    }

    static {
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("AnRecommendDialogActivity.java", RecommendCloseClickListener.class);
        // Names the intercepted method as a public void onClick(View) on a nested class of
        // AnRecommendDialogActivity, which is where the SingleClick check looks.
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "in.inno.jasmin.mvp.home.recommend.AnRecommendDialogActivity$2", "android.view.View", "v", "", "void"), 71);
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        throttleOnClick(this, v, joinPoint, SingleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    // Runs the click body unless the same view was clicked again too soon.
    public static final void throttleOnClick(RecommendCloseClickListener recommendCloseClickListener, View v, JoinPoint joinPoint, SingleClickAspect singleClickAspect, ProceedingJoinPoint proceedingJoinPoint) {
        // When the aspect is off every tap closes the dialog, with no time stamp written.
        if (!SingleClickAspect.isEnabled(singleClickAspect)) {
            closeDialog(recommendCloseClickListener, v, proceedingJoinPoint);
            return;
        }
        boolean proceeded = false;
        try {
            Signature signature = proceedingJoinPoint.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                boolean flag = false;
                // A method carrying SingleClick bypasses the interval check entirely.
                if ((method != null) && method.isAnnotationPresent(SingleClick.class)) {
                    flag = true;
                }
                Logger.d("AOP", "the click method is except=" + flag);
                if (flag) {
                    Logger.d("AOP", "the click method is except, so proceed it");
                    proceeded = true;
                    closeDialog(recommendCloseClickListener, v, proceedingJoinPoint);
                    return;
                }
            }
            View clickedView = SingleClickAspect.findViewIn(singleClickAspect, proceedingJoinPoint.getArgs());
            // If no View can be found among the arguments there is nothing to stamp, so the tap
            // proceeds.
            if (clickedView == null) {
                Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                closeDialog(recommendCloseClickListener, v, proceedingJoinPoint);
                return;
            }
            Long clickTime = (Long) clickedView.getTag(R.id.click_time);
            // No stamp yet means this view has never had an accepted tap; the current time is
            // stored before closing.
            if (clickTime == null) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                clickedView.setTag(R.id.click_time, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                closeDialog(recommendCloseClickListener, v, proceedingJoinPoint);
                return;
            }
            long lastClickTime = clickTime.longValue();
            // Proceeds only when the aspect accepts the stored time. If a tap is accepted at t and
            // a later one is refused, the stamp stays at t, so the next check still measures from
            // t.
            if (SingleClickAspect.checkIntervalElapsed(singleClickAspect, lastClickTime)) {
                Logger.d("AOP", "the click event time interval is legal, so proceed it");
                clickedView.setTag(R.id.click_time, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                closeDialog(recommendCloseClickListener, v, proceedingJoinPoint);
                return;
            }
            Logger.d("AOP", "throttle the click event, view id = " + clickedView.getId());
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            Logger.d("AOP", throwable.getMessage());
            // Closes anyway if the throttle itself failed, but never a second time if closeDialog
            // had already been entered.
            if (!proceeded) {
                closeDialog(recommendCloseClickListener, v, proceedingJoinPoint);
            }
        }
    }

    public static final void closeDialog(RecommendCloseClickListener recommendCloseClickListener, View view, JoinPoint joinPoint) {
        // The event is sent before finish(), so it is logged for every accepted tap.
        AnalyticsManager.getInstance().onEvent("match_host_recommend_dialog_close");
        recommendCloseClickListener.activity.finish();
    }

}
