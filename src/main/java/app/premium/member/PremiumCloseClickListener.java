/*
 * Closes the premium screen when its close button is clicked: the dialog is dismissed and the
 * activity finished, but only if the click passes a throttle. onClick builds a join point from the
 * static part prepared when the class loads, then hands it with the aspect instance to
 * onClickAdvice. The advice decides whether onClickBody runs. The throttle state is the time of
 * the last accepted click, kept as a tag on the clicked view under R.id.click_time, so it belongs
 * to the view rather than to this listener.
 */
package app.premium.member;

import android.os.SystemClock;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.aop.SingleClick;
import app.aop.SingleClickAspect;

import d.j.a.Logger;

import in.inno.jasmin.R;
import in.inno.jasmin.mvp.premium.PremiumMemberActivity;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

public class PremiumCloseClickListener implements View.OnClickListener {
    /**
     * Set once by the static initializer and read by every onClick to build its join point.
     */
    public static JoinPoint.StaticPart onClickStaticPart;
    public final PremiumMemberActivity activity;
    public final AlertDialog dialog;

    public PremiumCloseClickListener(PremiumMemberActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    // Woven click: the body runs through the click-throttling advice.
    @Override
    public void onClick(View v) {
        // The join point carries this listener and the clicked view as its only argument, and the
        // advice later searches the arguments for the view to throttle.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        onClickAdvice(this, v, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    public static void initStaticParts() {
        Factory factory = new Factory("PremiumMemberActivity.java", PremiumCloseClickListener.class);
        // The method signature recorded here is what the advice reads back through getMethod to
        // check for the SingleClick annotation.
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "in.inno.jasmin.mvp.premium.PremiumMemberActivity$9", "android.view.View", "v", "", "void"), 369);
    }

    public static final void onClickBody(PremiumCloseClickListener premiumCloseClickListener, View view, JoinPoint joinPoint) {
        premiumCloseClickListener.dialog.dismiss();
        premiumCloseClickListener.activity.finish();
    }

    static {
        // Must run before any click, since onClick passes onClickStaticPart to makeJP.
        initStaticParts();
    }

    /**
     * Runs onClickBody at most once per click. The body runs at once when the aspect is not
     * enabled, when the method carries SingleClick, or when no view is found in the arguments.
     * Otherwise it runs only on the view's first click, or when the aspect's interval check on the
     * stored time passes, and in both cases the stored time is refreshed.
     */
    public static final void onClickAdvice(PremiumCloseClickListener premiumCloseClickListener, View view, JoinPoint joinPoint, SingleClickAspect singleClickAspect, ProceedingJoinPoint proceedingJoinPoint) {
        if (!SingleClickAspect.isEnabled(singleClickAspect)) {
            onClickBody(premiumCloseClickListener, view, proceedingJoinPoint);
            return;
        }
        // Set just before each body call, so the catch block can tell whether the body has already
        // started.
        boolean proceeded = false;
        try {
            Signature signature = proceedingJoinPoint.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                boolean isExcept = method != null && method.isAnnotationPresent(SingleClick.class);
                Logger.d("AOP", "the click method is except=" + isExcept);
                if (isExcept) {
                    Logger.d("AOP", "the click method is except, so proceed it");
                    proceeded = true;
                    onClickBody(premiumCloseClickListener, view, proceedingJoinPoint);
                    return;
                }
            }
            View clickedView = SingleClickAspect.findViewIn(singleClickAspect, proceedingJoinPoint.getArgs());
            if (clickedView == null) {
                Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                onClickBody(premiumCloseClickListener, view, proceedingJoinPoint);
                return;
            }
            // The tag holds the elapsedRealtime of the last accepted click. A tag of another type
            // throws ClassCastException, and the catch block then runs the body.
            Long lastClickTime = (Long) clickedView.getTag(R.id.click_time);
            if (lastClickTime == null) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                // elapsedRealtime is monotonic, so changes to the wall clock do not affect the
                // interval check.
                clickedView.setTag(R.id.click_time, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                onClickBody(premiumCloseClickListener, view, proceedingJoinPoint);
            } else if (SingleClickAspect.checkIntervalElapsed(singleClickAspect, lastClickTime.longValue())) {
                Logger.d("AOP", "the click event time interval is legal, so proceed it");
                clickedView.setTag(R.id.click_time, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                onClickBody(premiumCloseClickListener, view, proceedingJoinPoint);
            } else {
                // A throttled tap leaves the stored time unchanged, so the window is measured from
                // the last accepted click and not from the last tap.
                Logger.d("AOP", "throttle the click event, view id = " + clickedView.getId());
            }
        } catch (Throwable e) {
            // Any throwable is logged and the body runs anyway, unless it already ran.
            e.printStackTrace();
            Logger.d("AOP", e.getMessage());
            // If the body itself threw, proceeded is already true, so the throwable is only logged
            // and the body is not repeated.
            if (!proceeded) {
                onClickBody(premiumCloseClickListener, view, proceedingJoinPoint);
            }
        }
    }

}
