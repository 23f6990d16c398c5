/*
 * Finishes the video screen when the back button is clicked, but only after the click passes a
 * throttle. onClick wraps the click in an AspectJ join point built from the static part that
 * initJoinPoints prepares at class load, and passes it to guardedOnClick with the shared
 * SingleClickAspect. guardedOnClick decides whether closeActivity runs, keeping the last accepted
 * click time in a tag on the clicked view, so throttle state belongs to the view, not to this
 * listener.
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

public class BackButtonClickListener implements View.OnClickListener {
    public final VideoPlayActivity activity;

    public BackButtonClickListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    /**
     * This is the click body; of its arguments only the listener's activity is used.
     */
    public static final void closeActivity(BackButtonClickListener inst, View view, JoinPoint jp) {
        inst.activity.finish();
    }

    // Throttles repeated clicks before running the click body.
    public static final void guardedOnClick(BackButtonClickListener inst, View view, JoinPoint jp, SingleClickAspect aspect, ProceedingJoinPoint anchor) {
        // With the aspect off, the body runs directly and the view tag is neither read nor
        // written.
        if (!SingleClickAspect.isEnabled(aspect)) {
            closeActivity(inst, view, anchor);
            return;
        }

        // Set right before each call to the body, so the catch below never reruns a body that
        // already started; a throwable from the body itself is logged and swallowed.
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
                    closeActivity(inst, view, anchor);
                    return;
                }
            }

            View targetView = SingleClickAspect.findViewIn(aspect, anchor.getArgs());
            if (targetView == null) {
                Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                closeActivity(inst, view, anchor);
                return;
            }

            // The view tag holds the time of the last accepted click.
            Long lastClickTime = (Long) targetView.getTag(com.trello.rxlifecycle.R.id.tag_single_click_aspect);
            if (lastClickTime == null) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                targetView.setTag(com.trello.rxlifecycle.R.id.tag_single_click_aspect, SystemClock.elapsedRealtime());
                proceeded = true;
                closeActivity(inst, view, anchor);
            } else {
                // The tag is rewritten only on accepted clicks: a click accepted at
                // elapsedRealtime 5000 stores 5000, and rejected clicks leave it alone, so each
                // later click is compared with 5000 until one passes.
                if (SingleClickAspect.checkIntervalElapsed(aspect, lastClickTime)) {
                    Logger.d("AOP", "the click event time interval is legal, so proceed it");
                    targetView.setTag(com.trello.rxlifecycle.R.id.tag_single_click_aspect, SystemClock.elapsedRealtime());
                    proceeded = true;
                    closeActivity(inst, view, anchor);
                } else {
                    Logger.d("AOP", "throttle the click event, view id = " + targetView.getId());
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            Logger.d("AOP", throwable.getMessage());
            if (!proceeded) {
                closeActivity(inst, view, anchor);
            }
        }
    }

    static {
        // clickPoint must be set before any onClick, because makeJP reads it.
        initJoinPoints();
    }

    @Override
    public void onClick(View v) {
        // The clicked view becomes the join point's only argument, which findViewIn later searches
        // through getArgs.
        JoinPoint clickPoint = Factory.makeJP(BackButtonClickListener.clickPoint, this, this, v);
        BackButtonClickListener.guardedOnClick(this, v, clickPoint, SingleClickAspect.getInstance(), (ProceedingJoinPoint) clickPoint);
    }

    public static JoinPoint.StaticPart clickPoint;

    public static void initJoinPoints() {
        Factory factory = new Factory("VideoPlayActivity.java", BackButtonClickListener.class);
        BackButtonClickListener.clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "in.inno.jasmin.mvp.home.VideoPlayActivity$7", "android.view.View", "view", "", "void"), 169);
    }
}
