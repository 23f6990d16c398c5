/*
 * Handles taps on the calling-wait cancel button. Each tap passes a time gate whose last accepted
 * click time is stored as a tag on the tapped view, and only accepted taps reach onClickBody.
 * onClickBody picks the call-ending action from the activity's call info. onClick builds a join
 * point from the static part prepared in the class initializer and hands it to onClickAround.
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

public class WaitCancelClickListener implements View.OnClickListener {

    /**
     * Static description of the intercepted onClick, shared by all instances. It is set by the
     * static block before any click arrives.
     */
    public static JoinPoint.StaticPart clickJoinPoint;

    public final CallingWaitActivity activity;

    static {
        initJoinPoint();
    }

    public WaitCancelClickListener(CallingWaitActivity activity) {
        this.activity = activity;
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("CallingWaitActivity.java", WaitCancelClickListener.class);
        // Describes a public onClick taking one View and returning void, which getSignature then
        // reports as a MethodSignature.
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "in.inno.jasmin.mvp.video.waiting.CallingWaitActivity$2",
                        "android.view.View", "v", "", "void"), 197);
    }

    // Click throttling: the click goes through unless the same view was clicked too shortly before.
    public static final void onClickAround(WaitCancelClickListener listener, View view, JoinPoint joinPoint,
                                           SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // With the aspect switched off, each tap calls onClickBody directly and no tag is read or
        // written.
        if (!SingleClickAspect.isEnabled(aspect)) {
            onClickBody(listener, view, proceedingJoinPoint);
            return;
        }
        // Set just before onClickBody runs, so an exception thrown by the body is not answered by
        // a second call from the catch block.
        boolean proceeded = false;
        try {
            Signature signature = proceedingJoinPoint.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                // An onClick carrying the SingleClick annotation is exempt from the time check.
                boolean except = method != null && method.isAnnotationPresent(SingleClick.class);
                Logger.d("AOP", "the click method is except=" + except);
                if (except) {
                    Logger.d("AOP", "the click method is except, so proceed it");
                    proceeded = true;
                    onClickBody(listener, view, proceedingJoinPoint);
                    return;
                }
            }
            // Without a View argument there is nothing to store a time on, so the tap proceeds
            // unthrottled.
            View clickedView = SingleClickAspect.findClickedView(aspect, proceedingJoinPoint.getArgs());
            if (clickedView == null) {
                Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                onClickBody(listener, view, proceedingJoinPoint);
                return;
            }
            // the view tag holds the time of the last accepted click
            Long lastClickTime = (Long) clickedView.getTag(2131755689);
            // No stored time means this view has never been accepted: store elapsedRealtime now
            // and proceed.
            if (lastClickTime == null) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                clickedView.setTag(2131755689, SystemClock.elapsedRealtime());
                proceeded = true;
                onClickBody(listener, view, proceedingJoinPoint);
                return;
            }
            // Only accepted taps refresh the stored time. Several rejected taps in a row therefore
            // do not push the next allowed tap further out.
            if (SingleClickAspect.isIntervalPassed(aspect, lastClickTime)) {
                Logger.d("AOP", "the click event time interval is legal, so proceed it");
                clickedView.setTag(2131755689, SystemClock.elapsedRealtime());
                proceeded = true;
                onClickBody(listener, view, proceedingJoinPoint);
                return;
            }
            // Rejected tap: only logged; neither the stored time nor the call changes.
            Logger.d("AOP", "throttle the click event, view id = " + clickedView.getId());
        } catch (Throwable e) {
            // A failure inside the gate lets the tap through, unless the body had already run; in
            // that case the error is just logged.
            e.printStackTrace();
            Logger.d("AOP", e.getMessage());
            if (!proceeded) {
                onClickBody(listener, view, proceedingJoinPoint);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The view becomes the single join-point argument that getArgs returns in onClickAround.
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        onClickAround(this, v, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    public static final void onClickBody(WaitCancelClickListener listener, View view, JoinPoint joinPoint) {
        // One button serves both sides: the caller cancels, the other side refuses. getCallInfo
        // must not be null here.
        if (CallingWaitActivity.getCallInfo(listener.activity).isSelfCaller) {
            CallingWaitActivity.cancelCall(listener.activity);
        } else {
            listener.activity.sendCancelOrRefuse();
        }
    }
}
