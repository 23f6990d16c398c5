/*
 * Dismisses an AlertDialog on click, guarding against double taps on the same view. onClick
 * creates an AspectJ join point from the class-load static part and calls the advice method with
 * the SingleClickAspect instance. Before deciding whether performClick runs, the advice checks the
 * aspect's enabled state, the @SingleClick annotation and a per-view timestamp. A throttled click
 * has no effect at all.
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

public final class DismissOnlyClickListener implements View.OnClickListener {

    /**
     * Shared by all instances; makeSJP records the execution kind and the onClick signature that
     * the advice later inspects through getSignature.
     */
    public static JoinPoint.StaticPart onClickStaticPart;

    public final AlertDialog dialog;

    static {
        initStaticParts();
    }

    public DismissOnlyClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public static void initStaticParts() {
        Factory factory = new Factory("DialogFactory.java", DismissOnlyClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "in.inno.jasmin.widgets.dialog.DialogFactory$12",
                        "android.view.View", "v", "", "void"), 492);
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        // The advice is static and receives the listener as t, since performClick needs the dialog
        // held by this instance.
        DismissOnlyClickListener_onClick_aroundBody1$advice(this, v, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    // Click throttling: proceeds unless the same view was clicked again within the allowed interval.
    public static final void DismissOnlyClickListener_onClick_aroundBody1$advice(DismissOnlyClickListener t, View view, JoinPoint ajc$aroundClosure, SingleClickAspect ajc$aspectOf, ProceedingJoinPoint ajc$commonAroundClosure) {
        // A disabled aspect turns the listener into a plain dismiss on every click.
        if (!SingleClickAspect.isEnabled(ajc$aspectOf)) {
            performClick(t, view, ajc$commonAroundClosure);
        }
        else {
            boolean proceeded = false;
            try {
                Signature sig = ajc$commonAroundClosure.getSignature();
                if (sig instanceof MethodSignature) {
                    Method method = ((MethodSignature) sig).getMethod();
                    // The annotation is checked on the Method the signature resolves to; if that
                    // lookup returns null, the click goes on to the time check.
                    boolean isExcepted = method != null && method.isAnnotationPresent(SingleClick.class);
                    Logger.d("AOP", "the click method is except=" + isExcepted);
                    if (isExcepted) {
                        Logger.d("AOP", "the click method is except, so proceed it");
                        proceeded = true;
                        performClick(t, view, ajc$commonAroundClosure);
                        return;
                    }
                }
                // The view that holds the timestamp is taken from the join point arguments, which
                // contain just v.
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
                    // Records the first accepted click; later clicks are rejected until
                    // checkIntervalElapsed reports true for this stored time.
                    view_.setTag(2131755689, Long.valueOf(SystemClock.elapsedRealtime()));
                    proceeded = true;
                    performClick(t, view, ajc$commonAroundClosure);
                    return;
                }
                boolean isLegal = SingleClickAspect.checkIntervalElapsed(ajc$aspectOf, lastClickTime.longValue());
                if (isLegal) {
                    Logger.d("AOP", "the click event time interval is legal, so proceed it");
                    // Stamps the accepted click before dismissing, so the next tap is measured
                    // from this one.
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
                // Any exception is logged; the dialog is dismissed here only if the failure came
                // before performClick started.
                if (!proceeded) {
                    performClick(t, view, ajc$commonAroundClosure);
                }
            }
        }
    }

    public static final void performClick(DismissOnlyClickListener t, View view, JoinPoint ajc$joinPoint) {
        t.dialog.dismiss();
    }
}
