/*
 * Dismisses a dialog on click, filtered through a click throttle. Each onClick call becomes a join
 * point built from the static clickPointcut. The advice method uses that join point and
 * SingleClickAspect to decide whether to run onClick_aroundBody1 or ignore the click. The decision
 * rests on whether the aspect is enabled, whether the method carries SingleClick, and the last
 * accepted click time stored as a tag on the view. The static initializer must and does set
 * clickPointcut before any click.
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

public final class DialogDismissClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DialogDismissClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The same join point object is passed both as a plain and as a proceeding join point.
        JoinPoint joinPoint = Factory.makeJP(clickPointcut, this, this, v);
        onClick_aroundBody1$advice(this, v, joinPoint, SingleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Static state shared by all instances, assigned in the static block below.
     */
    public static JoinPoint.StaticPart clickPointcut;

    static {
        initPointcuts();
    }

    public static void initPointcuts() {
        Factory factory = new Factory("DialogFactory.java", DialogDismissClickListener.class);
        // Only the Method that this signature resolves to is used later, for the annotation check.
        clickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "in.inno.jasmin.widgets.dialog.DialogFactory$22", "android.view.View", "v", "", "void"), 724);
    }

    // 点击节流：间隔过短的重复点击不执行
    public static final void onClick_aroundBody1$advice(DialogDismissClickListener ajc$this, View v, JoinPoint thiz, SingleClickAspect ajc$aspectOf, ProceedingJoinPoint joinPoint) {
        // A disabled aspect bypasses every check and dismisses straight away.
        if (!SingleClickAspect.isEnabled(ajc$aspectOf)) {
            DialogDismissClickListener.onClick_aroundBody1(ajc$this, v, joinPoint);
            return;
        }
        // Lets the catch block know whether dismiss was already attempted; without it, an
        // exception from dismiss would trigger a second call.
        boolean proceeded = false;
        try {
            Signature signature = joinPoint.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                // An annotated onClick runs on every click without touching the view's tag.
                boolean isExcept = method != null && method.isAnnotationPresent(SingleClick.class);
                Logger.d("AOP", "the click method is except=" + isExcept);
                if (isExcept) {
                    Logger.d("AOP", "the click method is except, so proceed it");
                    proceeded = true;
                    DialogDismissClickListener.onClick_aroundBody1(ajc$this, v, joinPoint);
                    return;
                }
            }
            // Searches the join point arguments, here only v; if no View is found, the click runs
            // unthrottled.
            View view = SingleClickAspect.findViewIn(ajc$aspectOf, joinPoint.getArgs());
            if (view == null) {
                Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                DialogDismissClickListener.onClick_aroundBody1(ajc$this, v, joinPoint);
                return;
            }
            // The first click on a view finds no tag, stores the current elapsed time, and runs. A
            // non-Long value under this key throws on the cast and ends in the catch block, which
            // still dismisses.
            Long lastTime = (Long) view.getTag(2131755689);
            if (lastTime == null) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                view.setTag(2131755689, SystemClock.elapsedRealtime());
                proceeded = true;
                DialogDismissClickListener.onClick_aroundBody1(ajc$this, v, joinPoint);
                return;
            }
            // For example, if a click was accepted at 3000 ms, later clicks the check rejects
            // leave 3000 stored. The first one it accepts replaces it with its own time.
            if (SingleClickAspect.checkIntervalElapsed(ajc$aspectOf, lastTime)) {
                Logger.d("AOP", "the click event time interval is legal, so proceed it");
                view.setTag(2131755689, SystemClock.elapsedRealtime());
                proceeded = true;
                DialogDismissClickListener.onClick_aroundBody1(ajc$this, v, joinPoint);
                return;
            }
            // No body call follows, so the throttled click has no effect beyond this log line.
            Logger.d("AOP", "throttle the click event, view id = " + view.getId());
        } catch (Throwable t) {
            t.printStackTrace();
            Logger.d("AOP", t.getMessage());
            // The body runs here only if no earlier branch reached it.
            if (!proceeded) {
                DialogDismissClickListener.onClick_aroundBody1(ajc$this, v, joinPoint);
            }
        }
    }

    /**
     * The dialog reference is fixed at construction, so each instance always dismisses the same
     * dialog.
     */
    public static final void onClick_aroundBody1(DialogDismissClickListener ajc$this, View v, JoinPoint ajc$thisJoinPoint) {
        ajc$this.dialog.dismiss();
    }

}
