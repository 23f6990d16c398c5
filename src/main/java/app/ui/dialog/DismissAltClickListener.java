/*
 * Closes an alert dialog when one of its buttons is tapped, with repeat taps dropped if they come
 * too close together. onClick wraps the tap in an AspectJ join point built from a static part
 * prepared at class load, then passes it with the shared SingleClickAspect to throttleClick.
 * throttleClick checks, in order, whether throttling is enabled, whether the method carries
 * SingleClick, whether a view can be found, and the view's stored timestamp. It calls performClick
 * only when one of those checks lets the tap through. The timestamp lives in a tag on the view, so
 * state follows the view rather than the listener.
 */
package app.ui.dialog;

import android.os.SystemClock;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.aop.SingleClick;
import app.aop.SingleClickAspect;

import d.j.a.Logger;

import in.inno.jasmin.R;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

public final class DismissAltClickListener implements View.OnClickListener {

    /**
     * Static description of the intercepted onClick, shared by all instances and filled by
     * initJoinPoints during class initialisation.
     */
    public static JoinPoint.StaticPart clickStaticPart;
    public final AlertDialog dialog;

    public DismissAltClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    static {
        // Must run before any onClick, because makeJP would otherwise receive a null static part.
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("DialogFactory.java", DismissAltClickListener.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "in.inno.jasmin.widgets.dialog.DialogFactory$43",
                        "android.view.View", "v", "", "void"), 1185);
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        // The tapped view becomes the join point's single argument, so findViewIn can recover it
        // later from getArgs.
        final JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
        SingleClickAspect aspect = SingleClickAspect.getInstance();
        ProceedingJoinPoint point = (ProceedingJoinPoint) joinPoint;
        throttleClick(this, v, joinPoint, aspect, point);
    }

    // Woven single-click advice: drops clicks that repeat within the throttle interval.
    public static final void throttleClick(DismissAltClickListener clickListener, View v, JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint point) {
        // A disabled aspect skips all checks, and a throw from dismiss here is not caught by this
        // method.
        if (!SingleClickAspect.isEnabled(aspect)) {
            performClick(clickListener, v, point);
            return;
        }

        // Becomes true right before each dismiss attempt in the try, so the catch does not dismiss
        // twice.
        boolean proceeded = false;
        try {

            final Signature signature = point.getSignature();
            if (signature instanceof MethodSignature) {
                MethodSignature methodSignature = (MethodSignature) signature;
                Method method = methodSignature.getMethod();
                // A resolved method annotated with SingleClick bypasses the timing rules entirely.
                boolean isExcept = method != null && method.isAnnotationPresent(SingleClick.class);
                Logger.d("AOP", "the click method is except=" + isExcept);
                if (isExcept) {
                    Logger.d("AOP", "the click method is except, so proceed it");
                    proceeded = true;
                    performClick(clickListener, v, point);
                    return;
                }
            }

            // Without a view to tag, the tap cannot be timed, so it is allowed.
            final View view = SingleClickAspect.findViewIn(aspect, point.getArgs());
            if (view == null) {
                Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                performClick(clickListener, v, point);
                return;
            }

            // A missing tag means this view has no accepted tap yet, so the first tap always
            // passes and starts the clock.
            final Long lastClickTag = (Long) view.getTag(R.id.click_timestamp);
            if (lastClickTag == null) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                view.setTag(R.id.click_timestamp, SystemClock.elapsedRealtime());
                proceeded = true;
                performClick(clickListener, v, point);
                return;
            }

            // Only an accepted tap rewrites the tag, so the next interval is counted from it. If
            // the stored time is 5000 and a tap at 5100 is rejected, the following check still
            // compares against 5000.
            if (SingleClickAspect.checkIntervalElapsed(aspect, lastClickTag)) {
                Logger.d("AOP", "the click event time interval is legal, so proceed it");
                view.setTag(R.id.click_timestamp, SystemClock.elapsedRealtime());
                proceeded = true;
                performClick(clickListener, v, point);
                return;
            }

            // A rejected tap ends here with no dismiss and the tag left unchanged.
            Logger.d("AOP", "throttle the click event, view id = " + view.getId());
        } catch (Throwable throwable) {
            // Failures still dismiss. A throw from performClick inside the try also reaches here
            // but does not run it again.
            throwable.printStackTrace();
            Logger.d("AOP", throwable.getMessage());
            if (!proceeded) {
                performClick(clickListener, v, point);
            }
        }
    }

    /**
     * The view and join point arguments are unused; the only effect is closing the dialog.
     */
    public static final void performClick(DismissAltClickListener clickListener, View v, JoinPoint joinPoint) {
        clickListener.dialog.dismiss();
    }
}
