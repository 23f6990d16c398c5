/*
 * Dismisses an AlertDialog, stops a WaveView and then forwards the click to an optional
 * OnClickListener, while dropping repeat taps on the same view. onClick builds an AspectJ join
 * point from a static part prepared at class load. It hands the join point to the advice method
 * with the SingleClickAspect instance. Accepted paths call performClick, and throttled ones return
 * without any effect. The time of the last accepted click is kept as a Long tag on the clicked
 * view.
 */
package app.ui.dialog;

import android.os.SystemClock;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.aop.SingleClick;
import app.aop.SingleClickAspect;

import d.j.a.Logger;

import in.inno.jasmin.widgets.WaveView;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

public final class DismissStopWaveForwardListener implements View.OnClickListener {

    public static JoinPoint.StaticPart onClickStaticPart;

    public final AlertDialog dialog;
    /**
     * Stopped on every accepted click; performClick calls stop without a null check, so it must be
     * set.
     */
    public final WaveView waveView;
    /**
     * May be null; performClick checks it before forwarding.
     */
    public final View.OnClickListener listener;

    static {
        initStaticParts();
    }

    public DismissStopWaveForwardListener(AlertDialog dialog, WaveView waveView, View.OnClickListener listener) {
        this.dialog = dialog;
        this.waveView = waveView;
        this.listener = listener;
    }

    public static void initStaticParts() {
        Factory factory = new Factory("DialogFactory.java", DismissStopWaveForwardListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "in.inno.jasmin.widgets.dialog.DialogFactory$64",
                        "android.view.View", "v", "", "void"), 1653);
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        // The aspect instance from aspectOf carries the state the advice consults through
        // isEnabled and checkIntervalElapsed.
        DismissStopWaveForwardListener_onClick_aroundBody1$advice(this, v, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    // Click throttling: proceeds unless the same view was clicked again within the allowed interval.
    public static final void DismissStopWaveForwardListener_onClick_aroundBody1$advice(DismissStopWaveForwardListener t, View view, JoinPoint ajc$aroundClosure, SingleClickAspect ajc$aspectOf, ProceedingJoinPoint ajc$commonAroundClosure) {
        if (!SingleClickAspect.isEnabled(ajc$aspectOf)) {
            performClick(t, view, ajc$commonAroundClosure);
        }
        else {
            // Becomes true just before performClick, so the catch block does not repeat the
            // dismiss, stop and forward after a failure inside them.
            boolean clicked = false;
            try {
                Signature sig = ajc$commonAroundClosure.getSignature();
                if (sig instanceof MethodSignature) {
                    Method method = ((MethodSignature) sig).getMethod();
                    boolean isExcepted = method != null && method.isAnnotationPresent(SingleClick.class);
                    Logger.d("AOP", "the click method is except=" + isExcepted);
                    if (isExcepted) {
                        Logger.d("AOP", "the click method is except, so proceed it");
                        clicked = true;
                        performClick(t, view, ajc$commonAroundClosure);
                        return;
                    }
                }
                // The join point's only argument is v; with no View found, there is no tag to read
                // and the click goes through.
                View view_ = SingleClickAspect.findViewIn(ajc$aspectOf, ajc$commonAroundClosure.getArgs());
                if (view_ == null) {
                    Logger.d("AOP", "unknown type method, so proceed it");
                    clicked = true;
                    performClick(t, view, ajc$commonAroundClosure);
                    return;
                }
                // 2131755689: view tag holding the last click time
                Long lastClickTime = (Long) view_.getTag(2131755689);
                if (lastClickTime == null) {
                    Logger.d("AOP", "the click event is first time, so proceed it");
                    view_.setTag(2131755689, Long.valueOf(SystemClock.elapsedRealtime()));
                    clicked = true;
                    performClick(t, view, ajc$commonAroundClosure);
                    return;
                }
                // Rejected taps do not touch the tag, so the next allowed click is measured from
                // the last accepted one, not from the latest tap.
                boolean isLegal = SingleClickAspect.checkIntervalElapsed(ajc$aspectOf, lastClickTime.longValue());
                if (isLegal) {
                    Logger.d("AOP", "the click event time interval is legal, so proceed it");
                    view_.setTag(2131755689, Long.valueOf(SystemClock.elapsedRealtime()));
                    clicked = true;
                    performClick(t, view, ajc$commonAroundClosure);
                    return;
                }
                Logger.d("AOP", "throttle the click event, view id = " + view_.getId());
            }
            catch (Throwable e) {
                // Exceptions are logged and not rethrown; performClick runs here only when the
                // failure came from the checks.
                e.printStackTrace();
                Logger.d("AOP", e.getMessage());
                if (!clicked) {
                    performClick(t, view, ajc$commonAroundClosure);
                }
            }
        }
    }

    public static final void performClick(DismissStopWaveForwardListener t, View view, JoinPoint ajc$joinPoint) {
        // The dialog is dismissed, then the wave is stopped, then the listener is called, so the
        // listener runs after both.
        t.dialog.dismiss();
        t.waveView.stop();
        if (null != t.listener) {
            t.listener.onClick(view);
        }
    }
}
