/*
 * Handles taps on home-page video items by wrapping each tap in an AspectJ join point and passing
 * it through a click throttle; an accepted tap opens the video player for the item at that
 * position. The static initializer builds the method description once per class load. onItemClick
 * then creates a per-click join point carrying adapter, view and boxed position, and
 * throttleOnItemClick decides whether openVideoPlay runs. The only state kept between clicks is a
 * time stamp stored on the clicked View under R.id.click_time.
 */
package app.home;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.aop.SingleClick;
import app.aop.SingleClickAspect;
import app.im.ImManager;

import d.j.a.Logger;

import in.inno.jasmin.R;
import in.inno.jasmin.model.response.UserVideoResponse;
import in.inno.jasmin.mvp.home.HomePageActivity;
import in.inno.jasmin.mvp.home.VideoPlayActivity;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class HomePageItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Static description of the intercepted method, shared by every instance and set in the static
     * block before any onItemClick can run.
     */
    public static JoinPoint.StaticPart clickJoinPoint;

    public final HomePageActivity activity;

    public HomePageItemClickListener(HomePageActivity activity) {
        this.activity = activity;
    }

    static {
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("HomePageActivity.java", HomePageItemClickListener.class);
        // Describes a public void onItemClick(BaseQuickAdapter, View, int) declared on a nested
        // class of HomePageActivity; the throttle reflects on this signature to look for the
        // SingleClick annotation.
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick", "in.inno.jasmin.mvp.home.HomePageActivity$1", "com.chad.library.adapter.base.BaseQuickAdapter:android.view.View:int", "adapter:view:position", "", "void"), 212);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Position is boxed so the join point's args match the declared parameter list; findViewIn
        // later searches these args for the View.
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, new Object[]{adapter, view, Conversions.intObject(position)});
        throttleOnItemClick(this, adapter, view, position, joinPoint, SingleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    // Runs the click body unless the same view was clicked again too soon.
    public static final void throttleOnItemClick(HomePageItemClickListener homePageItemClickListener, BaseQuickAdapter baseQuickAdapter, View view, int position, JoinPoint joinPoint, SingleClickAspect singleClickAspect, ProceedingJoinPoint proceedingJoinPoint) {
        // With the aspect switched off the click always runs, outside the try block, so an
        // exception from openVideoPlay propagates to the caller.
        if (!SingleClickAspect.isEnabled(singleClickAspect)) {
            openVideoPlay(homePageItemClickListener, baseQuickAdapter, view, position, proceedingJoinPoint);
            return;
        }
        // Set just before each call to openVideoPlay. The catch block uses it to tell a failure in
        // the throttle logic (run the click anyway) from a failure inside the click body (do not
        // run it twice).
        boolean proceeded = false;
        try {
            Signature signature = proceedingJoinPoint.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                boolean flag = false;
                // A SingleClick annotation on the resolved method exempts it from throttling; a
                // null method, or a signature that isn't a MethodSignature, falls through to the
                // time check.
                if ((method != null) && method.isAnnotationPresent(SingleClick.class)) {
                    flag = true;
                }
                Logger.d("AOP", "the click method is except=" + flag);
                if (flag) {
                    Logger.d("AOP", "the click method is except, so proceed it");
                    proceeded = true;
                    openVideoPlay(homePageItemClickListener, baseQuickAdapter, view, position, proceedingJoinPoint);
                    return;
                }
            }
            View clickedView = SingleClickAspect.findViewIn(singleClickAspect, proceedingJoinPoint.getArgs());
            if (clickedView == null) {
                Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                openVideoPlay(homePageItemClickListener, baseQuickAdapter, view, position, proceedingJoinPoint);
                return;
            }
            Long clickTime = (Long) clickedView.getTag(R.id.click_time);
            if (clickTime == null) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                // elapsedRealtime is monotonic, so changing the wall clock cannot shorten or
                // stretch the throttle window.
                clickedView.setTag(R.id.click_time, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                openVideoPlay(homePageItemClickListener, baseQuickAdapter, view, position, proceedingJoinPoint);
                return;
            }
            long lastClickTime = clickTime.longValue();
            if (SingleClickAspect.checkIntervalElapsed(singleClickAspect, lastClickTime)) {
                Logger.d("AOP", "the click event time interval is legal, so proceed it");
                // The stamp is refreshed only when a click proceeds; dropped clicks leave it
                // alone, so the window is measured from the last accepted tap rather than the last
                // attempt.
                clickedView.setTag(R.id.click_time, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                openVideoPlay(homePageItemClickListener, baseQuickAdapter, view, position, proceedingJoinPoint);
                return;
            }
            // Reaching here means the click is dropped: nothing runs and the stored time is
            // unchanged.
            Logger.d("AOP", "throttle the click event, view id = " + clickedView.getId());
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            Logger.d("AOP", throwable.getMessage());
            if (!proceeded) {
                openVideoPlay(homePageItemClickListener, baseQuickAdapter, view, position, proceedingJoinPoint);
            }
        }
    }

    public static final void openVideoPlay(HomePageItemClickListener homePageItemClickListener, BaseQuickAdapter baseQuickAdapter, View view, int position, JoinPoint joinPoint) {
        ImManager.getInstance().sendFuncScene(2, HomePageActivity.getUserId2(homePageItemClickListener.activity));
        Intent intent = new Intent(homePageItemClickListener.activity, VideoPlayActivity.class);
        // The extra carries only the item's vid, not the whole UserVideoResponse; get(position)
        // throws if the video list is shorter than position + 1.
        intent.putExtra("intent_video_bean", ((UserVideoResponse) HomePageActivity.getVideoList(homePageItemClickListener.activity).get(position)).vid);
        homePageItemClickListener.activity.startActivity(intent);
    }
}
