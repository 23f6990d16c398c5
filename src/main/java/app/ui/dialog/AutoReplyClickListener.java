/*
 * Handles a click that leaves a dialog for the auto-reply screen. The click records an analytics
 * event, starts AutoReplyActivity and dismisses the dialog. onClick builds a join point from the
 * static part prepared in the class initializer and hands it to aroundClick. aroundClick either
 * runs openAutoReply now or drops the click as a repeat. The repeat check uses the elapsedRealtime
 * stamp of the last accepted click, stored as a tag on the clicked view, so any code reading that
 * tag id sees the same state.
 */
package app.ui.dialog;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.aop.SingleClick;
import app.aop.SingleClickAspect;
import app.analytics.AnalyticsManager;
import d.j.a.Logger;

import in.inno.jasmin.R;
import in.inno.jasmin.mvp.me.reply.AutoReplyActivity;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

public final class AutoReplyClickListener implements View.OnClickListener {

    /**
     * Set by the static block before any instance exists, so onClick can always pass it to
     * Factory.makeJP. Every click reuses this one static part.
     */
    public static JoinPoint.StaticPart onClickStaticPart;

    static {
        initJoinPoints();
    }

    /**
     * Context handed to the auto-reply activity launcher.
     */
    public final Context context;

    public final AlertDialog dialog;

    public AutoReplyClickListener(Context context, AlertDialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("DialogFactory.java", AutoReplyClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "in.inno.jasmin.widgets.dialog.DialogFactory$47", "android.view.View", "v", "", "void"),
                1247);
    }

    /**
     * The steps run in a fixed order: the analytics event is sent first, then the activity is
     * started, and only then is the dialog dismissed. If the launch fails, the event is already
     * recorded and the dialog is still showing.
     */
    public static final void openAutoReply(AutoReplyClickListener autoReplyClickListener, View view, JoinPoint joinPoint) {
        AnalyticsManager.getInstance().onEvent("dialog_click_goto_auto_reply");
        AutoReplyActivity.Launcher.startActivity(autoReplyClickListener.context);
        autoReplyClickListener.dialog.dismiss();
    }

    // Runs the click body unless the same view was clicked again within the throttle interval.
    public static final void aroundClick(AutoReplyClickListener autoReplyClickListener, View v, JoinPoint thisJoinPoint, SingleClickAspect singleClickAspect, ProceedingJoinPoint proceedingJoinPoint) {
        boolean isExcept = false;
        // With the aspect switched off, the body runs directly and outside the try block, so any
        // exception from it reaches the caller instead of being logged.
        if (!SingleClickAspect.isEnabled(singleClickAspect)) {
            openAutoReply(autoReplyClickListener, v, proceedingJoinPoint);
            return;
        }
        // Set just before each call to the body so the catch block can tell whether the body
        // already ran. Without it, an exception thrown by the body itself would make the catch run
        // it a second time.
        boolean proceeded = false;
        try {
            Signature signature = proceedingJoinPoint.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                // A resolved method carrying SingleClick is exempt from throttling: the body runs
                // at once and no timestamp is read or written. A throwable while resolving the
                // method ends in the catch block, which still runs the body.
                if (method != null && method.isAnnotationPresent(SingleClick.class)) {
                    isExcept = true;
                }
                Logger.d("AOP", "the click method is except=" + isExcept);
                if (isExcept) {
                    Logger.d("AOP", "the click method is except, so proceed it");
                    proceeded = true;
                    openAutoReply(autoReplyClickListener, v, proceedingJoinPoint);
                    return;
                }
            }
            // When no view can be picked from the join point arguments, there is nothing to stamp,
            // so the click runs without throttling.
            View clickedView = SingleClickAspect.findViewIn(singleClickAspect, proceedingJoinPoint.getArgs());
            if (clickedView == null) {
                Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                openAutoReply(autoReplyClickListener, v, proceedingJoinPoint);
                return;
            }
            // Holds the elapsedRealtime value of the last accepted click, or null before the first
            // one. A value of another type under this id makes the cast throw, and the catch block
            // then runs the body.
            Long lastClickTimestamp = (Long) clickedView.getTag(R.id.single_click_aspect_tag);
            if (lastClickTimestamp == null) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                // elapsedRealtime counts milliseconds since boot and ignores wall-clock changes,
                // so adjusting the clock cannot shorten or lengthen the interval.
                clickedView.setTag(R.id.single_click_aspect_tag, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                openAutoReply(autoReplyClickListener, v, proceedingJoinPoint);
            } else if (SingleClickAspect.checkIntervalElapsed(singleClickAspect, lastClickTimestamp.longValue())) {
                Logger.d("AOP", "the click event time interval is legal, so proceed it");
                // The stamp is refreshed only on accepted clicks. Example: accepted at 10000 ms
                // and rejected at 10300 ms; a click at 10600 ms is checked against 10000, not
                // 10300.
                clickedView.setTag(R.id.single_click_aspect_tag, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                openAutoReply(autoReplyClickListener, v, proceedingJoinPoint);
            } else {
                // A throttled click is only logged: the dialog stays open and no event is sent.
                Logger.d("AOP", "throttle the click event, view id = " + clickedView.getId());
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            Logger.d("AOP", throwable.getMessage());
            if (!proceeded) {
                openAutoReply(autoReplyClickListener, v, proceedingJoinPoint);
            }
        }
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        // Each click gets a fresh join point carrying this listener as both this and target, with
        // the view as its only argument; findViewIn searches those arguments.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
        aroundClick(this, view, joinPoint, SingleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }
}
