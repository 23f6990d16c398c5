/*
 * Opens the followers screen when its view is clicked, but first passes the click through the
 * SingleClickAspect throttle. onClick wraps the call in an AspectJ join point built from the
 * static part set up at class load, and aroundClick decides whether openFollowers runs. The time
 * of the last accepted click is stored as a tag on the View found among the join point arguments,
 * so throttle state belongs to that view rather than to this listener.
 */
package app.mvp.me.listener;

import android.os.SystemClock;
import android.view.View;

import app.aop.SingleClick;
import app.aop.SingleClickAspect;

import d.j.a.Logger;

import in.inno.jasmin.login.LoginManager;
import in.inno.jasmin.mvp.me.MeFragment;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

public class FollowersClickListener implements View.OnClickListener {

    /**
     * Built once by the static block before any instance exists; every onClick reuses it to
     * describe the advised method.
     */
    public static JoinPoint.StaticPart staticPart;

    public final MeFragment meFragment;

    static {
        initStaticPart();
    }

    public FollowersClickListener(MeFragment meFragment) {
        this.meFragment = meFragment;
    }

    public static void initStaticPart() {
        Factory factory = new Factory("MeFragment.java", FollowersClickListener.class);
        // The signature built here is what aroundClick later reads back through getSignature when
        // it looks for SingleClick.
        staticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "in.inno.jasmin.mvp.me.MeFragment$6", "android.view.View", "v",
                        "", "void"), 245);
    }

    @Override
    public void onClick(View v) {
        // The clicked view is the single argument, which lets findViewIn locate it among getArgs.
        JoinPoint thisJoinPoint = Factory.makeJP(staticPart, this, this, v);
        aroundClick(this, v, thisJoinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) thisJoinPoint);
    }

    // Throttles repeated clicks; methods carrying SingleClick are always let through.
    public static final void aroundClick(FollowersClickListener clickListener, View view, JoinPoint thisJoinPoint, SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        if (!SingleClickAspect.isEnabled(aspect)) {
            openFollowers(clickListener, view, proceedingJoinPoint);
            return;
        }
        // Set before each call of openFollowers, so the catch block never runs the action a second
        // time.
        boolean proceeded = false;
        try {
            Signature signature = proceedingJoinPoint.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                boolean isExcepted = false;
                if (method != null) {
                    SingleClick click = method.getAnnotation(SingleClick.class);
                    if (click != null) {
                        isExcepted = true;
                    }
                }
                Logger.d("AOP", "the click method is except=" + isExcepted);
                if (isExcepted) {
                    Logger.d("AOP", "the click method is except, so proceed it");
                    proceeded = true;
                    openFollowers(clickListener, view, proceedingJoinPoint);
                    return;
                }
            }
            // With no View among the arguments there is nowhere to keep a timestamp, so the click
            // passes unthrottled.
            View targetView = SingleClickAspect.findViewIn(aspect, proceedingJoinPoint.getArgs());
            if (targetView == null) {
                Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                openFollowers(clickListener, view, proceedingJoinPoint);
                return;
            }
            // view tag key holding the time of the last accepted click
            Long lastClickTime = (Long) targetView.getTag(2131755689);
            if (lastClickTime == null) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                targetView.setTag(2131755689, SystemClock.elapsedRealtime());
                proceeded = true;
                openFollowers(clickListener, view, proceedingJoinPoint);
                return;
            }
            // The stamp is only renewed on accepted clicks, so the interval counts from the last
            // click that ran, not from the last attempt.
            if (SingleClickAspect.checkIntervalElapsed(aspect, lastClickTime)) {
                Logger.d("AOP", "the click event time interval is legal, so proceed it");
                targetView.setTag(2131755689, SystemClock.elapsedRealtime());
                proceeded = true;
                openFollowers(clickListener, view, proceedingJoinPoint);
                return;
            }
            // Dropped click: the tag keeps its old time and nothing runs.
            Logger.d("AOP", "throttle the click event, view id = " + targetView.getId());
        } catch (Throwable e) {
            e.printStackTrace();
            Logger.d("AOP", e.getMessage());
            // If the action itself threw, proceeded is already true and the error is only logged.
            if (!proceeded) {
                openFollowers(clickListener, view, proceedingJoinPoint);
            }
        }
    }

    public static final void openFollowers(FollowersClickListener clickListener, View v, JoinPoint thisJoinPoint) {
        LoginManager.getInstance().goFollowers(clickListener.meFragment.getContext());
    }
}
