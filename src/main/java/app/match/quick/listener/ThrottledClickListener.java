/*
 * Handles taps on the quick-match screen whose accepted taps call the activity's onCloseClick.
 * onClick wraps the tap in a join point built from the static part prepared once in the class
 * initializer, and onClickAround decides whether onClickBody runs. The last accepted tap time is
 * stored as a tag on the tapped view, so rapid repeats on that view are dropped.
 */
package app.match.quick.listener;

import android.os.SystemClock;
import android.view.View;

import app.aop.SingleClick;
import app.aop.SingleClickAspect;

import d.j.a.Logger;

import in.inno.jasmin.mvp.video.match.au.AuQuickMatchActivity;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

public class ThrottledClickListener implements View.OnClickListener {

    /**
     * Shared static description of onClick, set by the static block before any tap is handled.
     */
    public static JoinPoint.StaticPart clickJoinPoint;

    public final AuQuickMatchActivity activity;

    static {
        initJoinPoint();
    }

    public ThrottledClickListener(AuQuickMatchActivity activity) {
        this.activity = activity;
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("AuQuickMatchActivity.java", ThrottledClickListener.class);
        // Declares a public void onClick with one View argument. This is the MethodSignature that
        // onClickAround inspects for the annotation.
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "in.inno.jasmin.mvp.video.match.au.AuQuickMatchActivity$3",
                        "android.view.View", "v", "", "void"), 141);
    }

    // Click throttling: the click goes through unless the same view was clicked too shortly before.
    public static final void onClickAround(ThrottledClickListener listener, View view, JoinPoint joinPoint,
                                           SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // When the aspect is disabled, every tap calls onCloseClick directly, with no time
        // recorded.
        if (!SingleClickAspect.isEnabled(aspect)) {
            onClickBody(listener, view, proceedingJoinPoint);
            return;
        }
        // Marks that onClickBody has begun, so an exception from the body does not trigger a
        // second call in the catch block.
        boolean proceeded = false;
        try {
            Signature signature = proceedingJoinPoint.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                // Taps on an onClick annotated with SingleClick bypass the time check.
                boolean except = method != null && method.isAnnotationPresent(SingleClick.class);
                Logger.d("AOP", "the click method is except=" + except);
                if (except) {
                    Logger.d("AOP", "the click method is except, so proceed it");
                    proceeded = true;
                    onClickBody(listener, view, proceedingJoinPoint);
                    return;
                }
            }
            // If no View is found among the arguments, there is nowhere to store a time, so the
            // tap goes through.
            View clickedView = SingleClickAspect.findClickedView(aspect, proceedingJoinPoint.getArgs());
            if (clickedView == null) {
                Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                onClickBody(listener, view, proceedingJoinPoint);
                return;
            }
            // the view tag holds the time of the last accepted click
            Long lastClickTime = (Long) clickedView.getTag(2131755689);
            // The first tap on this view records elapsedRealtime and proceeds.
            if (lastClickTime == null) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                clickedView.setTag(2131755689, SystemClock.elapsedRealtime());
                proceeded = true;
                onClickBody(listener, view, proceedingJoinPoint);
                return;
            }
            // Only accepted taps update the stored time, so the interval is measured from the last
            // tap that actually reached onCloseClick.
            if (SingleClickAspect.isIntervalPassed(aspect, lastClickTime)) {
                Logger.d("AOP", "the click event time interval is legal, so proceed it");
                clickedView.setTag(2131755689, SystemClock.elapsedRealtime());
                proceeded = true;
                onClickBody(listener, view, proceedingJoinPoint);
                return;
            }
            // Rejected tap: onCloseClick is not called; only a log line is written.
            Logger.d("AOP", "throttle the click event, view id = " + clickedView.getId());
        } catch (Throwable e) {
            // Any failure in the gate still lets the tap through, unless the body had already been
            // entered.
            e.printStackTrace();
            Logger.d("AOP", e.getMessage());
            if (!proceeded) {
                onClickBody(listener, view, proceedingJoinPoint);
            }
        }
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        // The tapped view is passed as the join point's only argument, which findClickedView then
        // looks for.
        onClickAround(this, v, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    public static final void onClickBody(ThrottledClickListener listener, View view, JoinPoint joinPoint) {
        AuQuickMatchActivity.onCloseClick(listener.activity);
    }
}
