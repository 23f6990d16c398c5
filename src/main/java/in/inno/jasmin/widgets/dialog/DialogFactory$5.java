/*
 * Closes the dialog, stops its WaveView and forwards the click to an optional listener, with
 * repeated taps throttled by SingleClickAspect. onClick turns the call into a join point from the
 * static part set up when the class loads. aroundClick runs dismissAndStop at once when the aspect
 * is off or the method is marked @SingleClick; otherwise it compares against the last accepted
 * click time stored as a tag on the clicked view.
 */
package in.inno.jasmin.widgets.dialog;

import android.os.SystemClock;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import d.j.a.Logger;

import app.aop.SingleClick;
import app.aop.SingleClickAspect;

import in.inno.jasmin.R;
import in.inno.jasmin.widgets.WaveView;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

public final class DialogFactory$5 implements View.OnClickListener {
    static {
        initJoinPoint();
    }
    /**
     * Assigned by the static block above; having no initializer of its own, it is not reset by
     * this later declaration.
     */
    public static JoinPoint.StaticPart joinPointPart;
    public static void initJoinPoint() {
        Factory factory = new Factory("DialogFactory.java", DialogFactory$5.class);
        joinPointPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1",
                        "onClick",
                        "in.inno.jasmin.widgets.dialog.DialogFactory$5",
                        "android.view.View",
                        "v",
                        "",
                        "void"),
                247);
    }
    /**
     * Runs only for accepted clicks: the dialog is dismissed and the wave stopped before
     * clickListener, if any, is called with the clicked view.
     */
    public static final void dismissAndStop(DialogFactory$5 this$0, View v, JoinPoint jp) {
        this$0.val$dialog.dismiss();
        this$0.waveView.stop();
        if (this$0.clickListener != null) {
            this$0.clickListener.onClick(v);
        }
    }
    @SingleClick
    @Override
    public void onClick(View v) {
        // The join point carries this listener and the view argument, which findViewIn later
        // searches for the view to throttle.
        JoinPoint jp = Factory.makeJP(joinPointPart,this,this,v);
        aroundClick(this, v,jp, SingleClickAspect.getInstance(), (ProceedingJoinPoint)jp);
    }
    public static final void aroundClick(DialogFactory$5 this$0, View v, JoinPoint jp, SingleClickAspect aspect, ProceedingJoinPoint pjp) {
        if (!SingleClickAspect.isEnabled(aspect)) {
            dismissAndStop(this$0, v,pjp);
            return;
        }
        boolean proceeded = false;
        try {
            Signature sig = pjp.getSignature();
            if (sig instanceof MethodSignature) {
                MethodSignature methodSignature = (MethodSignature) sig;
                Method method = methodSignature.getMethod();
                boolean isAnnotationPresent = method != null && method.isAnnotationPresent(SingleClick.class);
                Logger.d("AOP", "the click method is except=" + isAnnotationPresent);
                if (isAnnotationPresent) {
                    Logger.d("AOP", "the click method is except, so proceed it");
                    proceeded = true;
                    dismissAndStop(this$0, v,pjp);
                    return;
                }
            }
            View targetView = SingleClickAspect.findViewIn(aspect, pjp.getArgs());
            if (targetView == null) {
                Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                dismissAndStop(this$0, v,pjp);
                return;
            }
            // A missing tag marks the view's first click, which is accepted and timestamped with
            // elapsedRealtime. Later taps pass only when checkIntervalElapsed accepts the stored
            // time, and a dropped tap does not move the stored time forward.
            Long lastProceedTime = (Long) targetView.getTag(R.id.tag_click_time);
            if (lastProceedTime == null) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                targetView.setTag(R.id.tag_click_time, SystemClock.elapsedRealtime());
                proceeded = true;
                dismissAndStop(this$0, v,pjp);
            } else if (SingleClickAspect.checkIntervalElapsed(aspect, lastProceedTime)) {
                Logger.d("AOP", "the click event time interval is legal, so proceed it");
                targetView.setTag(R.id.tag_click_time, SystemClock.elapsedRealtime());
                proceeded = true;
                dismissAndStop(this$0, v,pjp);
            } else {
                Logger.d("AOP", "throttle the click event, view id = " + targetView.getId());
            }
        } catch (Throwable throwable) {
            // If the failure came before any dismissAndStop call, it is run now so the click still
            // closes the dialog; proceeded stops it running twice when the failure came from
            // dismissAndStop itself.
            throwable.printStackTrace();
            Logger.d("AOP", throwable.getMessage());
            if (!proceeded) {
                dismissAndStop(this$0, v,pjp);
            }
        }
    }
    /**
     * Optional listener told about accepted clicks after the dialog is closed; null means nothing
     * is forwarded.
     */
    public View.OnClickListener clickListener;

    public AlertDialog val$dialog;
    /**
     * Wave view stopped on every accepted click; it must be set before a click arrives.
     */
    public WaveView waveView;

}
