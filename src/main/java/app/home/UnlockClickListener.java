/*
 * Calls praiseVideo on the activity with true when the unlock button is clicked, gated by the same
 * click throttle as the other listeners here. onClick creates an AspectJ join point from a
 * class-wide static part and passes it, with the SingleClickAspect singleton, to guardedOnClick,
 * which either calls unlockVideo or drops the click. Throttle state is a Long elapsedRealtime
 * value tagged onto the clicked view and updated only when a click is accepted.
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

public class UnlockClickListener implements View.OnClickListener {
    public final VideoPlayActivity activity;
    public UnlockClickListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    public static final void unlockVideo(UnlockClickListener inst, View v, JoinPoint jp) {
        // The whole body is this single call; the view and join point arguments are not consulted.
        VideoPlayActivity.praiseVideo(inst.activity, true);
    }

    // Throttles repeated clicks before running the click body.
    public static final void guardedOnClick(UnlockClickListener inst, View v, JoinPoint jp, SingleClickAspect aspect, ProceedingJoinPoint anchor) {
        // A disabled aspect bypasses every check below and runs the body.
        if (!SingleClickAspect.isEnabled(aspect)) {
            unlockVideo(inst, v, anchor);
            return;
        }

        // Stays false until the body is about to run; the catch block uses it to run the body only
        // when the failure came from the checks.
        boolean proceeded = false;
        try {
            boolean isExcept = false;
            Signature signature = anchor.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                if (method != null) {
                    // An annotated click method is exempt and proceeds without reading or stamping
                    // the view tag.
                    isExcept = method.isAnnotationPresent(SingleClick.class);
                }

                Logger.d("AOP", "the click method is except=" + isExcept);
                if (isExcept) {
                    Logger.d("AOP", "the click method is except, so proceed it");
                    proceeded = true;
                    unlockVideo(inst, v, anchor);
                    return;
                }
            }

            View view = SingleClickAspect.findViewIn(aspect, anchor.getArgs());
            if (view == null) {
                Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                unlockVideo(inst, v, anchor);
                return;
            }

            // The view tag holds the time of the last accepted click.
            Long lastClickTime = (Long) view.getTag(com.trello.rxlifecycle.R.id.tag_single_click_aspect);
            // No stored time means no click on this view has been accepted yet, so it proceeds and
            // the view gets stamped.
            if (lastClickTime == null) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                view.setTag(com.trello.rxlifecycle.R.id.tag_single_click_aspect, SystemClock.elapsedRealtime());
                proceeded = true;
                unlockVideo(inst, v, anchor);
            } else {
                // checkIntervalElapsed receives the last accepted time; if it returns false the
                // click is only logged, and the time of a rejected tap is never stored.
                if (SingleClickAspect.checkIntervalElapsed(aspect, lastClickTime)) {
                    Logger.d("AOP", "the click event time interval is legal, so proceed it");
                    view.setTag(com.trello.rxlifecycle.R.id.tag_single_click_aspect, SystemClock.elapsedRealtime());
                    proceeded = true;
                    unlockVideo(inst, v, anchor);
                } else {
                    Logger.d("AOP", "throttle the click event, view id = " + view.getId());
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            Logger.d("AOP", throwable.getMessage());
            if (!proceeded) {
                unlockVideo(inst, v, anchor);
            }
        }
    }

    static {
        initJoinPoints();
    }

    @Override
    public void onClick(View v) {
        // The same join point object serves as both the JoinPoint and the ProceedingJoinPoint for
        // guardedOnClick.
        JoinPoint clickPoint = Factory.makeJP(UnlockClickListener.clickPoint, this, this, v);
        UnlockClickListener.guardedOnClick(this, v, clickPoint, SingleClickAspect.getInstance(), (ProceedingJoinPoint) clickPoint);
    }

    public static JoinPoint.StaticPart clickPoint;

    public static void initJoinPoints() {
        Factory factory = new Factory("VideoPlayActivity.java", UnlockClickListener.class);
        UnlockClickListener.clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "in.inno.jasmin.mvp.home.VideoPlayActivity$5", "android.view.View", "v", "", "void"), 140);
    }
}
