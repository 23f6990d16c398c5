/*
 * Submits the info edit form once a click gets past the SingleClickAspect throttle. onClick makes
 * a runtime join point from the static one built at class load and passes it to aroundClick.
 * aroundClick runs submitInfo unless an earlier click on the same view was accepted too recently.
 * The timing state is a tag on the view holding the elapsedRealtime of the last accepted click, so
 * the activity keeps no separate throttle state.
 */
package app.info.edit;

import android.os.SystemClock;
import android.view.View;

import app.aop.SingleClick;
import app.aop.SingleClickAspect;
import app.analytics.AnalyticsManager;
import d.j.a.Logger;

import in.inno.jasmin.mvp.info.InfoEditActivity;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

// Submit click.
public class InfoEditSubmitClick implements View.OnClickListener {
    /**
     * Filled once by initJoinPoint when the class loads. It describes the intercepted
     * onClick(View) execution.
     */
    public static JoinPoint.StaticPart clickPoint;

    public final InfoEditActivity activity;

    public InfoEditSubmitClick(InfoEditActivity activity2) {
        this.activity = activity2;
    }

    static {
        initJoinPoint();
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("InfoEditActivity.java", InfoEditSubmitClick.class);
        clickPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "in.inno.jasmin.mvp.info.InfoEditActivity$3", "android.view.View", "v", "", "void"), 187);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(clickPoint, this, this, v);
        // The listener instance is passed both as the join point's this and target objects, and as
        // the first argument of aroundClick.
        aroundClick(this,v, joinPoint, SingleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    // Throttles repeated clicks on the same view before running the click body.
    public static final void aroundClick(InfoEditSubmitClick click, View view, JoinPoint joinPointParam, SingleClickAspect singleClickAspectParam, ProceedingJoinPoint joinPointParam1) {
        boolean except;
        if (!SingleClickAspect.isEnabled(singleClickAspectParam)) {
            submitInfo(click, view, joinPointParam1);
            return;
        }
        boolean proceeded = false;
        try {
            Signature signature = joinPointParam1.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                // Annotated click methods bypass the throttle, so a submit declared that way would
                // run on every tap.
                if (method != null && method.isAnnotationPresent(SingleClick.class)) {
                    except = true;
                } else {
                    except = false;
                }
                Logger.d("AOP", "the click method is except=" + except);
                if (except) {
                    Logger.d("AOP", "the click method is except, so proceed it");
                    proceeded = true;
                    submitInfo(click, view, joinPointParam1);
                    return;
                }
            }
            View v = SingleClickAspect.findViewIn(singleClickAspectParam, joinPointParam1.getArgs());
            // A missing view means the click cannot be throttled, so it is submitted at once.
            if (v == null) {
                Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                submitInfo(click, view, joinPointParam1);
                return;
            }
            Long lastClickTime = (Long) v.getTag(2131755689);
            if (lastClickTime == null) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                // The first accepted click stores the current time before submit runs. A second
                // tap that arrives while submit is still running is then measured against that
                // time.
                v.setTag(2131755689, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                submitInfo(click, view, joinPointParam1);
                return;
            }
            if (SingleClickAspect.checkIntervalElapsed(singleClickAspectParam, lastClickTime.longValue())) {
                Logger.d("AOP", "the click event time interval is legal, so proceed it");
                v.setTag(2131755689, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                submitInfo(click, view, joinPointParam1);
                return;
            }
            Logger.d("AOP", "throttle the click event, view id = " + v.getId());
        } catch (Throwable e) {
            // If submit itself throws after proceeded is set, the error is only logged, and the
            // form is not submitted again.
            e.printStackTrace();
            Logger.d("AOP", e.getMessage());
            if (!proceeded) {
                submitInfo(click, view, joinPointParam1);
            }
        }
    }

    public static final void submitInfo(InfoEditSubmitClick click, View view, JoinPoint joinPointParam) {
        InfoEditSubmitClick click2 = click;
        // The analytics event is sent before submit, so it is recorded even if submit fails.
        AnalyticsManager.getInstance().onEvent("infoedit_submit_click_" + InfoEditActivity.getSource(click2.activity));
        InfoEditActivity.submit(click2.activity);
    }
}
