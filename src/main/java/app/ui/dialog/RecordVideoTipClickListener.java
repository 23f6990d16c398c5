/*
 * Handles the go action of a record-video tip dialog. It dismisses the dialog, records an
 * analytics event and then notifies an optional callback. onClick wraps the click in a join point
 * built from the static part prepared at class load and hands it to aroundClick. aroundClick runs
 * showRecordVideoTip or drops a repeat click. Whether a click is a repeat depends on the
 * elapsedRealtime stamp of the last accepted click, stored in a tag on the clicked view.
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

public final class RecordVideoTipClickListener implements View.OnClickListener {

    /**
     * Created once by the static initializer; every click reuses it.
     */
    public static JoinPoint.StaticPart onClickStaticPart;

    static {
        initJoinPoints();
    }

    /**
     * Dismissed first on each accepted click.
     */
    public final AlertDialog dialog;

    /**
     * Optional; a null callback only skips the notification.
     */
    public final DialogFactory.TipConfirmCallback listener;

    public RecordVideoTipClickListener(AlertDialog dialog, DialogFactory.TipConfirmCallback listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("DialogFactory.java", RecordVideoTipClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "in.inno.jasmin.widgets.dialog.DialogFactory$54", "android.view.View", "v", "", "void"),
                1390);
    }

    /**
     * The dialog closes before the event and the callback, so even if onTipConfirm throws, the
     * dialog is already gone. Example: with a null listener, the click just closes the dialog and
     * records the event.
     */
    public static final void showRecordVideoTip(RecordVideoTipClickListener recordVideoTipClickListener, View view, JoinPoint joinPoint) {
        recordVideoTipClickListener.dialog.dismiss();
        AnalyticsManager.getInstance().onEvent("dialog_show_record_video_tip_go");
        if (recordVideoTipClickListener.listener != null) {
            recordVideoTipClickListener.listener.onTipConfirm();
        }
    }

    // Runs the click body unless the same view was clicked again within the throttle interval.
    public static final void aroundClick(RecordVideoTipClickListener recordVideoTipClickListener, View v, JoinPoint thisJoinPoint, SingleClickAspect singleClickAspect, ProceedingJoinPoint proceedingJoinPoint) {
        boolean isExcept = false;
        // With the aspect off, the body runs directly, outside the try block, so its exceptions
        // propagate.
        if (!SingleClickAspect.isEnabled(singleClickAspect)) {
            showRecordVideoTip(recordVideoTipClickListener, v, proceedingJoinPoint);
            return;
        }
        // Set before each body call so that a throwable from the body does not trigger a second
        // run from the catch block.
        boolean proceeded = false;
        try {
            Signature signature = proceedingJoinPoint.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                // SingleClick on the resolved method exempts the click from throttling, with no
                // stamp read or written.
                if (method != null && method.isAnnotationPresent(SingleClick.class)) {
                    isExcept = true;
                }
                Logger.d("AOP", "the click method is except=" + isExcept);
                if (isExcept) {
                    Logger.d("AOP", "the click method is except, so proceed it");
                    proceeded = true;
                    showRecordVideoTip(recordVideoTipClickListener, v, proceedingJoinPoint);
                    return;
                }
            }
            View clickedView = SingleClickAspect.findViewIn(singleClickAspect, proceedingJoinPoint.getArgs());
            // No view to stamp, so the click goes through.
            if (clickedView == null) {
                Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                showRecordVideoTip(recordVideoTipClickListener, v, proceedingJoinPoint);
                return;
            }
            // Holds the elapsedRealtime of the last accepted click; null means none yet.
            Long lastClickTimestamp = (Long) clickedView.getTag(R.id.single_click_aspect_tag);
            if (lastClickTimestamp == null) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                clickedView.setTag(R.id.single_click_aspect_tag, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                showRecordVideoTip(recordVideoTipClickListener, v, proceedingJoinPoint);
            } else if (SingleClickAspect.checkIntervalElapsed(singleClickAspect, lastClickTimestamp.longValue())) {
                Logger.d("AOP", "the click event time interval is legal, so proceed it");
                clickedView.setTag(R.id.single_click_aspect_tag, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                showRecordVideoTip(recordVideoTipClickListener, v, proceedingJoinPoint);
            } else {
                // A throttled click leaves the dialog showing and the stamp untouched.
                Logger.d("AOP", "throttle the click event, view id = " + clickedView.getId());
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            Logger.d("AOP", throwable.getMessage());
            if (!proceeded) {
                showRecordVideoTip(recordVideoTipClickListener, v, proceedingJoinPoint);
            }
        }
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        // Per-click join point with this listener as this and target and the view as the argument
        // searched by findViewIn.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
        aroundClick(this, view, joinPoint, SingleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }
}
