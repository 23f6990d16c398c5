/*
 * Dismisses a dialog on click, with repeated clicks throttled. onClick builds a join point from
 * the static clickPointcut and passes it to the advice method. The advice either runs
 * onClick_aroundBody1 or drops the click, depending on SingleClickAspect's enabled state, a
 * SingleClick annotation on the method, and a timestamp stored as a tag on the clicked view.
 * clickPointcut is set by the static initializer, so it exists before the first click.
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

public final class DialogCloseClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DialogCloseClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // v becomes the join point's only argument, and the advice looks for the view to throttle
        // among those arguments.
        JoinPoint joinPoint = Factory.makeJP(clickPointcut, this, this, v);
        onClick_aroundBody1$advice(this, v, joinPoint, SingleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * One static part serves every instance; it is filled when the class initializes.
     */
    public static JoinPoint.StaticPart clickPointcut;

    static {
        initPointcuts();
    }

    public static void initPointcuts() {
        Factory factory = new Factory("DialogFactory.java", DialogCloseClickListener.class);
        // The resulting signature is what the advice reflects on to decide whether the method is
        // exempt.
        clickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "in.inno.jasmin.widgets.dialog.DialogFactory$32", "android.view.View", "v", "", "void"), 969);
    }

    // 点击节流：间隔过短的重复点击不执行
    public static final void onClick_aroundBody1$advice(DialogCloseClickListener ajc$this, View v, JoinPoint thiz, SingleClickAspect ajc$aspectOf, ProceedingJoinPoint joinPoint) {
        // If the aspect is off, the dialog is dismissed immediately and the view's tag is left
        // untouched.
        if (!SingleClickAspect.isEnabled(ajc$aspectOf)) {
            DialogCloseClickListener.onClick_aroundBody1(ajc$this, v, joinPoint);
            return;
        }
        // Marks whether the body has been entered, so an exception raised after that point never
        // causes the dismiss to run twice.
        boolean proceeded = false;
        try {
            Signature signature = joinPoint.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                // A null Method counts as not annotated, so throttling still applies.
                boolean isExcept = method != null && method.isAnnotationPresent(SingleClick.class);
                Logger.d("AOP", "the click method is except=" + isExcept);
                if (isExcept) {
                    Logger.d("AOP", "the click method is except, so proceed it");
                    proceeded = true;
                    DialogCloseClickListener.onClick_aroundBody1(ajc$this, v, joinPoint);
                    return;
                }
            }
            // Without a View argument the click cannot be timed and is let through.
            View view = SingleClickAspect.findViewIn(ajc$aspectOf, joinPoint.getArgs());
            if (view == null) {
                Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                DialogCloseClickListener.onClick_aroundBody1(ajc$this, v, joinPoint);
                return;
            }
            // A null tag means this view has no accepted click yet. Because the key is the same in
            // each listener that uses it, the timestamp is per view, not per listener.
            Long lastTime = (Long) view.getTag(2131755689);
            if (lastTime == null) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                view.setTag(2131755689, SystemClock.elapsedRealtime());
                proceeded = true;
                DialogCloseClickListener.onClick_aroundBody1(ajc$this, v, joinPoint);
                return;
            }
            // The timestamp moves forward only when a click is accepted; rejected clicks do not
            // extend the waiting window.
            if (SingleClickAspect.checkIntervalElapsed(ajc$aspectOf, lastTime)) {
                Logger.d("AOP", "the click event time interval is legal, so proceed it");
                view.setTag(2131755689, SystemClock.elapsedRealtime());
                proceeded = true;
                DialogCloseClickListener.onClick_aroundBody1(ajc$this, v, joinPoint);
                return;
            }
            // Falling out of the try block here skips the body entirely.
            Logger.d("AOP", "throttle the click event, view id = " + view.getId());
        } catch (Throwable t) {
            t.printStackTrace();
            Logger.d("AOP", t.getMessage());
            // A failure inside the throttle logic before the body ran still results in exactly one
            // dismiss.
            if (!proceeded) {
                DialogCloseClickListener.onClick_aroundBody1(ajc$this, v, joinPoint);
            }
        }
    }

    /**
     * Called only from the advice, never directly from onClick.
     */
    public static final void onClick_aroundBody1(DialogCloseClickListener ajc$this, View v, JoinPoint ajc$thisJoinPoint) {
        ajc$this.dialog.dismiss();
    }

}
