/*
 * Handles a cancel tap on the match-success screen. Each click is wrapped in an AspectJ join point
 * and handed to throttleClick. throttleClick uses the SingleClickAspect settings and a timestamp
 * stored on the clicked view to decide whether to run proceedClick or drop the tap. proceedClick
 * logs an analytics event, asks the activity's presenter to cancel the match and finishes the
 * activity. The static join-point description is built once, when the class loads, and reused for
 * every click.
 */
package app.quickmatch.ui;

import android.os.SystemClock;
import android.view.View;

import app.analytics.AnalyticsManager;
import app.aop.SingleClick;
import app.aop.SingleClickAspect;

import in.inno.jasmin.mvp.video.match.an.AnQuickMatchActivity;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

import d.j.a.Logger;

public class CancelMatchClickListener implements View.OnClickListener {

    public final AnQuickMatchActivity activity;

    public CancelMatchClickListener(AnQuickMatchActivity activity) {
        this.activity = activity;
    }

    /**
     * Static description of the intercepted onClick(View) method, filled by initJoinPoints from
     * the static block so it exists before the first click.
     */
    public static JoinPoint.StaticPart clickJoinPoint;

    static {
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("AnQuickMatchActivity.java", CancelMatchClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "in.inno.jasmin.mvp.video.match.an.AnQuickMatchActivity$6", "android.view.View", "v", "", "void"), 224);
    }

    @Override
    public void onClick(View v) {
        // A new join point is made for each click. It carries this listener and the clicked view
        // as its only argument, and findViewIn later searches that argument for the view.
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        throttleClick(this, v, joinPoint, SingleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    public static final void proceedClick(CancelMatchClickListener listener, View view, JoinPoint joinPoint) {
        AnalyticsManager.getInstance().onEvent("match_success_cancel_click");
        // cancelMatch contacts the server only when a host was matched and a room id is set, so
        // after a failed search this only closes the screen.
        listener.activity.mPresenter.cancelMatch();
        listener.activity.finish();
    }

    public static final void throttleClick(CancelMatchClickListener listener, View view, JoinPoint joinPoint, SingleClickAspect singleClickAspect, ProceedingJoinPoint proceedingJoinPoint) {
        if (!SingleClickAspect.isEnabled(singleClickAspect)) {
            proceedClick(listener, view, proceedingJoinPoint);
            return;
        }
        // Set just before each proceedClick call, so that if proceedClick itself throws, the catch
        // block does not run the click a second time.
        boolean proceeded = false;
        try {
            Signature signature = proceedingJoinPoint.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                // A method marked @SingleClick is exempt from throttling and runs at once.
                boolean hasAnnotation = method != null && method.isAnnotationPresent(SingleClick.class);
                Logger.d("AOP", "the click method is except=" + hasAnnotation);
                if (hasAnnotation) {
                    Logger.d("AOP", "the click method is except, so proceed it");
                    proceeded = true;
                    proceedClick(listener, view, proceedingJoinPoint);
                    return;
                }
            }
            View singleViewClicked = SingleClickAspect.findViewIn(singleClickAspect, proceedingJoinPoint.getArgs());
            if (singleViewClicked == null) {
                Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                proceedClick(listener, view, proceedingJoinPoint);
                return;
            }
            // The tag under this key holds the elapsedRealtime of the view's last accepted click.
            // It is rewritten only when a click goes through, so rapid taps are measured from the
            // last accepted tap rather than the last attempt.
            Long longValue = (Long) singleViewClicked.getTag(2131755689);
            if (longValue == null) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                singleViewClicked.setTag(2131755689, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                proceedClick(listener, view, proceedingJoinPoint);
            } else if (SingleClickAspect.checkIntervalElapsed(singleClickAspect, longValue.longValue())) {
                Logger.d("AOP", "the click event time interval is legal, so proceed it");
                singleViewClicked.setTag(2131755689, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                proceedClick(listener, view, proceedingJoinPoint);
            } else {
                Logger.d("AOP", "throttle the click event, view id = " + singleViewClicked.getId());
            }
        } catch (Throwable th) {
            th.printStackTrace();
            Logger.d("AOP", th.getMessage());
            // If the throttling logic fails before the click ran, the click still runs once
            // instead of being lost.
            if (!proceeded) {
                proceedClick(listener, view, proceedingJoinPoint);
            }
        }
    }
}
