/*
 * Starts free playback for premium or VIP users and shows an expiry dialog to anyone else, once
 * the click clears the package's shared throttle. onClick converts the click into an AspectJ join
 * point using a static part set up at class load, then hands it to guardedOnClick with
 * SingleClickAspect's instance. guardedOnClick runs watchFree at most once per click, based on the
 * aspect's enabled switch, the SingleClick annotation and a timestamp tag on the clicked view.
 */
package app.home;

import android.os.SystemClock;
import android.view.View;

import app.aop.SingleClick;
import app.aop.SingleClickAspect;
import app.account.UserManager;
import app.analytics.AnalyticsManager;
import app.ui.dialog.DialogFactory;

import d.j.a.Logger;

import in.inno.jasmin.mvp.home.VideoPlayActivity;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

public class WatchFreeClickListener implements View.OnClickListener {
    public final VideoPlayActivity activity;

    public WatchFreeClickListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    public static final void watchFree(WatchFreeClickListener inst, View v, JoinPoint jp) {
        // Recorded for every click that reaches the body, before the membership check, so clicks
        // that end in the dialog are counted too.
        AnalyticsManager.getInstance().onEvent("watch_video_free");

        // Either flag is enough; a user with neither gets the dialog and no playback.
        if (UserManager.getManager().isPremium() || UserManager.getManager().isVip()) {
            VideoPlayActivity.triggerPlay(inst.activity);
        } else {
            DialogFactory.showVipExpireDialog(inst.activity);
        }
    }

    // Throttles repeated clicks before running the click body.
    public static final void guardedOnClick(WatchFreeClickListener inst, View v, JoinPoint jp, SingleClickAspect aspect, ProceedingJoinPoint anchor) {
        if (!SingleClickAspect.isEnabled(aspect)) {
            watchFree(inst, v, anchor);
            return;
        }

        // Once this is true, a throwable from watchFree is logged and swallowed instead of causing
        // a second call.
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
                    watchFree(inst, v, anchor);
                    return;
                }
            }

            // Null means there is no View to hold a timestamp, and the click proceeds unthrottled.
            View view = SingleClickAspect.findViewIn(aspect, anchor.getArgs());
            if (view == null) {
                Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                watchFree(inst, v, anchor);
                return;
            }

            // The view tag holds the time of the last accepted click.
            Long lastClickTime = (Long) view.getTag(com.trello.rxlifecycle.R.id.tag_single_click_aspect);
            if (lastClickTime == null) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                // The first click stamps the view and proceeds, so throttling only begins from the
                // second click.
                view.setTag(com.trello.rxlifecycle.R.id.tag_single_click_aspect, SystemClock.elapsedRealtime());
                proceeded = true;
                watchFree(inst, v, anchor);
            } else {
                // For example, a click is accepted at 2000 and the view is tapped again at 2100:
                // if checkIntervalElapsed(2000) is false the tap is dropped and 2000 stays, so the
                // next tap is still measured from 2000.
                if (SingleClickAspect.checkIntervalElapsed(aspect, lastClickTime)) {
                    Logger.d("AOP", "the click event time interval is legal, so proceed it");
                    view.setTag(com.trello.rxlifecycle.R.id.tag_single_click_aspect, SystemClock.elapsedRealtime());
                    proceeded = true;
                    watchFree(inst, v, anchor);
                } else {
                    Logger.d("AOP", "throttle the click event, view id = " + view.getId());
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            Logger.d("AOP", throwable.getMessage());
            if (!proceeded) {
                watchFree(inst, v, anchor);
            }
        }
    }

    static {
        // clickPoint is null until this runs, and every onClick passes it to makeJP.
        initJoinPoints();
    }

    @Override
    public void onClick(View v) {
        JoinPoint clickPoint = Factory.makeJP(WatchFreeClickListener.clickPoint, this, this, v);
        WatchFreeClickListener.guardedOnClick(this, v, clickPoint, SingleClickAspect.getInstance(), (ProceedingJoinPoint) clickPoint);
    }

    public static JoinPoint.StaticPart clickPoint;

    public static void initJoinPoints() {
        Factory factory = new Factory("VideoPlayActivity.java", WatchFreeClickListener.class);
        // One static part per class describes onClick(View) as a public void method execution.
        WatchFreeClickListener.clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "in.inno.jasmin.mvp.home.VideoPlayActivity$9", "android.view.View", "v", "", "void"), 188);
    }
}
