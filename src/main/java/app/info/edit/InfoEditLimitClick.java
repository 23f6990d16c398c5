/*
 * Opens the input dialog for the name field of the info edit activity when a click gets past the
 * SingleClickAspect throttle. A static join point for onClick(View) is prepared at class load.
 * onClick wraps it around the clicked view and calls aroundClick, which either runs
 * showLimitDialog or drops the click. The last accepted click time is stored as a tag on the view
 * and compared by the aspect's interval check on later clicks.
 */
package app.info.edit;

import android.os.SystemClock;
import android.view.View;

import app.aop.SingleClick;
import app.aop.SingleClickAspect;
import app.ui.dialog.DialogFactory;
import d.j.a.Logger;

import in.inno.jasmin.mvp.info.InfoEditActivity;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

/**
 * Limit Click
 */
public class InfoEditLimitClick implements View.OnClickListener {
    /**
     * Static join point description built in initJoinPoint. The same value serves every instance
     * and every click.
     */
    public static JoinPoint.StaticPart clickPoint;

    public final InfoEditActivity activity;

    public InfoEditLimitClick(InfoEditActivity activity2) {
        this.activity = activity2;
    }

    static {
        initJoinPoint();
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("InfoEditActivity.java", InfoEditLimitClick.class);
        clickPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "in.inno.jasmin.mvp.info.InfoEditActivity$1", "android.view.View", "v", "", "void"), 166);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(clickPoint, this, this, v);
        aroundClick(this,v, joinPoint, SingleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    // Throttles repeated clicks on the same view before running the click body.
    public static final void aroundClick(InfoEditLimitClick click, View view, JoinPoint joinPointParam, SingleClickAspect singleClickAspectParam, ProceedingJoinPoint joinPointParam1) {
        boolean except;
        // When the aspect is disabled, no throttling is applied and the dialog opens on every
        // click.
        if (!SingleClickAspect.isEnabled(singleClickAspectParam)) {
            showLimitDialog(click, view, joinPointParam1);
            return;
        }
        boolean proceeded = false;
        try {
            Signature signature = joinPointParam1.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                // If getMethod returns null, this counts as unannotated, and control falls through
                // to the view-based throttle.
                if (method != null && method.isAnnotationPresent(SingleClick.class)) {
                    except = true;
                } else {
                    except = false;
                }
                Logger.d("AOP", "the click method is except=" + except);
                if (except) {
                    Logger.d("AOP", "the click method is except, so proceed it");
                    proceeded = true;
                    showLimitDialog(click, view, joinPointParam1);
                    return;
                }
            }
            View v = SingleClickAspect.findViewIn(singleClickAspectParam, joinPointParam1.getArgs());
            // With no View among the arguments there is nothing to tag, so the click always runs.
            if (v == null) {
                Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                showLimitDialog(click, view, joinPointParam1);
                return;
            }
            Long lastClickTime = (Long) v.getTag(2131755689);
            if (lastClickTime == null) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                v.setTag(2131755689, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                showLimitDialog(click, view, joinPointParam1);
                return;
            }
            // If the interval check fails, the click is only logged. The stored time is not
            // updated, so clicking again repeatedly cannot extend the blocked window.
            if (SingleClickAspect.checkIntervalElapsed(singleClickAspectParam, lastClickTime.longValue())) {
                Logger.d("AOP", "the click event time interval is legal, so proceed it");
                v.setTag(2131755689, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                showLimitDialog(click, view, joinPointParam1);
                return;
            }
            Logger.d("AOP", "throttle the click event, view id = " + v.getId());
        } catch (Throwable e) {
            e.printStackTrace();
            Logger.d("AOP", e.getMessage());
            if (!proceeded) {
                showLimitDialog(click, view, joinPointParam1);
            }
        }
    }

    public static final void showLimitDialog(InfoEditLimitClick click, View view, JoinPoint joinPointParam) {
        InfoEditLimitClick click2 = click;
        // The dialog gets a string resource and the number 15. Its callback, from
        // createInputCallback, is seeded with the name view's current text and position 0, so an
        // edited value is written back to position 0.
        DialogFactory.showInputDialog(click2.activity, click2.activity.getString(2131755420), 15, InfoEditActivity.createInputCallback(click2.activity, InfoEditActivity.getNameView(click2.activity).getText().toString(), 0));
    }
}
