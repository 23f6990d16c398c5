/*
 * Handles the confirm click of a dialog showing a WaveView. It dismisses the dialog, stops the
 * wave view and reports a true choice to an optional listener. onClick turns the click into a join
 * point using the static part prepared at class load and passes it to aroundClick. aroundClick
 * decides whether stopWaveAndNotify runs or the click is dropped as a repeat. The repeat check
 * reads and writes the elapsedRealtime stamp of the last accepted click in a tag on the clicked
 * view.
 */
package app.ui.dialog;

import android.os.SystemClock;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.aop.SingleClick;
import app.aop.SingleClickAspect;
import d.j.a.Logger;

import in.inno.jasmin.R;
import in.inno.jasmin.widgets.WaveView;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

public final class WaveDialogClickListener implements View.OnClickListener {

    /**
     * Created once in the static block and reused by every click.
     */
    public static JoinPoint.StaticPart onClickStaticPart;

    static {
        initJoinPoints();
    }

    public final AlertDialog dialog;

    /**
     * Stopped on each accepted click and used without a null check, so a null view throws.
     */
    public final WaveView waveView;

    /**
     * Optional; null only skips the onChoice call.
     */
    public final DialogFactory.ChoiceListener listener;

    public WaveDialogClickListener(AlertDialog dialog, WaveView waveView, DialogFactory.ChoiceListener listener) {
        this.dialog = dialog;
        this.waveView = waveView;
        this.listener = listener;
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("DialogFactory.java", WaveDialogClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "in.inno.jasmin.widgets.dialog.DialogFactory$61", "android.view.View", "v", "", "void"),
                1621);
    }

    /**
     * The steps run as dismiss, stop, then notify, so the callback sees the dialog already closed
     * and the wave stopped. onChoice is only ever passed true here.
     */
    public static final void stopWaveAndNotify(WaveDialogClickListener waveDialogClickListener, View view, JoinPoint joinPoint) {
        waveDialogClickListener.dialog.dismiss();
        waveDialogClickListener.waveView.stop();
        if (waveDialogClickListener.listener != null) {
            waveDialogClickListener.listener.onChoice(true);
        }
    }

    // Runs the click body unless the same view was clicked again within the throttle interval.
    public static final void aroundClick(WaveDialogClickListener waveDialogClickListener, View v, JoinPoint thisJoinPoint, SingleClickAspect singleClickAspect, ProceedingJoinPoint proceedingJoinPoint) {
        boolean isExcept = false;
        // With the aspect off, the body runs on every click and its exceptions reach the caller.
        if (!SingleClickAspect.isEnabled(singleClickAspect)) {
            stopWaveAndNotify(waveDialogClickListener, v, proceedingJoinPoint);
            return;
        }
        // Prevents a second dismiss-and-stop from the catch block when the body itself threw.
        boolean proceeded = false;
        try {
            Signature signature = proceedingJoinPoint.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                // SingleClick on the resolved method bypasses the stamp check.
                if (method != null && method.isAnnotationPresent(SingleClick.class)) {
                    isExcept = true;
                }
                Logger.d("AOP", "the click method is except=" + isExcept);
                if (isExcept) {
                    Logger.d("AOP", "the click method is except, so proceed it");
                    proceeded = true;
                    stopWaveAndNotify(waveDialogClickListener, v, proceedingJoinPoint);
                    return;
                }
            }
            View clickedView = SingleClickAspect.findViewIn(singleClickAspect, proceedingJoinPoint.getArgs());
            // Nothing to stamp without a view, so the click is accepted.
            if (clickedView == null) {
                Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                stopWaveAndNotify(waveDialogClickListener, v, proceedingJoinPoint);
                return;
            }
            // Last accepted click time in elapsedRealtime milliseconds, or null before the first.
            Long lastClickTimestamp = (Long) clickedView.getTag(R.id.single_click_aspect_tag);
            if (lastClickTimestamp == null) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                clickedView.setTag(R.id.single_click_aspect_tag, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                stopWaveAndNotify(waveDialogClickListener, v, proceedingJoinPoint);
            } else if (SingleClickAspect.checkIntervalElapsed(singleClickAspect, lastClickTimestamp.longValue())) {
                Logger.d("AOP", "the click event time interval is legal, so proceed it");
                // Example: with a stamp of 8000 ms, a rejected tap at 8100 ms leaves 8000 in
                // place. A tap at 9000 ms is checked against 8000 and, if accepted, stores 9000.
                clickedView.setTag(R.id.single_click_aspect_tag, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                stopWaveAndNotify(waveDialogClickListener, v, proceedingJoinPoint);
            } else {
                // Rejected taps leave the dialog, the wave view and the listener untouched.
                Logger.d("AOP", "throttle the click event, view id = " + clickedView.getId());
            }
        } catch (Throwable throwable) {
            // Any throwable is printed and logged, then the body runs only if it had not started.
            throwable.printStackTrace();
            Logger.d("AOP", throwable.getMessage());
            if (!proceeded) {
                stopWaveAndNotify(waveDialogClickListener, v, proceedingJoinPoint);
            }
        }
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        // Per-click join point with this listener as this and target and the clicked view as its
        // only argument.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
        aroundClick(this, view, joinPoint, SingleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }
}
