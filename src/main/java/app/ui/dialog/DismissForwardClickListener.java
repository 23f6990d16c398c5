/*
 * Dismisses an AlertDialog and then forwards the clicked View to another OnClickListener, dropping
 * taps that repeat too soon on the same view. onClick wraps the click in an AspectJ join point
 * built from a static part made at class load. It calls the advice method with the
 * SingleClickAspect instance, and only the accepted paths reach performClick. Timing uses a Long
 * tag on the clicked view holding the elapsedRealtime of the last accepted click.
 */
package app.ui.dialog;

import android.os.SystemClock;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.aop.SingleClick;
import app.aop.SingleClickAspect;

import d.j.a.Logger;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

public final class DismissForwardClickListener implements View.OnClickListener {

    public static JoinPoint.StaticPart onClickStaticPart;

    public final AlertDialog dialog;
    /**
     * Receives the click after the dialog is dismissed; performClick calls it without a null
     * check, so it must be set.
     */
    public final View.OnClickListener listener;

    static {
        initStaticParts();
    }

    public DismissForwardClickListener(AlertDialog dialog, View.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    public static void initStaticParts() {
        Factory factory = new Factory("DialogFactory.java", DismissForwardClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "in.inno.jasmin.widgets.dialog.DialogFactory$65",
                        "android.view.View", "v", "", "void"), 1682);
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        // The same join point is passed twice, once as JoinPoint and once as ProceedingJoinPoint;
        // the advice body reads only the second.
        DismissForwardClickListener_onClick_aroundBody1$advice(this, v, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    // Click throttling: proceeds unless the same view was clicked again within the allowed interval.
    public static final void DismissForwardClickListener_onClick_aroundBody1$advice(DismissForwardClickListener t, View view, JoinPoint ajc$aroundClosure, SingleClickAspect ajc$aspectOf, ProceedingJoinPoint ajc$commonAroundClosure) {
        // When the aspect reports itself disabled, the dialog is dismissed and the listener called
        // on every click.
        if (!SingleClickAspect.isEnabled(ajc$aspectOf)) {
            performClick(t, view, ajc$commonAroundClosure);
        }
        else {
            // Marks that performClick has started, so an exception from the dialog or listener
            // does not cause a second forward in the catch block.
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
                // The join point's only argument is v; if findViewIn finds no View, the click is
                // forwarded unthrottled.
                View view_ = SingleClickAspect.findViewIn(ajc$aspectOf, ajc$commonAroundClosure.getArgs());
                if (view_ == null) {
                    Logger.d("AOP", "unknown type method, so proceed it");
                    proceeded = true;
                    performClick(t, view, ajc$commonAroundClosure);
                    return;
                }
                // 2131755689: view tag holding the last click time
                Long lastClickTime = (Long) view_.getTag(2131755689);
                if (lastClickTime == null) {
                    Logger.d("AOP", "the click event is first time, so proceed it");
                    view_.setTag(2131755689, Long.valueOf(SystemClock.elapsedRealtime()));
                    proceeded = true;
                    performClick(t, view, ajc$commonAroundClosure);
                    return;
                }
                // Compares the stored time with now through the aspect; rejected taps leave the
                // stamp untouched, so they cannot extend the wait.
                boolean isLegal = SingleClickAspect.checkIntervalElapsed(ajc$aspectOf, lastClickTime.longValue());
                if (isLegal) {
                    Logger.d("AOP", "the click event time interval is legal, so proceed it");
                    view_.setTag(2131755689, Long.valueOf(SystemClock.elapsedRealtime()));
                    proceeded = true;
                    performClick(t, view, ajc$commonAroundClosure);
                    return;
                }
                Logger.d("AOP", "throttle the click event, view id = " + view_.getId());
            }
            catch (Throwable e) {
                // Exceptions, including any thrown by the forwarded listener, are logged and not
                // rethrown.
                e.printStackTrace();
                Logger.d("AOP", e.getMessage());
                if (!proceeded) {
                    performClick(t, view, ajc$commonAroundClosure);
                }
            }
        }
    }

    public static final void performClick(DismissForwardClickListener t, View view, JoinPoint ajc$joinPoint) {
        // Dismissal happens before the listener runs, so the listener sees the dialog already
        // closed.
        t.dialog.dismiss();
        t.listener.onClick(view);
    }
}
