/*
 * Opens the settings screen when the calling-wait settings button is tapped, but only for taps
 * that pass a per-view time gate. onClick turns the tap into a join point from the static part
 * built once in the class initializer. onClickAround then reads and updates the last accepted time
 * kept as a tag on the tapped view and decides whether onClickBody runs.
 */
package app.call.waiting;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import app.aop.SingleClick;
import app.aop.SingleClickAspect;

import d.j.a.Logger;

import in.inno.jasmin.mvp.settings.SettingsActivity;
import in.inno.jasmin.mvp.video.waiting.CallingWaitActivity;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

public class WaitSettingsClickListener implements View.OnClickListener {

    /**
     * Shared static description of onClick, filled by the static block before the first tap.
     */
    public static JoinPoint.StaticPart clickJoinPoint;

    public final CallingWaitActivity activity;

    static {
        initJoinPoint();
    }

    public WaitSettingsClickListener(CallingWaitActivity activity) {
        this.activity = activity;
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("CallingWaitActivity.java", WaitSettingsClickListener.class);
        // The signature names a public void onClick with one View parameter. This lets
        // getSignature return a MethodSignature for the annotation check.
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "in.inno.jasmin.mvp.video.waiting.CallingWaitActivity$3",
                        "android.view.View", "v", "", "void"), 212);
    }

    // Click throttling: the click goes through unless the same view was clicked too shortly before.
    public static final void onClickAround(WaitSettingsClickListener listener, View view, JoinPoint joinPoint,
                                           SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // A disabled aspect lets every tap open settings directly, with no time stored.
        if (!SingleClickAspect.isEnabled(aspect)) {
            onClickBody(listener, view, proceedingJoinPoint);
            return;
        }
        // Guards the catch block from calling onClickBody again once it has already started.
        boolean proceeded = false;
        try {
            Signature signature = proceedingJoinPoint.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                // Methods annotated with SingleClick are let through without any time check.
                boolean except = method != null && method.isAnnotationPresent(SingleClick.class);
                Logger.d("AOP", "the click method is except=" + except);
                if (except) {
                    Logger.d("AOP", "the click method is except, so proceed it");
                    proceeded = true;
                    onClickBody(listener, view, proceedingJoinPoint);
                    return;
                }
            }
            // No View among the arguments means no tag to read, so the tap proceeds.
            View clickedView = SingleClickAspect.findClickedView(aspect, proceedingJoinPoint.getArgs());
            if (clickedView == null) {
                Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                onClickBody(listener, view, proceedingJoinPoint);
                return;
            }
            // the view tag holds the time of the last accepted click
            Long lastClickTime = (Long) clickedView.getTag(2131755689);
            // First accepted tap on this view stores the current elapsedRealtime.
            if (lastClickTime == null) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                clickedView.setTag(2131755689, SystemClock.elapsedRealtime());
                proceeded = true;
                onClickBody(listener, view, proceedingJoinPoint);
                return;
            }
            // The stored time moves forward only on accepted taps, so the interval always counts
            // from the last time settings were actually opened.
            if (SingleClickAspect.isIntervalPassed(aspect, lastClickTime)) {
                Logger.d("AOP", "the click event time interval is legal, so proceed it");
                clickedView.setTag(2131755689, SystemClock.elapsedRealtime());
                proceeded = true;
                onClickBody(listener, view, proceedingJoinPoint);
                return;
            }
            // Rejected tap: settings is not opened and only a log line is written.
            Logger.d("AOP", "throttle the click event, view id = " + clickedView.getId());
        } catch (Throwable e) {
            // Errors in the gate fall back to opening settings, unless the body had already been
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
        // The tapped view is the only argument of the join point, and that is what findClickedView
        // searches.
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        onClickAround(this, v, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    public static final void onClickBody(WaitSettingsClickListener listener, View view, JoinPoint joinPoint) {
        // Each accepted tap starts a new SettingsActivity. A double tap inside the interval opens
        // it only once, because the gate above blocks the second call.
        listener.activity.startActivity(new Intent(listener.activity, SettingsActivity.class));
    }
}
