/*
 * Finishes the recommend dialog activity with result code 102 when a click is accepted by the
 * SingleClickAspect throttle. A static join point describing onClick(View) is created once at
 * class load. onClick wraps it around the clicked view and calls aroundClick, which either runs
 * dismissDialog or drops the click. The timestamp that drives the throttle is stored on the view
 * as a tag, so it survives across clicks for as long as the view exists.
 */
package app.home.recommend;

import android.os.SystemClock;
import android.view.View;

import app.aop.SingleClick;
import app.aop.SingleClickAspect;
import d.j.a.Logger;

import in.inno.jasmin.mvp.home.recommend.AuRecommendDialogActivity;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

// Recommend Dismiss Click.
public class RecommendDismissClick implements View.OnClickListener {
    public static JoinPoint.StaticPart clickPoint;

    public final AuRecommendDialogActivity activity;

    public RecommendDismissClick(AuRecommendDialogActivity activity2) {
        this.activity = activity2;
    }

    static {
        initJoinPoint();
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("AuRecommendDialogActivity.java", RecommendDismissClick.class);
        clickPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "in.inno.jasmin.mvp.home.recommend.AuRecommendDialogActivity$1", "android.view.View", "v", "", "void"), 61);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(clickPoint, this, this, v);
        // The aspect is fetched on every click rather than stored, so each listener reads whatever
        // enabled state it has at that moment.
        aroundClick(this,v, joinPoint, SingleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    // Throttles repeated clicks on the same view before running the click body.
    public static final void aroundClick(RecommendDismissClick click, View view, JoinPoint joinPointParam, SingleClickAspect singleClickAspectParam, ProceedingJoinPoint joinPointParam1) {
        boolean except;
        if (!SingleClickAspect.isEnabled(singleClickAspectParam)) {
            dismissDialog(click, view, joinPointParam1);
            return;
        }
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
                    dismissDialog(click, view, joinPointParam1);
                    return;
                }
            }
            // findViewIn searches the join point arguments, which here hold only the clicked view.
            // If it finds no view, the click cannot be throttled and runs directly.
            View v = SingleClickAspect.findViewIn(singleClickAspectParam, joinPointParam1.getArgs());
            if (v == null) {
                Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                dismissDialog(click, view, joinPointParam1);
                return;
            }
            Long lastClickTime = (Long) v.getTag(2131755689);
            // On the first click on this view there is no stored time yet. The click is accepted
            // unconditionally, and the current elapsedRealtime becomes the start of the next
            // window.
            if (lastClickTime == null) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                v.setTag(2131755689, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                dismissDialog(click, view, joinPointParam1);
                return;
            }
            if (SingleClickAspect.checkIntervalElapsed(singleClickAspectParam, lastClickTime.longValue())) {
                Logger.d("AOP", "the click event time interval is legal, so proceed it");
                v.setTag(2131755689, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                dismissDialog(click, view, joinPointParam1);
                return;
            }
            // A throttled click leaves the try block without running the body, so the activity
            // stays open and nothing else happens.
            Logger.d("AOP", "throttle the click event, view id = " + v.getId());
        } catch (Throwable e) {
            e.printStackTrace();
            Logger.d("AOP", e.getMessage());
            if (!proceeded) {
                dismissDialog(click, view, joinPointParam1);
            }
        }
    }

    public static final void dismissDialog(RecommendDismissClick click, View view, JoinPoint joinPointParam) {
        RecommendDismissClick click2 = click;
        // Unlike the close listener, this path logs no analytics event. It only sets result code
        // 102 and finishes.
        click2.activity.setResult(102);
        click2.activity.finish();
    }
}
