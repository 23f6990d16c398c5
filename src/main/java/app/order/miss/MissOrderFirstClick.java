/*
 * Throttles repeated taps on the MissOrderActivity click that selects the first option. onClick
 * wraps each click in an AspectJ join point built from the static clickPointcut, then
 * clickWithThrottle decides whether to run performClick now or drop the click. The time of the
 * last accepted click is kept as a tag on the clicked view, so the throttle state lives on that
 * view rather than in this listener.
 */
package app.order.miss;

import android.os.SystemClock;
import android.view.View;

import app.aop.SingleClick;
import app.aop.SingleClickAspect;

import d.j.a.Logger;

import in.inno.jasmin.mvp.order.MissOrderActivity;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

/**
 * 点击监听：点击事件先经过防重复点击切面处理，再执行原点击逻辑。
 */
public class MissOrderFirstClick implements View.OnClickListener {

    /**
     * Activity whose option selection performClick changes, fixed at construction.
     */
    public final MissOrderActivity activity;

    public MissOrderFirstClick(MissOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The join point's only argument is the clicked view, which is what findViewIn later
        // receives through getArgs.
        JoinPoint joinPoint = Factory.makeJP(clickPointcut, this, this, view);
        SingleClickAspect aspectOf = SingleClickAspect.getInstance();
        // The cast needs the join point made by the AspectJ runtime Factory to also be a
        // ProceedingJoinPoint, otherwise a ClassCastException leaves onClick before any
        // throttling.
        ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
        clickWithThrottle(this, view, joinPoint, aspectOf, proceedingJoinPoint);
    }

    /**
     * Set in the static block below, so it already exists when any instance receives a click.
     */
    public static JoinPoint.StaticPart clickPointcut;

    static {
        initPointcuts();
    }

    public static void initPointcuts() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("MissOrderActivity.java", MissOrderFirstClick.class);
                    // Describes a public (modifier "1") void onClick(View view) on the class named
                    // in the string; the trailing number is passed to makeSJP unchanged.
                    clickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "in.inno.jasmin.mvp.order.MissOrderActivity$1", "android.view.View", "view", "", "void"), 57);
    }

    /**
     * With the aspect disabled the click runs directly and outside the try block, so an exception
     * from performClick reaches the caller. Otherwise an annotated method, a missing view, a first
     * click or an elapsed interval each run the click, and a tap that comes too soon is dropped.
     */
    public static final void clickWithThrottle(MissOrderFirstClick clickObject, View view, JoinPoint joinPoint, SingleClickAspect singleClickAspect, ProceedingJoinPoint proceedingJoinPoint) {
        if (!SingleClickAspect.isEnabled(singleClickAspect)) {
            performClick(clickObject, view, proceedingJoinPoint);
            return;
        }
        // Set just before each performClick so that, if performClick itself throws, the catch
        // block does not run the click a second time.
        boolean proceeded = false;
        try {
            Signature signature = proceedingJoinPoint.getSignature();
            if (signature instanceof MethodSignature) {
                MethodSignature msig = (MethodSignature) signature;
                Method method = msig.getMethod();
                // A null method counts as not annotated, so the click falls through to time-based
                // throttling.
                boolean isExceptMethod = method != null && method.isAnnotationPresent(SingleClick.class);
                Logger.d("AOP", "the click method is except=" + isExceptMethod);
                if (isExceptMethod) {
                    Logger.d("AOP", "the click method is except, so proceed it");
                    proceeded = true;
                    performClick(clickObject, view, proceedingJoinPoint);
                    return;
                }
            }
            // Without a view there is nowhere to store the click time, so the click runs
            // unthrottled.
            View targetView = SingleClickAspect.findViewIn(singleClickAspect, proceedingJoinPoint.getArgs());
            if (targetView == null) {
                Logger.d("AOP","unknown type method, so proceed it");
                proceeded = true;
                performClick(clickObject, view, proceedingJoinPoint);
                return;
            }

            // Holds the elapsedRealtime of the last accepted click; null means this view has not
            // been through an accepted click here yet.
            Long lastClickTime = (Long) targetView.getTag(2131755689);
            if (lastClickTime == null) {
                // indicate it is the first time click
                // and record the click time
                Logger.d("AOP","the click event is first time, so proceed it");
                targetView.setTag(2131755689, SystemClock.elapsedRealtime());
                proceeded = true;
                performClick(clickObject, view, proceedingJoinPoint);
                return;
            }
            // Example: the tag holds 10000 ms and a tap arrives at 10200 ms; it runs only if
            // checkIntervalElapsed reports true for 10000. A dropped tap leaves the tag unchanged,
            // so the interval counts from the last accepted click, not from the last attempt.
            boolean elapsedTime = SingleClickAspect.checkIntervalElapsed(singleClickAspect, lastClickTime);
            if (elapsedTime) {
                // it is legal time interval, proceed the click event
                // and update the click time
                Logger.d("AOP", "the click event time interval is legal, so proceed it");
                targetView.setTag(2131755689, SystemClock.elapsedRealtime());
                proceeded = true;
                performClick(clickObject, view, proceedingJoinPoint);
                return;
            }
            // throttle the click event
            Logger.d("AOP", "throttle the click event, view id = " + targetView.getId());
        } catch (Throwable e) {
            // Errors from the checks are logged and swallowed, and the click still runs unless it
            // had already started.
            e.printStackTrace();
            Logger.d("AOP",e.getMessage());
            // if error happen in handling, just proceed
            if (!proceeded) {
                performClick(clickObject, view, proceedingJoinPoint);
            }
        }
    }


    public static final void performClick(MissOrderFirstClick clickObject, View view, JoinPoint joinPoint) {
        // Uses only the activity captured at construction, passing index 0 with flags true, false;
        // the second-option listener passes 1, false, true.
        MissOrderActivity.selectOptionFor(clickObject.activity, 0, true, false);
    }

}
