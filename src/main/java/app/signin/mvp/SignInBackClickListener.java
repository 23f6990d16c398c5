/*
 * Finishes SignInActivity on click, but only after onClickAspect lets the click through
 * SingleClickAspect's per-view throttle. onClick wraps this listener and the clicked view in a
 * join point built from the static clickPointcut. onClickAspect then reads the method signature
 * and the view from that join point. The pointcut is set in the static initializer before any
 * instance can be created.
 */
package app.signin.mvp;

import android.os.SystemClock;
import android.view.View;

import app.aop.SingleClick;
import app.aop.SingleClickAspect;

import d.j.a.Logger;

import in.inno.jasmin.mvp.signin.SignInActivity;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

public class SignInBackClickListener implements View.OnClickListener {

    /**
     * Shared description of onClick(View v) used for every join point. initPointcut assigns it
     * once, when the class initializes.
     */
    public static JoinPoint.StaticPart clickPointcut;

    /**
     * The activity that onBackClicked finishes.
     */
    public final SignInActivity activity;

    public SignInBackClickListener(SignInActivity activity) {
        this.activity = activity;
    }

    static {
        initPointcut();
    }

    public static void initPointcut() {
        Factory factory = new Factory("SignInActivity.java", SignInBackClickListener.class);
        // Describes onClick(View v) on SignInActivity$1. getSignature hands this back later so the
        // @SingleClick check can inspect the method.
        clickPointcut = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "in.inno.jasmin.mvp.signin.SignInActivity$1", "android.view.View", "v", "", "void"), 86);
    }

    @Override
    public void onClick(View v) {
        // The join point's only argument is v, which findViewIn later searches for.
        JoinPoint point = Factory.makeJP(clickPointcut, this, this, v);
        onClickAspect(this, v, point, SingleClickAspect.getInstance(), (ProceedingJoinPoint) point);
    }

    // Runs the click body unless the same view was clicked again within the throttle interval.
    public static final void onClickAspect(SignInBackClickListener object, View v, JoinPoint point, SingleClickAspect aspectOf, ProceedingJoinPoint joinPoint) {
        // With the aspect disabled, every click finishes the activity, unthrottled.
        if (!SingleClickAspect.isEnabled(aspectOf)) {
            onBackClicked(object, v, joinPoint);
            return;
        }
        // Tracks whether onBackClicked has been entered, so the catch block neither finishes twice
        // nor skips finishing.
        boolean proceeded = false;
        try {
            Signature signature = joinPoint.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                // @SingleClick on the resolved method opts it out of throttling. A null method is
                // not opted out.
                boolean isExcept = (method != null) && method.isAnnotationPresent(SingleClick.class);
                Logger.d("AOP", "the click method is except=" + isExcept);
                if (isExcept) {
                    Logger.d("AOP", "the click method is except, so proceed it");
                    proceeded = true;
                    onBackClicked(object, v, joinPoint);
                    return;
                }
            }
            View view = SingleClickAspect.findViewIn(aspectOf, joinPoint.getArgs());
            // With no view among the arguments there is no tag to compare, so the click goes
            // through.
            if (view == null) {
                Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                onBackClicked(object, v, joinPoint);
                return;
            }
            // The time of the last accepted click is kept in a view tag. Every click listener here
            // uses the same key.
            Long cacheTime = (Long) view.getTag(2131755689);
            // First click on this view: store the current elapsedRealtime and finish.
            if (cacheTime == null) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                view.setTag(2131755689, SystemClock.elapsedRealtime());
                proceeded = true;
                onBackClicked(object, v, joinPoint);
                return;
            }
            // For example, with the tag at 5000 and a tap at 5300: if checkIntervalElapsed rejects
            // it, the tag stays 5000 and nothing runs; if it accepts, the tag becomes 5300 and the
            // activity finishes.
            if (SingleClickAspect.checkIntervalElapsed(aspectOf, cacheTime)) {
                Logger.d("AOP", "the click event time interval is legal, so proceed it");
                view.setTag(2131755689, SystemClock.elapsedRealtime());
                proceeded = true;
                onBackClicked(object, v, joinPoint);
                return;
            }
            // The throttled click does nothing and leaves the stored time unchanged.
            Logger.d("AOP", "throttle the click event, view id = " + view.getId());
        } catch (Throwable e) {
            e.printStackTrace();
            Logger.d("AOP", e.getMessage());
            // A failure in the checks before onBackClicked started still finishes the activity. A
            // failure thrown from finish itself is only logged.
            if (!proceeded) {
                onBackClicked(object, v, joinPoint);
            }
        }
    }

    public static final void onBackClicked(SignInBackClickListener object, View v, JoinPoint point) {
        object.activity.finish();
    }
}
