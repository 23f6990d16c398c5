/*
 * Handles taps on the calling-wait accept button. onClick wraps the view in an AspectJ join point
 * built from a static part prepared once in the class initializer. It then hands that join point
 * to onClickAround, which decides whether onClickBody runs. Throttling state is not kept in the
 * listener: the time of the last accepted click lives as a tag on the clicked view.
 */
package app.call.waiting;

import android.os.SystemClock;
import android.view.View;

import app.aop.SingleClick;
import app.aop.SingleClickAspect;

import d.j.a.Logger;

import in.inno.jasmin.mvp.video.waiting.CallingWaitActivity;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

/**
 * Accept button on the waiting screen. Clicks pass the single-click check before tryAcceptCall runs.
 */
public class WaitAcceptClickListener implements View.OnClickListener {

    /**
     * Static description of the intercepted onClick, shared by every instance. The static block
     * sets it before any onClick can use it.
     */
    public static JoinPoint.StaticPart clickJoinPoint;

    public final CallingWaitActivity activity;

    static {
        initJoinPoint();
    }

    public WaitAcceptClickListener(CallingWaitActivity activity) {
        this.activity = activity;
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("CallingWaitActivity.java", WaitAcceptClickListener.class);
        // Describes a public onClick taking one View and returning void. This is what getSignature
        // later reports as a MethodSignature.
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "in.inno.jasmin.mvp.video.waiting.CallingWaitActivity$1",
                        "android.view.View", "v", "", "void"), 190);
    }

    // Click throttling: the click goes through unless the same view was clicked too shortly before.
    public static final void onClickAround(WaitAcceptClickListener listener, View view, JoinPoint joinPoint,
                                           SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // When the aspect is switched off, every click runs straight through with no tag
        // bookkeeping.
        if (!SingleClickAspect.isEnabled(aspect)) {
            onClickBody(listener, view, proceedingJoinPoint);
            return;
        }
        // Records whether onClickBody has already been entered, so the catch block will not run it
        // a second time if the body itself throws.
        boolean proceeded = false;
        try {
            Signature signature = proceedingJoinPoint.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                // A method carrying the SingleClick annotation skips the time check and proceeds
                // at once.
                boolean except = method != null && method.isAnnotationPresent(SingleClick.class);
                Logger.d("AOP", "the click method is except=" + except);
                if (except) {
                    Logger.d("AOP", "the click method is except, so proceed it");
                    proceeded = true;
                    onClickBody(listener, view, proceedingJoinPoint);
                    return;
                }
            }
            // If the aspect finds no View among the arguments, there is nothing to key the
            // throttle on, so the click proceeds.
            View clickedView = SingleClickAspect.findClickedView(aspect, proceedingJoinPoint.getArgs());
            if (clickedView == null) {
                Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                onClickBody(listener, view, proceedingJoinPoint);
                return;
            }
            // the view tag holds the time of the last accepted click
            Long lastClickTime = (Long) clickedView.getTag(2131755689);
            // First click on this view: store the current elapsedRealtime and proceed.
            if (lastClickTime == null) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                clickedView.setTag(2131755689, SystemClock.elapsedRealtime());
                proceeded = true;
                onClickBody(listener, view, proceedingJoinPoint);
                return;
            }
            // The stored time is refreshed only when a click is let through. A burst of rejected
            // taps is therefore measured from the last accepted tap, not from the latest one.
            if (SingleClickAspect.isIntervalPassed(aspect, lastClickTime)) {
                Logger.d("AOP", "the click event time interval is legal, so proceed it");
                clickedView.setTag(2131755689, SystemClock.elapsedRealtime());
                proceeded = true;
                onClickBody(listener, view, proceedingJoinPoint);
                return;
            }
            // Throttled: tryAcceptCall is skipped and nothing else happens.
            Logger.d("AOP", "throttle the click event, view id = " + clickedView.getId());
        } catch (Throwable e) {
            // If anything fails inside the gate, the click still runs, unless the body had already
            // started; in that case the error is only logged.
            e.printStackTrace();
            Logger.d("AOP", e.getMessage());
            if (!proceeded) {
                onClickBody(listener, view, proceedingJoinPoint);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Passes this listener as both this and target and the view as the only argument, so
        // getArgs in onClickAround yields that view.
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        onClickAround(this, v, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    public static final void onClickBody(WaitAcceptClickListener listener, View view, JoinPoint joinPoint) {
        listener.activity.tryAcceptCall();
    }
}
