/*
 * Dismisses an AlertDialog on click and does nothing else, ignoring repeat taps on the same view.
 * onClick creates an AspectJ join point per click from the static part set up at class load. It
 * then runs the advice method with the shared SingleClickAspect. performClick is reached only on
 * the paths the advice accepts. Acceptance compares the current time with the last accepted click
 * time, which is stored in a tag on the clicked view.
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

public final class DismissCancelClickListener implements View.OnClickListener {

    /**
     * Static descriptor of the onClick execution, filled in by initStaticParts when the class
     * loads and shared by all instances.
     */
    public static JoinPoint.StaticPart onClickStaticPart;

    public final AlertDialog dialog;

    static {
        initStaticParts();
    }

    public DismissCancelClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public static void initStaticParts() {
        Factory factory = new Factory("DialogFactory.java", DismissCancelClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "in.inno.jasmin.widgets.dialog.DialogFactory$14",
                        "android.view.View", "v", "", "void"), 536);
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        // The aspect instance is passed in because the advice consults it through the static
        // helpers isEnabled, findViewIn and checkIntervalElapsed.
        DismissCancelClickListener_onClick_aroundBody1$advice(this, v, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    // Click throttling: proceeds unless the same view was clicked again within the allowed interval.
    public static final void DismissCancelClickListener_onClick_aroundBody1$advice(DismissCancelClickListener t, View view, JoinPoint ajc$aroundClosure, SingleClickAspect ajc$aspectOf, ProceedingJoinPoint ajc$commonAroundClosure) {
        // With the aspect disabled, every click dismisses the dialog straight away, with no tag
        // check.
        if (!SingleClickAspect.isEnabled(ajc$aspectOf)) {
            performClick(t, view, ajc$commonAroundClosure);
        }
        else {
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
                // findViewIn looks for the view among the join point arguments, here just v; a
                // null result skips throttling.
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
                    // The first click on a view stores the current elapsedRealtime, the baseline
                    // for later clicks.
                    view_.setTag(2131755689, Long.valueOf(SystemClock.elapsedRealtime()));
                    proceeded = true;
                    performClick(t, view, ajc$commonAroundClosure);
                    return;
                }
                boolean isLegal = SingleClickAspect.checkIntervalElapsed(ajc$aspectOf, lastClickTime.longValue());
                if (isLegal) {
                    Logger.d("AOP", "the click event time interval is legal, so proceed it");
                    // The stamp moves only when a click is accepted, so a throttled tap never
                    // delays the next allowed one.
                    view_.setTag(2131755689, Long.valueOf(SystemClock.elapsedRealtime()));
                    proceeded = true;
                    performClick(t, view, ajc$commonAroundClosure);
                    return;
                }
                // Throttled: the dialog stays open.
                Logger.d("AOP", "throttle the click event, view id = " + view_.getId());
            }
            catch (Throwable e) {
                e.printStackTrace();
                Logger.d("AOP", e.getMessage());
                // Exceptions are logged and not rethrown. The dialog is dismissed here only if
                // performClick had not already started, so one failing click does not dismiss
                // twice.
                if (!proceeded) {
                    performClick(t, view, ajc$commonAroundClosure);
                }
            }
        }
    }

    public static final void performClick(DismissCancelClickListener t, View view, JoinPoint ajc$joinPoint) {
        t.dialog.dismiss();
    }
}
