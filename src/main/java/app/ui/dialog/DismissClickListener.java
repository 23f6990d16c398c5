/*
 * Closes an AlertDialog on click, behind the same single-click throttle as the other dialog
 * listeners. onClick builds a join point from onClickStaticPart and hands it to
 * onClick_aroundBody, which ends in dismissOnClick. throttleClick makes the same decision with the
 * aspect's findViewIn and checkIntervalElapsed helpers and a named tag key, and ends in
 * performClick. Both end points only dismiss, and each throttle path either dismisses once or
 * drops the click with a log line.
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

/**
 * Dismisses the dialog on click. SingleClickAspect drops a quick repeat click on the same view.
 * Handler that only closes its dialog. It logs no analytics event, but still goes through the
 * single-click check.
 */
public final class DismissClickListener implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart;
    /**
     * Built by initJoinPoints for a different method execution point than onClickStaticPart;
     * onClick itself reads only onClickStaticPart.
     */
    public static JoinPoint.StaticPart clickStaticPart;
    public final AlertDialog dialog;

    static {
        // Both static parts are filled at class load, so they exist before the first click.
        initStaticPart();
        initJoinPoints();
    }

    public DismissClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public static void initStaticPart() {
        Factory factory;
        onClickStaticPart = (factory = new Factory("DialogFactory.java", DismissClickListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "in.inno.jasmin.widgets.dialog.DialogFactory$66",
                "android.view.View", "v", "", "void"), 1689);
    }

    public static void initJoinPoints() {
        // Uses its own Factory, so this static part is independent of the one made in
        // initStaticPart.
        Factory factory = new Factory("DialogFactory.java", DismissClickListener.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "in.inno.jasmin.widgets.dialog.DialogFactory$10",
                        "android.view.View", "v", "", "void"), 456);
    }

    // 点击防抖：间隔过短的重复点击会被忽略
    public static final void onClick_aroundBody(DismissClickListener listener, View view, JoinPoint joinPoint,
            SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // When the aspect is disabled, the dialog closes on every click and the view tag is never
        // touched.
        if (!SingleClickAspect.isEnabled(aspect)) {
            dismissOnClick(listener, view, proceedingJoinPoint);
            return;
        }
        // Once a branch has already called dismissOnClick, this flag stops the catch block from
        // dismissing a second time.
        boolean proceeded = false;
        try {
            Signature signature = proceedingJoinPoint.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                boolean isExcept;
                // An exempt method, one whose resolved Method carries SingleClick, is never
                // throttled.
                if (method != null && method.isAnnotationPresent(SingleClick.class)) {
                    isExcept = true;
                } else {
                    isExcept = false;
                }
                d.j.a.Logger.d("AOP", "the click method is except=" + isExcept);
                if (isExcept) {
                    d.j.a.Logger.d("AOP", "the click method is except, so proceed it");
                    proceeded = true;
                    dismissOnClick(listener, view, proceedingJoinPoint);
                    return;
                }
            }
            // When no View argument is found, the click cannot be timed, so it is let through.
            View clickedView = SingleClickAspect.getClickedView(aspect, proceedingJoinPoint.getArgs());
            if (clickedView == null) {
                d.j.a.Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                dismissOnClick(listener, view, proceedingJoinPoint);
                return;
            }
            // The first click on a view finds no stored time, records elapsedRealtime and
            // dismisses. A non-Long value under this key fails the cast and falls to the catch,
            // which also dismisses.
            Long lastClickTime = (Long) clickedView.getTag(2131755689);
            if (lastClickTime == null) {
                d.j.a.Logger.d("AOP", "the click event is first time, so proceed it");
                clickedView.setTag(2131755689, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                dismissOnClick(listener, view, proceedingJoinPoint);
                return;
            }
            // A later click dismisses only if the aspect judges the gap since the stored time long
            // enough. When it does, the stored time moves to now.
            if (SingleClickAspect.isIntervalLegal(aspect, lastClickTime.longValue())) {
                d.j.a.Logger.d("AOP", "the click event time interval is legal, so proceed it");
                clickedView.setTag(2131755689, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                dismissOnClick(listener, view, proceedingJoinPoint);
                return;
            }
            // A throttled click leaves the try without dismissing and without updating the stored
            // time.
            d.j.a.Logger.d("AOP", "throttle the click event, view id = " + clickedView.getId());
        } catch (Throwable e) {
            e.printStackTrace();
            d.j.a.Logger.d("AOP", e.getMessage());
            if (!proceeded) {
                dismissOnClick(listener, view, proceedingJoinPoint);
            }
        }
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        // v becomes the join point's only argument, and getArgs is where the around body searches
        // for the view.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        onClick_aroundBody(this, v, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Closes the held AlertDialog, the same action as performClick.
     */
    public static final void dismissOnClick(DismissClickListener listener, View v, JoinPoint joinPoint) {
        listener.dialog.dismiss();
    }

    // Woven single-click advice: drops clicks that repeat within the throttle interval.
    public static final void throttleClick(DismissClickListener clickListener, View v, JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint point) {
        // With the aspect disabled, performClick runs straight away and no tag is read.
        if (!SingleClickAspect.isEnabled(aspect)) {
            performClick(clickListener, v, point);
            return;
        }

        boolean proceeded = false;
        try {

            final Signature signature = point.getSignature();
            if (signature instanceof MethodSignature) {
                MethodSignature methodSignature = (MethodSignature) signature;
                Method method = methodSignature.getMethod();
                boolean isExcept = method != null && method.isAnnotationPresent(SingleClick.class);
                Logger.d("AOP", "the click method is except=" + isExcept);
                if (isExcept) {
                    Logger.d("AOP", "the click method is except, so proceed it");
                    proceeded = true;
                    performClick(clickListener, v, point);
                    return;
                }
            }

            // A null from findViewIn lets the click through untimed.
            final View view = SingleClickAspect.findViewIn(aspect, point.getArgs());
            if (view == null) {
                Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                performClick(clickListener, v, point);
                return;
            }

            // The stored value is an autoboxed elapsedRealtime. The read casts it to Long, so a
            // value of another type under this key ends in the catch and still dismisses.
            final Long lastClickTag = (Long) view.getTag(R.id.click_timestamp);
            if (lastClickTag == null) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                view.setTag(R.id.click_timestamp, SystemClock.elapsedRealtime());
                proceeded = true;
                performClick(clickListener, v, point);
                return;
            }

            // Passing the check both dismisses and resets the stored time to now. Failing it falls
            // through to the throttle log only.
            if (SingleClickAspect.checkIntervalElapsed(aspect, lastClickTag)) {
                Logger.d("AOP", "the click event time interval is legal, so proceed it");
                view.setTag(R.id.click_timestamp, SystemClock.elapsedRealtime());
                proceeded = true;
                performClick(clickListener, v, point);
                return;
            }

            Logger.d("AOP", "throttle the click event, view id = " + view.getId());
        } catch (Throwable throwable) {
            // Any failure still dismisses. A throw from performClick inside the try also lands
            // here but does not run it again.
            throwable.printStackTrace();
            Logger.d("AOP", throwable.getMessage());
            if (!proceeded) {
                performClick(clickListener, v, point);
            }
        }
    }

    /**
     * Closes the held AlertDialog; by this point the caller has already made the throttle
     * decision.
     */
    public static final void performClick(DismissClickListener clickListener, View v, JoinPoint joinPoint) {
        clickListener.dialog.dismiss();
    }
}
