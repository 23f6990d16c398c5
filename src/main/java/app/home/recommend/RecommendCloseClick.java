/*
 * Closes the recommend dialog activity with result code 100 once a click gets past the
 * SingleClickAspect throttle. onClick builds a runtime join point from the static one prepared at
 * class load and passes it, with the aspect singleton, to aroundClick. aroundClick picks exactly
 * one of two outcomes: call closeRecommend, or drop the click. The time of the last accepted click
 * is kept as a tag on the clicked view, so repeat taps within the aspect's interval are ignored.
 */
package app.home.recommend;

import android.os.SystemClock;
import android.view.View;

import app.aop.SingleClick;
import app.aop.SingleClickAspect;
import app.analytics.AnalyticsManager;
import d.j.a.Logger;

import in.inno.jasmin.mvp.home.recommend.AuRecommendDialogActivity;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

//Single Click AOP and support Logger
// Click Close and finish.
public class RecommendCloseClick implements View.OnClickListener {
    public static JoinPoint.StaticPart clickPoint;

    public final AuRecommendDialogActivity activity;

    public RecommendCloseClick(AuRecommendDialogActivity activity2) {
        this.activity = activity2;
    }

    static {
        initJoinPoint();
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("AuRecommendDialogActivity.java", RecommendCloseClick.class);
        clickPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "in.inno.jasmin.mvp.home.recommend.AuRecommendDialogActivity$2", "android.view.View", "v", "", "void"), 73);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(clickPoint, this, this, v);
        // The same join point object is passed both as a JoinPoint and as a ProceedingJoinPoint.
        // The checks read the signature and the arguments from the second of these.
        aroundClick(this,v, joinPoint, SingleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    // Throttles repeated clicks on the same view before running the click body.
    public static final void aroundClick(RecommendCloseClick click, View view, JoinPoint joinPointParam, SingleClickAspect singleClickAspectParam, ProceedingJoinPoint joinPointParam1) {
        boolean except;
        if (!SingleClickAspect.isEnabled(singleClickAspectParam)) {
            closeRecommend(click, view, joinPointParam1);
            return;
        }
        boolean proceeded = false;
        try {
            Signature signature = joinPointParam1.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                // A click method that carries the SingleClick annotation skips every timing check
                // and always runs.
                if (method != null && method.isAnnotationPresent(SingleClick.class)) {
                    except = true;
                } else {
                    except = false;
                }
                Logger.d("AOP", "the click method is except=" + except);
                if (except) {
                    Logger.d("AOP", "the click method is except, so proceed it");
                    proceeded = true;
                    closeRecommend(click, view, joinPointParam1);
                    return;
                }
            }
            View v = SingleClickAspect.findViewIn(singleClickAspectParam, joinPointParam1.getArgs());
            if (v == null) {
                Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                closeRecommend(click, view, joinPointParam1);
                return;
            }
            // The tag holds a SystemClock.elapsedRealtime value. That clock counts from boot and
            // does not follow wall-clock changes, so changing the device time cannot shorten or
            // lengthen the throttle window.
            Long lastClickTime = (Long) v.getTag(2131755689);
            if (lastClickTime == null) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                v.setTag(2131755689, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                closeRecommend(click, view, joinPointParam1);
                return;
            }
            if (SingleClickAspect.checkIntervalElapsed(singleClickAspectParam, lastClickTime.longValue())) {
                Logger.d("AOP", "the click event time interval is legal, so proceed it");
                v.setTag(2131755689, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                closeRecommend(click, view, joinPointParam1);
                return;
            }
            Logger.d("AOP", "throttle the click event, view id = " + v.getId());
        } catch (Throwable e) {
            e.printStackTrace();
            Logger.d("AOP", e.getMessage());
            // Reached only when something before the body threw, for example the Long cast of a
            // foreign tag value. The body still runs in that case, so an error in the throttle
            // itself does not swallow the click.
            if (!proceeded) {
                closeRecommend(click, view, joinPointParam1);
            }
        }
    }

    public static final void closeRecommend(RecommendCloseClick click, View view, JoinPoint joinPointParam) {
        RecommendCloseClick click2 = click;
        AnalyticsManager.getInstance().onEvent("match_user_recommend_dialog_close");
        // The close event is logged first, then result code 100 is set before finish so that it
        // goes out with the finish.
        click2.activity.setResult(100);
        click2.activity.finish();
    }
}
