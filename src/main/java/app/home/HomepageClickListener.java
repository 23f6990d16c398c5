/*
 * Opens the homepage for the current video's aid through LoginManager, but only for clicks that
 * pass the throttle. A click enters onClick, becomes an AspectJ join point built from a static
 * part prepared once per class, and goes to guardedOnClick along with SingleClickAspect's shared
 * instance. guardedOnClick runs openHomepage at most once per click, choosing by the aspect's
 * enabled switch, the SingleClick annotation and a Long timestamp kept in a view tag.
 */
package app.home;

import android.os.SystemClock;
import android.view.View;

import app.aop.SingleClick;
import app.aop.SingleClickAspect;
import app.analytics.AnalyticsManager;

import d.j.a.Logger;

import in.inno.jasmin.login.LoginManager;
import in.inno.jasmin.mvp.home.VideoPlayActivity;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

public class HomepageClickListener implements View.OnClickListener {
    public final VideoPlayActivity activity;

    public HomepageClickListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns silently when the activity has no video info yet, so neither navigation nor
     * analytics happen.
     */
    public static final void openHomepage(HomepageClickListener inst, View v, JoinPoint jp) {
        if (VideoPlayActivity.getVideoInfo(inst.activity) == null) {
            return;
        }

        LoginManager.getInstance().toHomePageWithAid(inst.activity, VideoPlayActivity.getVideoInfo(inst.activity).aid);
        // The event is recorded after the navigation call returns, so a throw from that call skips
        // the event.
        AnalyticsManager.getInstance().onEvent("video_gohomepage");
    }

    // Throttles repeated clicks before running the click body.
    public static final void guardedOnClick(HomepageClickListener inst, View v, JoinPoint jp, SingleClickAspect aspect, ProceedingJoinPoint anchor) {
        // A disabled aspect means no throttling at all: every click opens the homepage.
        if (!SingleClickAspect.isEnabled(aspect)) {
            openHomepage(inst, v, anchor);
            return;
        }

        // Lets the catch block tell a failure before the body from one inside it; only the former
        // leads to running the body.
        boolean proceeded = false;
        try {
            boolean isExcept = false;
            Signature signature = anchor.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                if (method != null) {
                    isExcept = method.isAnnotationPresent(SingleClick.class);
                }

                Logger.d("AOP", "the click method is except=" + isExcept);
                if (isExcept) {
                    Logger.d("AOP", "the click method is except, so proceed it");
                    proceeded = true;
                    openHomepage(inst, v, anchor);
                    return;
                }
            }

            // Looks among the join point's arguments, here just the clicked view, for a View to
            // carry the timestamp tag; null lets the click go straight through.
            View view = SingleClickAspect.findViewIn(aspect, anchor.getArgs());
            if (view == null) {
                Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                openHomepage(inst, v, anchor);
                return;
            }

            // The view tag holds the time of the last accepted click.
            Long lastClickTime = (Long) view.getTag(com.trello.rxlifecycle.R.id.tag_single_click_aspect);
            if (lastClickTime == null) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                view.setTag(com.trello.rxlifecycle.R.id.tag_single_click_aspect, SystemClock.elapsedRealtime());
                proceeded = true;
                openHomepage(inst, v, anchor);
            } else {
                // The view is stamped again only when a click is accepted, so the first tap of a
                // rapid burst opens the homepage and the rejected taps do not push the window
                // forward.
                if (SingleClickAspect.checkIntervalElapsed(aspect, lastClickTime)) {
                    Logger.d("AOP", "the click event time interval is legal, so proceed it");
                    view.setTag(com.trello.rxlifecycle.R.id.tag_single_click_aspect, SystemClock.elapsedRealtime());
                    proceeded = true;
                    openHomepage(inst, v, anchor);
                } else {
                    Logger.d("AOP", "throttle the click event, view id = " + view.getId());
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            Logger.d("AOP", throwable.getMessage());
            if (!proceeded) {
                openHomepage(inst, v, anchor);
            }
        }
    }

    static {
        initJoinPoints();
    }

    @Override
    public void onClick(View v) {
        JoinPoint clickPoint = Factory.makeJP(HomepageClickListener.clickPoint, this, this, v);
        HomepageClickListener.guardedOnClick(this, v, clickPoint, SingleClickAspect.getInstance(), (ProceedingJoinPoint) clickPoint);
    }

    public static JoinPoint.StaticPart clickPoint;

    public static void initJoinPoints() {
        Factory factory = new Factory("VideoPlayActivity.java", HomepageClickListener.class);
        // The static part names onClick(View) as a public void method execution and is shared by
        // every instance.
        HomepageClickListener.clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "in.inno.jasmin.mvp.home.VideoPlayActivity$6", "android.view.View", "v", "", "void"), 147);
    }
}
