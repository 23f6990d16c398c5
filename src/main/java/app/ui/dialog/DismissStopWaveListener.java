/*
 * Dismisses an AlertDialog, stops a WaveView and reports a false choice to an optional
 * DialogFactory.ChoiceListener, filtering out double taps on the same view. onClick creates an
 * AspectJ join point per click from a static part set at class load. It runs the advice method
 * with the SingleClickAspect instance. The advice calls performClick in five cases: the aspect is
 * disabled, the method carries @SingleClick, no View is found, this is the first click, or enough
 * time has passed since the last accepted click. That time is stored as a Long tag on the view.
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

public final class DismissStopWaveListener implements View.OnClickListener {

    public static JoinPoint.StaticPart onClickStaticPart;

    public final AlertDialog dialog;
    public final WaveView waveView;
    /**
     * Optional; when present, it receives onChoice(false) after the dialog and the wave are
     * handled.
     */
    public final DialogFactory.ChoiceListener listener;

    static {
        initStaticParts();
    }

    public DismissStopWaveListener(AlertDialog dialog, WaveView waveView, DialogFactory.ChoiceListener listener) {
        this.dialog = dialog;
        this.waveView = waveView;
        this.listener = listener;
    }

    public static void initStaticParts() {
        Factory factory = new Factory("DialogFactory.java", DismissStopWaveListener.class);
        // The signature built here is what getSignature returns in the advice when it looks for
        // @SingleClick.
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "in.inno.jasmin.widgets.dialog.DialogFactory$62",
                        "android.view.View", "v", "", "void"), 1633);
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        DismissStopWaveListener_onClick_aroundBody1$advice(this, v, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    // Click throttling: proceeds unless the same view was clicked again within the allowed interval.
    public static final void DismissStopWaveListener_onClick_aroundBody1$advice(DismissStopWaveListener t, View view, JoinPoint ajc$aroundClosure, SingleClickAspect ajc$aspectOf, ProceedingJoinPoint ajc$commonAroundClosure) {
        if (!SingleClickAspect.isEnabled(ajc$aspectOf)) {
            performClick(t, view, ajc$commonAroundClosure);
        }
        else {
            // Recorded before performClick, so a failure in dismiss, stop or onChoice is not
            // followed by a second attempt from the catch block.
            boolean proceeded = false;
            try {
                Signature sig = ajc$commonAroundClosure.getSignature();
                if (sig instanceof MethodSignature) {
                    Method method = ((MethodSignature) sig).getMethod();
                    boolean isExcepted = method != null && method.isAnnotationPresent(SingleClick.class);
                    Logger.d("AOP", "the click method is except=" + isExcepted);
                    if (isExcepted) {
                        Logger.d("AOP", "the click method is except, so proceed it");
                        proceeded = true;
                        performClick(t, view, ajc$commonAroundClosure);
                        return;
                    }
                }
                // With no View among the arguments, the click cannot be timed and is accepted.
                View view_ = SingleClickAspect.findViewIn(ajc$aspectOf, ajc$commonAroundClosure.getArgs());
                if (view_ == null) {
                    Logger.d("AOP", "unknown type method, so proceed it");
                    proceeded = true;
                    performClick(t, view, ajc$commonAroundClosure);
                    return;
                }
                // 2131755689: view tag holding the last click time
                Long lastClickTime = (Long) view_.getTag(2131755689);
                // No stored time under this tag, so the view is stamped now and the click is
                // accepted.
                if (lastClickTime == null) {
                    Logger.d("AOP", "the click event is first time, so proceed it");
                    view_.setTag(2131755689, Long.valueOf(SystemClock.elapsedRealtime()));
                    proceeded = true;
                    performClick(t, view, ajc$commonAroundClosure);
                    return;
                }
                boolean isLegal = SingleClickAspect.checkIntervalElapsed(ajc$aspectOf, lastClickTime.longValue());
                if (isLegal) {
                    Logger.d("AOP", "the click event time interval is legal, so proceed it");
                    // The stamp is refreshed only on acceptance, so taps rejected in between leave
                    // it unchanged.
                    view_.setTag(2131755689, Long.valueOf(SystemClock.elapsedRealtime()));
                    proceeded = true;
                    performClick(t, view, ajc$commonAroundClosure);
                    return;
                }
                Logger.d("AOP", "throttle the click event, view id = " + view_.getId());
            }
            catch (Throwable e) {
                e.printStackTrace();
                Logger.d("AOP", e.getMessage());
                // Exceptions are logged and not rethrown; performClick runs here only when it had
                // not already started.
                if (!proceeded) {
                    performClick(t, view, ajc$commonAroundClosure);
                }
            }
        }
    }

    public static final void performClick(DismissStopWaveListener t, View view, JoinPoint ajc$joinPoint) {
        // The dialog is dismissed before the wave stops and before the choice is reported.
        t.dialog.dismiss();
        t.waveView.stop();
        if (null != t.listener) {
            t.listener.onChoice(false);
        }
    }
}
