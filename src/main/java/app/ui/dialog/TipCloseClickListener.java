/*
 * Closes a tip AlertDialog on click, logging an analytics close event first, with each click gated
 * by the single-click throttle. onClick packs the click into a join point from the shared static
 * part and passes it to onClick_aroundBody. That method either calls dismissOnClick or drops the
 * click. The last allowed click time lives as a tag on the clicked view.
 */
package app.ui.dialog;

import android.os.SystemClock;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.aop.SingleClick;
import app.aop.SingleClickAspect;
import app.analytics.AnalyticsManager;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

public final class TipCloseClickListener implements View.OnClickListener {
    /**
     * Set by the static initializer, before any instance can be clicked.
     */
    public static JoinPoint.StaticPart onClickStaticPart;
    public final AlertDialog dialog;

    static {
        initStaticPart();
    }

    public TipCloseClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public static void initStaticPart() {
        Factory factory;
        onClickStaticPart = (factory = new Factory("DialogFactory.java", TipCloseClickListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "in.inno.jasmin.widgets.dialog.DialogFactory$55",
                "android.view.View", "v", "", "void"), 1401);
    }

    // 点击防抖：间隔过短的重复点击会被忽略
    public static final void onClick_aroundBody(TipCloseClickListener listener, View view, JoinPoint joinPoint,
            SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // With throttling disabled, every click logs the event and closes the tip.
        if (!SingleClickAspect.isEnabled(aspect)) {
            dismissOnClick(listener, view, proceedingJoinPoint);
            return;
        }
        // Stops the catch block from logging and dismissing again after a branch has already done
        // so.
        boolean proceeded = false;
        try {
            Signature signature = proceedingJoinPoint.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                boolean isExcept;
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
            // When the arguments hold no View the click is let through, since there is no tag to
            // check.
            View clickedView = SingleClickAspect.getClickedView(aspect, proceedingJoinPoint.getArgs());
            if (clickedView == null) {
                d.j.a.Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                dismissOnClick(listener, view, proceedingJoinPoint);
                return;
            }
            // On the first click there is no stored time, so now is recorded and the tip closes. A
            // value that is not a Long here throws in the cast, and the catch closes the tip
            // instead.
            Long lastClickTime = (Long) clickedView.getTag(2131755689);
            if (lastClickTime == null) {
                d.j.a.Logger.d("AOP", "the click event is first time, so proceed it");
                clickedView.setTag(2131755689, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                dismissOnClick(listener, view, proceedingJoinPoint);
                return;
            }
            // Later clicks close the tip only if the aspect accepts the gap from the stored time,
            // which is then reset to now.
            if (SingleClickAspect.isIntervalLegal(aspect, lastClickTime.longValue())) {
                d.j.a.Logger.d("AOP", "the click event time interval is legal, so proceed it");
                clickedView.setTag(2131755689, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                dismissOnClick(listener, view, proceedingJoinPoint);
                return;
            }
            // A dropped click sends no analytics event, because dismissOnClick is never reached.
            d.j.a.Logger.d("AOP", "throttle the click event, view id = " + clickedView.getId());
        } catch (Throwable e) {
            e.printStackTrace();
            d.j.a.Logger.d("AOP", e.getMessage());
            if (!proceeded) {
                dismissOnClick(listener, view, proceedingJoinPoint);
            }
        }
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        onClick_aroundBody(this, v, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * The event goes out before dismiss, so a failing dismiss still leaves the event logged.
     */
    public static final void dismissOnClick(TipCloseClickListener listener, View v, JoinPoint joinPoint) {
        AnalyticsManager.getInstance().onEvent("dialog_show_record_video_tip_close");
        listener.dialog.dismiss();
    }
}
