/*
 * Runs the call action of the recommend dialog, after first passing each click through the
 * SingleClickAspect throttle. A static join point for onClick(View) is built once when the class
 * loads. Each click wraps that join point around the clicked view and hands it to aroundClick,
 * which decides whether callRecommend runs. The throttle state lives on the view as a tag holding
 * the time of the last accepted click. Any listener that uses the same view and the same tag key
 * therefore shares that state.
 */
package app.home.recommend;

import android.os.SystemClock;
import android.text.TextUtils;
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

// Recommend call click.
public class RecommendCallClick implements View.OnClickListener {
    /**
     * Set by initJoinPoint from the static initializer, so it is already filled before any
     * instance can receive a click.
     */
    public static JoinPoint.StaticPart clickPoint;

    public final AuRecommendDialogActivity activity;

    public RecommendCallClick(AuRecommendDialogActivity activity2) {
        this.activity = activity2;
    }

    static {
        initJoinPoint();
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("AuRecommendDialogActivity.java", RecommendCallClick.class);
        clickPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "in.inno.jasmin.mvp.home.recommend.AuRecommendDialogActivity$3", "android.view.View", "v", "", "void"), 82);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(clickPoint, this, this, v);
        aroundClick(this,v, joinPoint, SingleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    // Throttles repeated clicks on the same view before running the click body.
    public static final void aroundClick(RecommendCallClick click, View view, JoinPoint joinPointParam, SingleClickAspect singleClickAspectParam, ProceedingJoinPoint joinPointParam1) {
        boolean except;
        // When the aspect is disabled, every click runs straight through, and no tag is read or
        // written.
        if (!SingleClickAspect.isEnabled(singleClickAspectParam)) {
            callRecommend(click, view, joinPointParam1);
            return;
        }
        // Set just before the body runs, so the catch block can tell whether a failure happened
        // before or after it. Without this flag, a body that throws would be run a second time.
        boolean proceeded = false;
        try {
            Signature signature = joinPointParam1.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                if (method != null && method.isAnnotationPresent(SingleClick.class)) {
                    except = true;
                } else {
                    except = false;
                }
                Logger.d("AOP", "the click method is except=" + except);
                if (except) {
                    Logger.d("AOP", "the click method is except, so proceed it");
                    proceeded = true;
                    callRecommend(click, view, joinPointParam1);
                    return;
                }
            }
            View v = SingleClickAspect.findViewIn(singleClickAspectParam, joinPointParam1.getArgs());
            if (v == null) {
                Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                callRecommend(click, view, joinPointParam1);
                return;
            }
            Long lastClickTime = (Long) v.getTag(2131755689);
            if (lastClickTime == null) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                v.setTag(2131755689, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                callRecommend(click, view, joinPointParam1);
                return;
            }
            // Example: say the last accepted click was stored at 10000 ms. If the aspect's
            // interval check passes now, the tag is reset to the current time and the body runs.
            // Otherwise the click is only logged and the stored time stays at 10000. The window is
            // therefore measured from the last accepted click, not from the last attempt.
            if (SingleClickAspect.checkIntervalElapsed(singleClickAspectParam, lastClickTime.longValue())) {
                Logger.d("AOP", "the click event time interval is legal, so proceed it");
                v.setTag(2131755689, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                callRecommend(click, view, joinPointParam1);
                return;
            }
            Logger.d("AOP", "throttle the click event, view id = " + v.getId());
        } catch (Throwable e) {
            e.printStackTrace();
            Logger.d("AOP", e.getMessage());
            if (!proceeded) {
                callRecommend(click, view, joinPointParam1);
            }
        }
    }

    public static final void callRecommend(RecommendCallClick click, View view, JoinPoint joinPointParam) {
        RecommendCallClick click2 = click;
        // A null or empty aid makes the click a no-op and logs no event. Otherwise the aid is read
        // again and passed to invokeRequest together with the activity's call type and an empty
        // string.
        if (!TextUtils.isEmpty(AuRecommendDialogActivity.getAid(click2.activity))) {
            AnalyticsManager.getInstance().onEvent("match_user_recommend_dialog_call_click");
            AuRecommendDialogActivity.invokeRequest(click2.activity, AuRecommendDialogActivity.getAid(click2.activity), AuRecommendDialogActivity.getCallType(click2.activity), "");
        }
    }
}
