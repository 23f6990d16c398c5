/*
 * Closes a dialog and logs the dialog_bind_phone_cancel analytics event, but only behind a click
 * throttle. onClick wraps each call in an AspectJ join point made from the static clickPointcut
 * and hands it to the advice method. The advice runs the real body, onClick_aroundBody1, or drops
 * the click, using SingleClickAspect and a timestamp tag kept on the clicked view. The static
 * initializer fills clickPointcut before any instance can be clicked.
 */
package app.ui.dialog;

import android.os.SystemClock;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.aop.SingleClick;
import app.aop.SingleClickAspect;
import app.analytics.AnalyticsManager;

import d.j.a.Logger;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

public final class BindPhoneCancelClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public BindPhoneCancelClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The join point carries this listener as both this and target and v as its only argument;
        // the advice later searches those arguments for the view whose timestamp it checks.
        JoinPoint joinPoint = Factory.makeJP(clickPointcut, this, this, v);
        onClick_aroundBody1$advice(this, v, joinPoint, SingleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Shared by all instances and set once when the class loads, so onClick never sees it null.
     */
    public static JoinPoint.StaticPart clickPointcut;

    static {
        initPointcuts();
    }

    public static void initPointcuts() {
        Factory factory = new Factory("DialogFactory.java", BindPhoneCancelClickListener.class);
        // The advice reads only the Method behind this signature, to look for the SingleClick
        // annotation by reflection.
        clickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "in.inno.jasmin.widgets.dialog.DialogFactory$34", "android.view.View", "v", "", "void"), 1000);
    }

    // 点击节流：间隔过短的重复点击不执行
    public static final void onClick_aroundBody1$advice(BindPhoneCancelClickListener ajc$this, View v, JoinPoint thiz, SingleClickAspect ajc$aspectOf, ProceedingJoinPoint joinPoint) {
        // With the aspect disabled the body runs on every click, and no timestamp is read or
        // written.
        if (!SingleClickAspect.isEnabled(ajc$aspectOf)) {
            BindPhoneCancelClickListener.onClick_aroundBody1(ajc$this, v, joinPoint);
            return;
        }
        // Set just before each call to the body, so the catch block can tell whether the body
        // already ran and does not run it a second time after the body itself throws.
        boolean proceeded = false;
        try {
            Signature signature = joinPoint.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                // A method carrying SingleClick is exempt from throttling and runs on every click.
                boolean isExcept = method != null && method.isAnnotationPresent(SingleClick.class);
                Logger.d("AOP", "the click method is except=" + isExcept);
                if (isExcept) {
                    Logger.d("AOP", "the click method is except, so proceed it");
                    proceeded = true;
                    BindPhoneCancelClickListener.onClick_aroundBody1(ajc$this, v, joinPoint);
                    return;
                }
            }
            // With no View among the arguments there is nowhere to keep a timestamp, so the click
            // goes through.
            View view = SingleClickAspect.findViewIn(ajc$aspectOf, joinPoint.getArgs());
            if (view == null) {
                Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                BindPhoneCancelClickListener.onClick_aroundBody1(ajc$this, v, joinPoint);
                return;
            }
            // The time of the last accepted click lives in a tag on the view itself, so every
            // listener using this key on the same view shares one timestamp. A value of another
            // type under the key fails the cast, and the catch block then runs the body.
            Long lastTime = (Long) view.getTag(2131755689);
            if (lastTime == null) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                view.setTag(2131755689, SystemClock.elapsedRealtime());
                proceeded = true;
                BindPhoneCancelClickListener.onClick_aroundBody1(ajc$this, v, joinPoint);
                return;
            }
            // Only accepted clicks refresh the tag. For example, with a click accepted at 10000
            // ms, a rejected click at 10200 ms changes nothing, and the next accepted click at
            // 10900 ms stores 10900.
            if (SingleClickAspect.checkIntervalElapsed(ajc$aspectOf, lastTime)) {
                Logger.d("AOP", "the click event time interval is legal, so proceed it");
                view.setTag(2131755689, SystemClock.elapsedRealtime());
                proceeded = true;
                BindPhoneCancelClickListener.onClick_aroundBody1(ajc$this, v, joinPoint);
                return;
            }
            // Reaching here returns without running the body, so the click is dropped.
            Logger.d("AOP", "throttle the click event, view id = " + view.getId());
        } catch (Throwable t) {
            t.printStackTrace();
            Logger.d("AOP", t.getMessage());
            if (!proceeded) {
                BindPhoneCancelClickListener.onClick_aroundBody1(ajc$this, v, joinPoint);
            }
        }
    }

    public static final void onClick_aroundBody1(BindPhoneCancelClickListener ajc$this, View v, JoinPoint ajc$thisJoinPoint) {
        // The event is sent before the dismiss, once for each click that gets through.
        AnalyticsManager.getInstance().onEvent("dialog_bind_phone_cancel");
        ajc$this.dialog.dismiss();
    }

}
