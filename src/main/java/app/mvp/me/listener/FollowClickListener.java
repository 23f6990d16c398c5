/*
 * Opens the following screen for the fragment's context, but only after each click passes a
 * per-view throttle. onClick wraps the click in a join point and hands it, with the shared
 * SingleClickAspect, to aroundFollowClick, which decides whether followAction runs. The last
 * accepted click time is stored as a tag on the clicked view. The static join-point descriptor is
 * built once, when the class loads, and reused for every click.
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

public class FollowClickListener implements View.OnClickListener {

    public final MeFragment fragment;

    public FollowClickListener(MeFragment fragment){
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        // The listener is recorded as both this and target, and v is the only argument, which
        // findViewIn later reads back.
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        aroundFollowClick(this, v, joinPoint, SingleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    public static final void followAction(FollowClickListener listener, View v, JoinPoint joinPoint) {
        LoginManager.getInstance().goFollowing(listener.fragment.getContext());
    }

    // AspectJ related
    public static JoinPoint.StaticPart clickJoinPoint;
    static {
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("MeFragment.java", FollowClickListener.class);
        // This signature describes a public void onClick(View); aroundFollowClick resolves its
        // Method to look for the SingleClick annotation.
        clickJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "in.inno.jasmin.mvp.me.MeFragment$7", "android.view.View", "v", "", "void"), 252);
    }

    public static final void aroundFollowClick(FollowClickListener listener, View v, JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint joinPointCompat) {
        // With the aspect disabled, the action runs at once and no timestamp is written.
        if (!SingleClickAspect.isEnabled(aspect)) {
            followAction(listener, v, joinPointCompat);
            return;
        }

        // Set just before the action starts, so the catch block runs the action only when the
        // failure came earlier, and never runs it twice.
        boolean proceeded = false;
        try {
            Signature signature = joinPointCompat.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature)signature).getMethod();
                boolean exceptedAno = method != null && method.isAnnotationPresent(SingleClick.class);
                Logger.d("AOP", "the click method is except=" + exceptedAno);
                if (exceptedAno) {
                    Logger.d("AOP", "the click method is except, so proceed it");
                    proceeded = true;
                    followAction(listener, v, joinPointCompat);
                    return;
                }
            }

            View eventViewCompat = SingleClickAspect.findViewIn(aspect, joinPointCompat.getArgs());
            if (eventViewCompat == null) {
                Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                followAction(listener, v, joinPointCompat);
                return;
            }

            // Key 2131755689 holds the elapsedRealtime of the last accepted click; the other click
            // listeners here use the same key.
            Long timeTag = (Long) eventViewCompat.getTag(2131755689);
            if (timeTag == null) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                eventViewCompat.setTag(2131755689, SystemClock.elapsedRealtime());
                proceeded = true;
                followAction(listener, v, joinPointCompat);
            } else if (SingleClickAspect.checkIntervalElapsed(aspect, timeTag)) {
                Logger.d("AOP", "the click event time interval is legal, so proceed it");
                eventViewCompat.setTag(2131755689, SystemClock.elapsedRealtime());
                proceeded = true;
                followAction(listener, v, joinPointCompat);
            } else {
                Logger.d("AOP", "throttle the click event, view id = " + eventViewCompat.getId());
            }
        } catch (Throwable throwable) {
            // Every Throwable, including one thrown by the action, is logged and swallowed here.
            throwable.printStackTrace();
            Logger.d("AOP", throwable.getMessage());
            if (!proceeded) {
                followAction(listener, v, joinPointCompat);
            }
        }
    }
}
