/*
 * Closes an AlertDialog on a view click, routing the click through SingleClickAspect so that taps
 * coming too soon after the last accepted one are dropped. onClick builds an AspectJ join point
 * from the static part prepared when the class loads, and aroundClick decides whether
 * dismissDialog runs. The time of the last accepted click is stored as a tag on the view that
 * findViewIn picks from the join point's arguments, so throttling is tracked per view.
 */
package in.inno.jasmin.widgets.dialog;

import android.os.SystemClock;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import d.j.a.Logger;

import app.aop.SingleClick;
import app.aop.SingleClickAspect;

import in.inno.jasmin.R;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

public final class DialogFactory$15 implements View.OnClickListener {
    /**
     * Dialog closed on an accepted click; it must be assigned before the first click.
     */
    public AlertDialog val$dialog;

    static {
        initJoinPoint();
    }
    /**
     * Declared without an initializer, so the value assigned by the static block above is kept
     * even though the declaration comes after it.
     */
    public static JoinPoint.StaticPart joinPointPart;
    public static void initJoinPoint() {
        Factory factory = new Factory("DialogFactory.java", DialogFactory$15.class);
        // Describes a public ("1" is the public modifier bit) onClick(View v) on this class
        // returning void, matched as a method execution.
        joinPointPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1",
                        "onClick",
                        "in.inno.jasmin.widgets.dialog.DialogFactory$15",
                        "android.view.View",
                        "v",
                        "",
                        "void"),
                555);
    }
    /**
     * Body of the click once aroundClick lets it through; it only dismisses the dialog.
     */
    public static final void dismissDialog(DialogFactory$15 this$0, View v, JoinPoint jp) {
        this$0.val$dialog.dismiss();
    }
    @SingleClick
    @Override
    public void onClick(View v) {
        // The join point wraps this listener and the clicked view, which is how findViewIn can
        // find a View among its arguments.
        JoinPoint jp = Factory.makeJP(joinPointPart,this,this,v);
        aroundClick(this, v,jp, SingleClickAspect.getInstance(), (ProceedingJoinPoint)jp);
    }
    public static final void aroundClick(DialogFactory$15 this$0, View v, JoinPoint jp, SingleClickAspect aspect, ProceedingJoinPoint pjp) {
        if (!SingleClickAspect.isEnabled(aspect)) {
            dismissDialog(this$0, v,pjp);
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
                    dismissDialog(this$0, v,pjp);
                    return;
                }
            }
            View targetView = SingleClickAspect.findViewIn(aspect, pjp.getArgs());
            if (targetView == null) {
                Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                dismissDialog(this$0, v,pjp);
                return;
            }
            // The first click on a view stores elapsedRealtime and proceeds. Later clicks proceed
            // only if checkIntervalElapsed agrees, and only accepted clicks refresh the stored
            // time, so a burst of taps is measured from the last accepted one.
            Long lastProceedTime = (Long) targetView.getTag(R.id.tag_click_time);
            if (lastProceedTime == null) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                targetView.setTag(R.id.tag_click_time, SystemClock.elapsedRealtime());
                proceeded = true;
                dismissDialog(this$0, v,pjp);
            } else if (SingleClickAspect.checkIntervalElapsed(aspect, lastProceedTime)) {
                Logger.d("AOP", "the click event time interval is legal, so proceed it");
                targetView.setTag(R.id.tag_click_time, SystemClock.elapsedRealtime());
                proceeded = true;
                dismissDialog(this$0, v,pjp);
            } else {
                Logger.d("AOP", "throttle the click event, view id = " + targetView.getId());
            }
        } catch (Throwable throwable) {
            // proceeded is set before each dismiss call, so an error thrown by the dismiss itself
            // brings no second dismiss, while an error raised earlier still lets the click close
            // the dialog.
            throwable.printStackTrace();
            Logger.d("AOP", throwable.getMessage());
            if (!proceeded) {
                dismissDialog(this$0, v,pjp);
            }
        }
    }
}
