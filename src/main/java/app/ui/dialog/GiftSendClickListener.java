/*
 * Confirms a gift send from an alert dialog. It records an analytics event, calls the confirm
 * callback and dismisses the dialog. Clicks arrive at onClick, which builds a join point from the
 * class-level static part and lets aroundClick decide whether sendGift runs. A repeat click on the
 * same view can be dropped, based on the elapsedRealtime stamp stored in that view's tag.
 */
package app.ui.dialog;

import android.os.SystemClock;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.aop.SingleClick;
import app.aop.SingleClickAspect;
import app.analytics.AnalyticsManager;
import d.j.a.Logger;

import in.inno.jasmin.R;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

public final class GiftSendClickListener implements View.OnClickListener {

    /**
     * Assigned in the static initializer and reused by every click.
     */
    public static JoinPoint.StaticPart onClickStaticPart;

    static {
        initJoinPoints();
    }

    /**
     * Called without a null check, so a null callback throws when the body runs.
     */
    public final DialogFactory.ConfirmCallback listener;

    public final AlertDialog dialog;

    public GiftSendClickListener(DialogFactory.ConfirmCallback listener, AlertDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("DialogFactory.java", GiftSendClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "in.inno.jasmin.widgets.dialog.DialogFactory$49", "android.view.View", "v", "", "void"),
                1282);
    }

    /**
     * onConfirm runs before dismiss, so if the callback throws, the dialog stays open. Inside the
     * guarded paths of aroundClick that throwable is caught and logged, and because the body
     * already started, it is not retried.
     */
    public static final void sendGift(GiftSendClickListener giftSendClickListener, View view, JoinPoint joinPoint) {
        AnalyticsManager.getInstance().onEvent("dialog_confirm_send_gift");
        giftSendClickListener.listener.onConfirm();
        giftSendClickListener.dialog.dismiss();
    }

    // Runs the click body unless the same view was clicked again within the throttle interval.
    public static final void aroundClick(GiftSendClickListener giftSendClickListener, View v, JoinPoint thisJoinPoint, SingleClickAspect singleClickAspect, ProceedingJoinPoint proceedingJoinPoint) {
        boolean isExcept = false;
        // Tracks whether sendGift has started, so the catch block runs it only when the failure
        // came before the body.
        boolean proceeded = false;
        // With the aspect disabled, every click sends and exceptions reach the caller.
        if (!SingleClickAspect.isEnabled(singleClickAspect)) {
            sendGift(giftSendClickListener, v, proceedingJoinPoint);
            return;
        }
        try {
            Signature signature = proceedingJoinPoint.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                // A resolved method annotated SingleClick skips throttling. A throwable from
                // resolving it lands in the catch block, which still sends.
                if (method != null && method.isAnnotationPresent(SingleClick.class)) {
                    isExcept = true;
                }
                Logger.d("AOP", "the click method is except=" + isExcept);
                if (isExcept) {
                    Logger.d("AOP", "the click method is except, so proceed it");
                    proceeded = true;
                    sendGift(giftSendClickListener, v, proceedingJoinPoint);
                    return;
                }
            }
            // Without a view to stamp, the click is allowed.
            View clickedView = SingleClickAspect.findViewIn(singleClickAspect, proceedingJoinPoint.getArgs());
            if (clickedView == null) {
                Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                sendGift(giftSendClickListener, v, proceedingJoinPoint);
                return;
            }
            // Holds the elapsedRealtime of the last sent click, or null before the first one.
            Long lastClickTimestamp = (Long) clickedView.getTag(R.id.single_click_aspect_tag);
            if (lastClickTimestamp == null) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                clickedView.setTag(R.id.single_click_aspect_tag, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                sendGift(giftSendClickListener, v, proceedingJoinPoint);
            } else if (SingleClickAspect.checkIntervalElapsed(singleClickAspect, lastClickTimestamp.longValue())) {
                Logger.d("AOP", "the click event time interval is legal, so proceed it");
                clickedView.setTag(R.id.single_click_aspect_tag, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                sendGift(giftSendClickListener, v, proceedingJoinPoint);
            } else {
                // Throttled taps send nothing and leave the dialog open.
                Logger.d("AOP", "throttle the click event, view id = " + clickedView.getId());
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            Logger.d("AOP", throwable.getMessage());
            if (!proceeded) {
                sendGift(giftSendClickListener, v, proceedingJoinPoint);
            }
        }
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        // A fresh join point is made per click, with this listener as this and target and the view
        // as its only argument.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
        aroundClick(this, view, joinPoint, SingleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }
}
