/*
 * Closes an alert dialog from a button tap, passing each tap through a single-click throttle
 * first. Loading the class prepares a static join-point description; each onClick builds a join
 * point from it, with the tapped view as its argument, and hands it with the shared
 * SingleClickAspect to throttleClick. throttleClick lets the tap through when throttling is off,
 * when the method carries SingleClick, when no view is found, on a view's first tap, or once the
 * interval has passed. Otherwise it drops the tap. The last accepted time is stored as a tag on
 * the view, which ties repeated taps on the same view together.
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

public final class DismissOtherClickListener implements View.OnClickListener {

    /**
     * Filled once in initJoinPoints and shared by every instance; each onClick uses it to describe
     * the intercepted method execution.
     */
    public static JoinPoint.StaticPart clickStaticPart;
    public final AlertDialog dialog;

    public DismissOtherClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    static {
        // Class initialisation sets clickStaticPart here, before any instance can receive a tap.
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("DialogFactory.java", DismissOtherClickListener.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "in.inno.jasmin.widgets.dialog.DialogFactory$45",
                        "android.view.View", "v", "", "void"), 1217);
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        // Passing the listener as both this and target and v as the argument gives throttleClick
        // what it needs to find the view.
        final JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
        SingleClickAspect aspect = SingleClickAspect.getInstance();
        ProceedingJoinPoint point = (ProceedingJoinPoint) joinPoint;
        throttleClick(this, v, joinPoint, aspect, point);
    }

    // Woven single-click advice: drops clicks that repeat within the throttle interval.
    public static final void throttleClick(DismissOtherClickListener clickListener, View v, JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint point) {
        // When the aspect is disabled, dismiss runs directly, outside the try and without touching
        // the view tag.
        if (!SingleClickAspect.isEnabled(aspect)) {
            performClick(clickListener, v, point);
            return;
        }

        // Tracks whether dismiss was already attempted inside the try, so the catch does not
        // repeat it.
        boolean proceeded = false;
        try {

            final Signature signature = point.getSignature();
            if (signature instanceof MethodSignature) {
                MethodSignature methodSignature = (MethodSignature) signature;
                Method method = methodSignature.getMethod();
                // isExcept is false if getMethod gives null; a SingleClick-annotated method skips
                // the timing checks.
                boolean isExcept = method != null && method.isAnnotationPresent(SingleClick.class);
                Logger.d("AOP", "the click method is except=" + isExcept);
                if (isExcept) {
                    Logger.d("AOP", "the click method is except, so proceed it");
                    proceeded = true;
                    performClick(clickListener, v, point);
                    return;
                }
            }

            // No view found means no tag to read or write, so the tap is let through untimed.
            final View view = SingleClickAspect.findViewIn(aspect, point.getArgs());
            if (view == null) {
                Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                performClick(clickListener, v, point);
                return;
            }

            // A cast failure on a tag of another type lands in the catch, which then dismisses
            // because proceeded is still false.
            final Long lastClickTag = (Long) view.getTag(R.id.click_timestamp);
            if (lastClickTag == null) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                // Stores the first accepted time so the next tap on this view has something to
                // compare against.
                view.setTag(R.id.click_timestamp, SystemClock.elapsedRealtime());
                proceeded = true;
                performClick(clickListener, v, point);
                return;
            }

            // The tag is updated only when the tap is accepted. With a stored 2000, an accepted
            // tap at 2600 stores 2600; a rejected one keeps 2000.
            if (SingleClickAspect.checkIntervalElapsed(aspect, lastClickTag)) {
                Logger.d("AOP", "the click event time interval is legal, so proceed it");
                view.setTag(R.id.click_timestamp, SystemClock.elapsedRealtime());
                proceeded = true;
                performClick(clickListener, v, point);
                return;
            }

            // A throttled tap leaves the dialog open and the tag unchanged.
            Logger.d("AOP", "throttle the click event, view id = " + view.getId());
        } catch (Throwable throwable) {
            // Any failure still dismisses. A throw from performClick inside the try also lands
            // here but does not run it a second time.
            throwable.printStackTrace();
            Logger.d("AOP", throwable.getMessage());
            if (!proceeded) {
                performClick(clickListener, v, point);
            }
        }
    }

    /**
     * Only the dialog is used; v and joinPoint are accepted to match the throttleClick call.
     */
    public static final void performClick(DismissOtherClickListener clickListener, View v, JoinPoint joinPoint) {
        clickListener.dialog.dismiss();
    }
}
