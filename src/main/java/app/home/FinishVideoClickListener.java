/*
 * Finishes the video screen on a click, with the same throttle as the other listeners in this
 * package. onClick turns the click into an AspectJ join point whose static part the class sets up
 * once, and guardedOnClick either runs closeActivity or drops the click. The decision comes from
 * the SingleClickAspect instance and a Long timestamp stored under a fixed tag id on the clicked
 * view, written only when a click is let through.
 */
package app.home;

import android.os.SystemClock;
import android.view.View;

import app.aop.SingleClick;
import app.aop.SingleClickAspect;

import d.j.a.Logger;

import in.inno.jasmin.mvp.home.VideoPlayActivity;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

public class FinishVideoClickListener implements View.OnClickListener {
    public final VideoPlayActivity activity;

    public FinishVideoClickListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    /**
     * Only inst.activity is used; v and jp are carried along unchanged.
     */
    public static final void closeActivity(FinishVideoClickListener inst, View v, JoinPoint jp) {
        inst.activity.finish();
    }

    // Throttles repeated clicks before running the click body.
    public static final void guardedOnClick(FinishVideoClickListener inst, View v, JoinPoint jp, SingleClickAspect aspect, ProceedingJoinPoint anchor) {
        if (!SingleClickAspect.isEnabled(aspect)) {
            closeActivity(inst, v, anchor);
            return;
        }
        // Tracks whether the body has started, so the catch block runs it only for failures raised
        // earlier, such as a tag that holds something other than a Long.
        boolean proceeded = false;
        try {
            Signature signature = anchor.getSignature();
            if (signature instanceof MethodSignature) {
                boolean isExcept = false;
                Method method = ((MethodSignature) signature).getMethod();
                if (method != null) {
                    // SingleClick on the method exempts it from throttling: the body runs and the
                    // tag is left as it is.
                    isExcept = method.isAnnotationPresent(SingleClick.class);
                }
                Logger.d("AOP", "the click method is except=" + isExcept);
                if (isExcept) {
                    Logger.d("AOP", "the click method is except, so proceed it");
                    proceeded = true;
                    closeActivity(inst, v, anchor);
                    return;
                }
            }
            View view = SingleClickAspect.findViewIn(aspect, anchor.getArgs());
            // A join point without a View argument cannot be throttled, so the click proceeds.
            if (view == null) {
                Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                closeActivity(inst, v, anchor);
                return;
            }
            // The view tag holds the time of the last accepted click.
            Long lastClickTime = (Long) view.getTag(com.trello.rxlifecycle.R.id.tag_single_click_aspect);
            if (lastClickTime == null) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                // elapsedRealtime counts from boot and is unaffected by wall-clock changes, so
                // stored times stay comparable.
                view.setTag(com.trello.rxlifecycle.R.id.tag_single_click_aspect, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                closeActivity(inst, v, anchor);
            } else if (SingleClickAspect.checkIntervalElapsed(aspect, lastClickTime.longValue())) {
                Logger.d("AOP", "the click event time interval is legal, so proceed it");
                view.setTag(com.trello.rxlifecycle.R.id.tag_single_click_aspect, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                closeActivity(inst, v, anchor);
            } else {
                // A throttled click does nothing besides this log line and leaves the stored time
                // unchanged.
                Logger.d("AOP", "throttle the click event, view id = " + view.getId());
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            Logger.d("AOP", throwable.getMessage());
            if (!proceeded) {
                closeActivity(inst, v, anchor);
            }
        }
    }

    static {
        initJoinPoints();
    }

    @Override
    public void onClick(View v) {
        // makeJP reads the static field, which the static initializer has filled before any
        // instance can be clicked.
        JoinPoint clickPoint = Factory.makeJP(FinishVideoClickListener.clickPoint, this, this, v);
        FinishVideoClickListener.guardedOnClick(this, v, clickPoint, SingleClickAspect.getInstance(), (ProceedingJoinPoint) clickPoint);
    }

    public static JoinPoint.StaticPart clickPoint;

    public static void initJoinPoints() {
        Factory factory = new Factory("VideoPlayActivity.java", FinishVideoClickListener.class);
        clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1",
                "onClick", "in.inno.jasmin.mvp.home.VideoPlayActivity$3",
                "android.view.View", "v", "", "void"), 117);
    }
}
