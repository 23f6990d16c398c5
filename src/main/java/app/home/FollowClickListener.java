/*
 * Sets the current video's followed flag and asks the presenter to follow its aid, behind the
 * click throttle shared by this package's listeners. onClick builds an AspectJ join point and
 * hands it to guardedOnClick with the SingleClickAspect singleton. guardedOnClick consults the
 * aspect's switch, the SingleClick annotation and a timestamp tagged on the clicked view before
 * calling followVideo. The video info and presenter are read from the activity on every use rather
 * than kept here.
 */
package app.home;

import android.os.SystemClock;
import android.view.View;

import app.aop.SingleClick;
import app.aop.SingleClickAspect;
import app.analytics.AnalyticsManager;

import d.j.a.Logger;

import in.inno.jasmin.mvp.home.VideoPlayActivity;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

public class FollowClickListener implements View.OnClickListener {
    public final VideoPlayActivity activity;
    public FollowClickListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    /**
     * A null video info makes the click a no-op: no flag change, no request and no analytics
     * event.
     */
    public static final void followVideo(FollowClickListener inst, View v, JoinPoint jp) {
        if (VideoPlayActivity.getVideoInfo(inst.activity) == null) {
            return;
        }

        // The local flag is set before the presenter call, so it reads true while the request is
        // pending, and nothing here resets it afterwards.
        VideoPlayActivity.getVideoInfo(inst.activity).isFollowed = true;
        VideoPlayActivity.getPresenter(inst.activity).follow(VideoPlayActivity.getVideoInfo(inst.activity).aid);
        // Logged only after the follow request is issued, so throttled clicks are never counted.
        AnalyticsManager.getInstance().onEvent("video_play_follow");
    }

    // Throttles repeated clicks before running the click body.
    public static final void guardedOnClick(FollowClickListener inst, View v, JoinPoint jp, SingleClickAspect aspect, ProceedingJoinPoint anchor) {
        if (!SingleClickAspect.isEnabled(aspect)) {
            followVideo(inst, v, anchor);
            return;
        }

        // Guards the catch block: once the body has been entered, a throwable from it is logged
        // and not followed by a second attempt.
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
                    followVideo(inst, v, anchor);
                    return;
                }
            }

            View view = SingleClickAspect.findViewIn(aspect, anchor.getArgs());
            if (view == null) {
                Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                followVideo(inst, v, anchor);
                return;
            }

            // The view tag holds the time of the last accepted click.
            Long lastClickTime = (Long) view.getTag(com.trello.rxlifecycle.R.id.tag_single_click_aspect);
            // On the first click on this view there is nothing to compare with, so the current
            // time is stored and the body runs.
            if (lastClickTime == null) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                view.setTag(com.trello.rxlifecycle.R.id.tag_single_click_aspect, SystemClock.elapsedRealtime());
                proceeded = true;
                followVideo(inst, v, anchor);
            } else {
                // The comparison is against the last accepted click: a click accepted at 1000 and
                // a tap rejected at 1100 still leave the next click measured from 1000.
                if (SingleClickAspect.checkIntervalElapsed(aspect, lastClickTime)) {
                    Logger.d("AOP", "the click event time interval is legal, so proceed it");
                    view.setTag(com.trello.rxlifecycle.R.id.tag_single_click_aspect, SystemClock.elapsedRealtime());
                    proceeded = true;
                    followVideo(inst, v, anchor);
                } else {
                    Logger.d("AOP", "throttle the click event, view id = " + view.getId());
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            Logger.d("AOP", throwable.getMessage());
            if (!proceeded) {
                followVideo(inst, v, anchor);
            }
        }
    }

    static {
        // Class initialization fills clickPoint before any instance exists, which onClick relies
        // on.
        initJoinPoints();
    }

    @Override
    public void onClick(View v) {
        JoinPoint clickPoint = Factory.makeJP(FollowClickListener.clickPoint, this, this, v);
        FollowClickListener.guardedOnClick(this, v, clickPoint, SingleClickAspect.getInstance(), (ProceedingJoinPoint) clickPoint);
    }

    public static JoinPoint.StaticPart clickPoint;

    public static void initJoinPoints() {
        Factory factory = new Factory("VideoPlayActivity.java", FollowClickListener.class);
        FollowClickListener.clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "in.inno.jasmin.mvp.home.VideoPlayActivity$4", "android.view.View", "v", "", "void"), 127);
    }
}
