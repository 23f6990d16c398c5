/*
 * Dismisses an AlertDialog and then hands the clicked View to a second OnClickListener, skipping
 * repeat taps on the same view. onClick wraps each click in an AspectJ join point and passes it,
 * with the SingleClickAspect instance, to the advice method. The join point is built from a static
 * part prepared when the class loads. The advice decides whether performClick runs. The last
 * accepted click time is kept in a tag on the clicked view, so any listener that tags that view
 * shares the same window.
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

public final class DismissAndForwardClickListener implements View.OnClickListener {

    /**
     * Built once by the static initializer and reused for every click; it is null until
     * initStaticParts has run.
     */
    public static JoinPoint.StaticPart onClickStaticPart;

    public final AlertDialog dialog;
    public final View.OnClickListener listener;

    static {
        initStaticParts();
    }

    public DismissAndForwardClickListener(AlertDialog dialog, View.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    public static void initStaticParts() {
        Factory factory = new Factory("DialogFactory.java", DismissAndForwardClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "in.inno.jasmin.widgets.dialog.DialogFactory$11",
                        "android.view.View", "v", "", "void"), 463);
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        // One join point per click, with this listener as both this and target and v as its only
        // argument, which findViewIn later searches.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        DismissAndForwardClickListener_onClick_aroundBody1$advice(this, v, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    // Click throttling: proceeds unless the same view was clicked again within the allowed interval.
    public static final void DismissAndForwardClickListener_onClick_aroundBody1$advice(DismissAndForwardClickListener t, View view, JoinPoint ajc$aroundClosure, SingleClickAspect ajc$aspectOf, ProceedingJoinPoint ajc$commonAroundClosure) {
        if (!SingleClickAspect.isEnabled(ajc$aspectOf)) {
            performClick(t, view, ajc$commonAroundClosure);
        }
        else {
            // Set just before performClick, so the catch block can tell a failure in the checks
            // from one raised by dismissing or by the listener.
            boolean proceeded = false;
            try {
                Signature sig = ajc$commonAroundClosure.getSignature();
                if (sig instanceof MethodSignature) {
                    Method method = ((MethodSignature) sig).getMethod();
                    // A resolved method carrying @SingleClick is forwarded at once, without
                    // reading or writing the tag.
                    boolean isExcepted = method != null && method.isAnnotationPresent(SingleClick.class);
                    Logger.d("AOP", "the click method is except=" + isExcepted);
                    if (isExcepted) {
                        Logger.d("AOP", "the click method is except, so proceed it");
                        proceeded = true;
                        performClick(t, view, ajc$commonAroundClosure);
                        return;
                    }
                }
                // Without a View among the arguments there is nowhere to keep a timestamp, so the
                // click passes unthrottled.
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
                // Only accepted clicks refresh the tag, so rejected taps in a burst do not extend
                // the wait.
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
                // An exception from performClick is rethrown; one from the checks is logged and
                // the click is forwarded once instead.
                if (proceeded) {
                    throw e;
                }
                e.printStackTrace();
                Logger.d("AOP", e.getMessage());
                performClick(t, view, ajc$commonAroundClosure);
            }
        }
    }

    public static final void performClick(DismissAndForwardClickListener t, View view, JoinPoint ajc$joinPoint) {
        // Dismisses first, then calls listener unconditionally, so listener must not be null.
        t.dialog.dismiss();
        t.listener.onClick(view);
    }
}
