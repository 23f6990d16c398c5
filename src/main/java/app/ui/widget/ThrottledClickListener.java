/*
 * Tab click listener for AreaCommonNavigatorAdapter that applies SingleClickAspect throttling
 * itself before reporting the tab index. Each click builds an AspectJ join point from a static
 * part made once at class load, and throttleClick decides whether to pass the click on. A click
 * goes through when throttling is off, when the described method carries @SingleClick, when no
 * View is found in the join point's arguments, or when enough time has passed since that View's
 * last accepted click. performClick then calls the adapter's listener, if one is set.
 */
package app.ui.widget;

import android.os.SystemClock;
import android.view.View;

import app.aop.SingleClick;
import app.aop.SingleClickAspect;

import d.j.a.Logger;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

public class ThrottledClickListener implements View.OnClickListener {

    /**
     * Static description of the onClick execution, shared by all instances and built once by the
     * static initializer below.
     */
    public static JoinPoint.StaticPart clickJoinPoint;

    static {
        initJoinPoints();
    }

    public final int index;
    public final AreaCommonNavigatorAdapter adapter;

    public ThrottledClickListener(AreaCommonNavigatorAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("AreaCommonNavigatorAdapter.java", ThrottledClickListener.class);
        // The file name, signature strings and number here only describe the join point;
        // throttleClick reads just the signature and the arguments.
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "in.inno.jasmin.widgets.AreaCommonNavigatorAdapter$2", "android.view.View", "view", "", "void"),
                87);
    }

    @Override
    public void onClick(View view) {
        // view becomes the join point's only argument, which is how throttleClick later finds the
        // View to throttle.
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
        throttleClick(this, view, joinPoint, SingleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    public static final void throttleClick(ThrottledClickListener target, View view, JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // When the aspect is switched off, every click passes straight through.
        if (!SingleClickAspect.isEnabled(aspect)) {
            performClick(target, view, proceedingJoinPoint);
            return;
        }
        boolean proceeded = false;
        try {
            boolean isExcept = false;
            Signature signature = proceedingJoinPoint.getSignature();
            if (signature instanceof MethodSignature) {
                MethodSignature methodSignature = (MethodSignature) signature;
                Method method = methodSignature.getMethod();
                // A method carrying the SingleClick annotation skips throttling and always runs.
                if (method != null && method.isAnnotationPresent(SingleClick.class)) {
                    isExcept = true;
                }
                Logger.d("AOP", "the click method is except=" + isExcept);
                if (isExcept) {
                    Logger.d("AOP", "the click method is except, so proceed it");
                    proceeded = true;
                    performClick(target, view, proceedingJoinPoint);
                    return;
                }
            }
            View targetView = SingleClickAspect.findViewIn(aspect, proceedingJoinPoint.getArgs());
            if (targetView != null) {
                // The last accepted click time is stored in a tag on the view itself, so
                // throttling is per view and is shared by any listener bound to that view.
                Long lastClickTime = (Long) targetView.getTag(2131755689);
                if (lastClickTime == null) {
                    Logger.d("AOP", "the click event is first time, so proceed it");
                    // elapsedRealtime counts from boot and is unaffected by wall-clock changes, so
                    // those cannot shorten or stretch the interval.
                    targetView.setTag(2131755689, SystemClock.elapsedRealtime());
                    proceeded = true;
                    performClick(target, view, proceedingJoinPoint);
                    return;
                }
                // checkIntervalElapsed judges whether enough time has passed since the stored
                // time. Only accepted clicks refresh that time, so rapid taps are measured from
                // the last accepted one.
                if (SingleClickAspect.checkIntervalElapsed(aspect, lastClickTime)) {
                    Logger.d("AOP", "the click event time interval is legal, so proceed it");
                    targetView.setTag(2131755689, SystemClock.elapsedRealtime());
                    proceeded = true;
                    performClick(target, view, proceedingJoinPoint);
                    return;
                }
                Logger.d("AOP", "throttle the click event, view id = " + targetView.getId());
                // The click is dropped and the stored time is left unchanged.
                return;
            }
            Logger.d("AOP", "unknown type method, so proceed it");
            proceeded = true;
            // Without a View to hold the timestamp, the click is never throttled.
            performClick(target, view, proceedingJoinPoint);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            Logger.d("AOP", throwable.getMessage());
            // The flag stops the click from running twice when the throwable came from the
            // listener after it was already called. A failure earlier in the checks still lets the
            // click through.
            if (!proceeded) {
                performClick(target, view, proceedingJoinPoint);
            }
        }
    }

    public static final void performClick(ThrottledClickListener target, View view, JoinPoint joinPoint) {
        // The join point is not used here; the adapter's listener receives the view and this tab's
        // index.
        if (AreaCommonNavigatorAdapter.getListener(target.adapter) != null) {
            AreaCommonNavigatorAdapter.getListener(target.adapter).onItemClick(view, target.index);
        }
    }
}
