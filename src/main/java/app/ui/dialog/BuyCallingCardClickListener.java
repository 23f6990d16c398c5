/*
 * Handles a tap on the buy-calling-card dialog button, with repeat taps throttled. The tap records
 * an analytics event, calls the supplied confirm callback and closes the dialog. onClick builds an
 * AspectJ join point from the static part prepared at class load, fetches the shared
 * SingleClickAspect and passes both to throttleClick. throttleClick decides whether the tap goes
 * through, using a timestamp stored as a tag on the clicked view, and calls performClick for the
 * real work. That view tag links one tap to the next, so taps on the same view are timed against
 * each other.
 */
package app.ui.dialog;

import android.os.SystemClock;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.analytics.AnalyticsManager;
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

public final class BuyCallingCardClickListener implements View.OnClickListener {

    /**
     * Describes the intercepted onClick execution. It is set once by the static initializer and
     * reused for every join point built in onClick.
     */
    public static JoinPoint.StaticPart clickStaticPart;

    public final DialogFactory.ConfirmCallback listener;
    public final AlertDialog dialog;

    public BuyCallingCardClickListener(DialogFactory.ConfirmCallback listener, AlertDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    static {
        // Runs when the class loads so that clickStaticPart is filled before the first onClick;
        // until then the field is null.
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("DialogFactory.java", BuyCallingCardClickListener.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "in.inno.jasmin.widgets.dialog.DialogFactory$41",
                        "android.view.View", "v", "", "void"), 1154);
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        // The join point holds this listener as both this and target, and the tapped view as its
        // only argument, which is what throttleClick later searches for a view.
        final JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
        SingleClickAspect aspect = SingleClickAspect.getInstance();
        // The cast needs the object from makeJP to also implement ProceedingJoinPoint; if it does
        // not, a ClassCastException is thrown before any throttling happens.
        ProceedingJoinPoint point = (ProceedingJoinPoint) joinPoint;
        throttleClick(this, v, joinPoint, aspect, point);
    }

    // Woven single-click advice: drops clicks that repeat within the throttle interval.
    public static final void throttleClick(BuyCallingCardClickListener clickListener, View v, JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint point) {
        // With throttling off, the tap runs at once and outside the try, so a throw from
        // performClick here reaches the caller instead of the catch.
        if (!SingleClickAspect.isEnabled(aspect)) {
            performClick(clickListener, v, point);
            return;
        }

        // Set just before every performClick call in the try, so the catch block can tell whether
        // the click already ran.
        boolean proceeded = false;
        try {

            final Signature signature = point.getSignature();
            if (signature instanceof MethodSignature) {
                MethodSignature methodSignature = (MethodSignature) signature;
                Method method = methodSignature.getMethod();
                // A method that resolves and carries SingleClick lets the tap through without any
                // timestamp check or tag update.
                boolean isExcept = method != null && method.isAnnotationPresent(SingleClick.class);
                Logger.d("AOP", "the click method is except=" + isExcept);
                if (isExcept) {
                    Logger.d("AOP", "the click method is except, so proceed it");
                    proceeded = true;
                    performClick(clickListener, v, point);
                    return;
                }
            }

            // If no view is found among the arguments there is nothing to hold a timestamp, so the
            // tap is let through.
            final View view = SingleClickAspect.findViewIn(aspect, point.getArgs());
            if (view == null) {
                Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                performClick(clickListener, v, point);
                return;
            }

            // A value under this key that is not a Long throws ClassCastException; the catch then
            // runs the click because proceeded is still false.
            final Long lastClickTag = (Long) view.getTag(R.id.click_timestamp);
            if (lastClickTag == null) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                // elapsedRealtime is used so later interval checks do not move when the wall clock
                // is changed.
                view.setTag(R.id.click_timestamp, SystemClock.elapsedRealtime());
                proceeded = true;
                performClick(clickListener, v, point);
                return;
            }

            // On success the tag is refreshed, so the interval is always measured from the last
            // accepted tap. With a stored 1000, an accepted tap at 1800 stores 1800, while a
            // dropped tap at 1200 leaves 1000 in place.
            if (SingleClickAspect.checkIntervalElapsed(aspect, lastClickTag)) {
                Logger.d("AOP", "the click event time interval is legal, so proceed it");
                view.setTag(R.id.click_timestamp, SystemClock.elapsedRealtime());
                proceeded = true;
                performClick(clickListener, v, point);
                return;
            }

            // Falling out of the try here means the tap is dropped: performClick is not called and
            // the stored time is unchanged.
            Logger.d("AOP", "throttle the click event, view id = " + view.getId());
        } catch (Throwable throwable) {
            // Any failure still runs the click. A throw from performClick inside the try also ends
            // here but does not run it a second time.
            throwable.printStackTrace();
            Logger.d("AOP", throwable.getMessage());
            if (!proceeded) {
                performClick(clickListener, v, point);
            }
        }
    }

    public static final void performClick(BuyCallingCardClickListener clickListener, View v, JoinPoint joinPoint) {
        // The event is recorded and onConfirm runs before dismiss, so a throw from onConfirm
        // leaves the dialog open.
        AnalyticsManager.getInstance().onEvent("dialog_click_buy_calling_card");
        clickListener.listener.onConfirm();
        clickListener.dialog.dismiss();
    }
}
