/*
 * Click listener for RankFragment's help button. Each click is wrapped in an AspectJ join point
 * built from the static part made at class load, then passed through the per-view throttle in
 * onClickAround. Only a click that is let through reaches onClickBody, which asks the fragment to
 * show its stored reward.
 */
package app.rank;

import android.os.SystemClock;
import android.view.View;

import app.aop.SingleClick;
import app.aop.SingleClickAspect;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

public class RankFragmentClickListener implements View.OnClickListener {

    /**
     * Built once by initStaticParts and shared by every click on every instance.
     */
    public static JoinPoint.StaticPart onClickStaticPart;

    private final RankFragment fragment;

    static {
        // Runs at class load so that the static part exists before any click.
        initStaticParts();
    }

    RankFragmentClickListener(RankFragment fragment) {
        this.fragment = fragment;
    }

    public static void initStaticParts() {
        Factory factory = new Factory("RankingFragment.java", RankFragmentClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "in.inno.jasmin.mvp.rank.RankingFragment$1",
                        "android.view.View", "v", "", "void"), 99);
    }

    // Throttles repeated clicks on the same view before running the click body.
    public static final void onClickAround(RankFragmentClickListener listener, View view, JoinPoint joinPoint,
                                           SingleClickAspect aspect, ProceedingJoinPoint proceedingPoint) {
        // With throttling disabled in the aspect, the reward dialog opens on every click.
        if (!SingleClickAspect.isThrottleEnabled(aspect)) {
            onClickBody(listener, view, proceedingPoint);
            return;
        }
        // Marks that the body has started, so the catch block runs it at most once and does not
        // repeat a body that itself threw.
        boolean proceeded = false;
        try {
            Signature signature = proceedingPoint.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                // A SingleClick annotation on the intercepted method exempts it from timing.
                boolean except = method != null && method.isAnnotationPresent(SingleClick.class);
                d.j.a.Logger.d("AOP", "the click method is except=" + except);
                if (except) {
                    d.j.a.Logger.d("AOP", "the click method is except, so proceed it");
                    proceeded = true;
                    onClickBody(listener, view, proceedingPoint);
                    return;
                }
            }
            // With no View found among the arguments, there is nothing to time, so the click
            // proceeds.
            View clickedView = SingleClickAspect.getClickedView(aspect, proceedingPoint.getArgs());
            if (clickedView == null) {
                d.j.a.Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                onClickBody(listener, view, proceedingPoint);
                return;
            }
            // The previous accepted click time lives in a tag on the clicked view, so each button
            // keeps its own time.
            Long lastClickTime = (Long) clickedView.getTag(2131755689);
            if (lastClickTime == null) {
                d.j.a.Logger.d("AOP", "the click event is first time, so proceed it");
                clickedView.setTag(2131755689, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                onClickBody(listener, view, proceedingPoint);
                return;
            }
            // The tag is refreshed only on accepted clicks, so rapid taps measure from the last
            // accepted one, not the last tap.
            if (SingleClickAspect.isIntervalLegal(aspect, lastClickTime.longValue())) {
                d.j.a.Logger.d("AOP", "the click event time interval is legal, so proceed it");
                clickedView.setTag(2131755689, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                onClickBody(listener, view, proceedingPoint);
                return;
            }
            // The click is dropped here without opening the dialog.
            d.j.a.Logger.d("AOP", "throttle the click event, view id = " + clickedView.getId());
        } catch (Throwable e) {
            e.printStackTrace();
            d.j.a.Logger.d("AOP", e.getMessage());
            // If the throttle failed before the body ran, the click is still delivered.
            if (!proceeded) {
                onClickBody(listener, view, proceedingPoint);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Binds this listener and the clicked view into a join point for the throttle.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        onClickAround(this, v, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    public static final void onClickBody(RankFragmentClickListener listener, View view, JoinPoint joinPoint) {
        // Opens the reward dialog through the owning fragment; showReward does nothing until a
        // reward has been received.
        listener.fragment.showReward();
    }
}
