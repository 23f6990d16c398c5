package app.home;

import android.os.SystemClock;
import android.view.View;

import app.analytics.AnalyticsManager;
import app.aop.SingleClick;
import app.aop.SingleClickAspect;

import d.j.a.Logger;

import in.inno.jasmin.R;
import in.inno.jasmin.login.LoginManager;
import in.inno.jasmin.mvp.home.VideoPlayActivity;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click listener for the video play screen that runs each click through SingleClickAspect's
 * repeated-click throttle. onClick builds a join point for the click and calls aroundClick, which
 * decides whether proceedClick runs. proceedClick is skipped when the aspect is enabled and the
 * clicked view was clicked again too soon. When the click goes through and video info is loaded,
 * proceedClick stops the heart animations, opens the home page for the video's owner and logs an
 * analytics event. The static join-point descriptor is created once, when the class is
 * initialised.
 */
public class VideoPlayClickAspect implements View.OnClickListener
{
    public final VideoPlayActivity videoPlayActivity;

    public VideoPlayClickAspect(VideoPlayActivity videoPlayActivity)
    {
        this.videoPlayActivity = videoPlayActivity;
    }

    @Override
    public void onClick(View v)
    {
        // A new join point carrying the clicked view is made for every click, so aroundClick can
        // read the view from its arguments.
        JoinPoint click = Factory.makeJP(clickJoinPoint, this, this, v);
        aroundClick(this, v, click, SingleClickAspect.getInstance(), (ProceedingJoinPoint) click);
    }

    /**
     * Static descriptor shared by all clicks. It is set in the static block before any instance
     * exists.
     */
    public static JoinPoint.StaticPart clickJoinPoint;

    static
    {
        initJoinPoints();
    }

    public static void initJoinPoints()
    {
        Factory factory = new Factory("VideoPlayActivity.java", VideoPlayClickAspect.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "in.inno.jasmin.mvp.home.VideoPlayActivity$1",
                "android.view.View", "v", "", "void"), 90);
    }

    /**
     * Each path below reaches proceedClick at most once. The proceeded flag records whether it has
     * been called, so the catch block does not call it a second time.
     */
    public static final void aroundClick(VideoPlayClickAspect videoPlayClickAspect, View v, JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint)
    {
        // With the aspect disabled, the click runs straight away and no click time is recorded.
        if (!SingleClickAspect.isEnabled(aspect))
        {
            proceedClick(videoPlayClickAspect, v, proceedingJoinPoint);
            return;
        }

        boolean proceeded = false;
        try
        {
            String tag = "AOP";
            Signature signature = proceedingJoinPoint.getSignature();
            if (signature instanceof MethodSignature)
            {
                MethodSignature methodSignature = (MethodSignature) signature;
                Method method = methodSignature.getMethod();
                // A method carrying the SingleClick annotation bypasses the throttle. A null
                // method or a non-method signature falls through to the view check.
                boolean isExcepted = method != null && method.isAnnotationPresent(SingleClick.class);
                Logger.d(tag, "the click method is except=" + isExcepted);
                if (isExcepted)
                {
                    Logger.d(tag, "the click method is except, so proceed it");
                    proceeded = true;
                    proceedClick(videoPlayClickAspect, v, proceedingJoinPoint);
                    return;
                }
            }

            // find the View of the method parameter
            Object[] args = proceedingJoinPoint.getArgs();
            // Without a View among the arguments there is nothing to attach a click time to, so
            // the click runs unthrottled.
            View view = SingleClickAspect.findViewIn(aspect, args);
            if (view == null)
            {
                Logger.d(tag, "unknown type method, so proceed it");
                proceeded = true;
                proceedClick(videoPlayClickAspect, v, proceedingJoinPoint);
                return;
            }

            // throttle the click event
            Long lastClickTime = (Long) view.getTag(R.string.app_clicktime);
            // The last click time is stored as a tag on the view itself, so each view is throttled
            // on its own. The first click only records the time.
            if (lastClickTime == null)
            {
                Logger.d(tag, "the click event is first time, so proceed it");
                view.setTag(R.string.app_clicktime, SystemClock.elapsedRealtime());
                proceeded = true;
                proceedClick(videoPlayClickAspect, v, proceedingJoinPoint);
                return;
            }

            // A later click runs only if the aspect judges the interval since the stored time as
            // elapsed. Only a click that runs updates the stored time, so a throttled click does
            // not restart the interval.
            boolean isLegal = SingleClickAspect.checkIntervalElapsed(aspect, lastClickTime);
            if (isLegal)
            {
                Logger.d(tag, "the click event time interval is legal, so proceed it");
                view.setTag(R.string.app_clicktime, SystemClock.elapsedRealtime());
                proceeded = true;
                proceedClick(videoPlayClickAspect, v, proceedingJoinPoint);
            }
            else
            {
                Logger.d(tag, "throttle the click event, view id = " + view.getId());
            }
        }
        catch (Throwable throwable)
        {
            throwable.printStackTrace();
            Logger.d("AOP", throwable.getMessage());
            if (!proceeded)
            {
                proceedClick(videoPlayClickAspect, v, proceedingJoinPoint);
            }
        }
    }

    public static final void proceedClick(VideoPlayClickAspect videoPlayClickAspect, View view, JoinPoint joinPoint)
    {
        // Without loaded video info, the click does nothing, even after passing the throttle.
        if (VideoPlayActivity.getVideoInfo(videoPlayClickAspect.videoPlayActivity) != null)
        {
            // The animating flag is set before both hearts are stopped and the home page is opened
            // for the video's aid.
            VideoPlayActivity.setHeartAnimating(videoPlayClickAspect.videoPlayActivity, true);
            VideoPlayActivity.getLeftHeart(videoPlayClickAspect.videoPlayActivity).stop();
            VideoPlayActivity.getRightHeart(videoPlayClickAspect.videoPlayActivity).stop();
            LoginManager.getInstance().toHomePageWithAid(videoPlayClickAspect.videoPlayActivity, VideoPlayActivity.getVideoInfo(videoPlayClickAspect.videoPlayActivity).aid);
            AnalyticsManager.getInstance().onEvent("video_call_from_private_video");
        }
    }
}
