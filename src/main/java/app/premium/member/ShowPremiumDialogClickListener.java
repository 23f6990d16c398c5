/*
 * Reacts to a click on the premium screen by calling the activity's triggerBuy helper, with
 * repeated clicks filtered by the single-click throttle. onClick builds an AspectJ join point
 * carrying the clicked view and passes it to aroundClick. There, the SingleClickAspect settings
 * and a time tag stored on the view decide whether handleClick runs.
 */
package app.premium.member;

import android.os.SystemClock;
import android.view.View;

import in.inno.jasmin.R;
import in.inno.jasmin.mvp.premium.PremiumMemberActivity;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

import app.aop.SingleClick;
import app.aop.SingleClickAspect;
import d.j.a.Logger;

public class ShowPremiumDialogClickListener implements View.OnClickListener {
    public final PremiumMemberActivity activity;

    public ShowPremiumDialogClickListener(PremiumMemberActivity activity) {
        this.activity = activity;
    }

    /**
     * Built once when the class loads and shared by all instances.
     */
    public static JoinPoint.StaticPart joinPointStaticPart;

    static {
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("PremiumMemberActivity.java", ShowPremiumDialogClickListener.class);
        joinPointStaticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "in.inno.jasmin.mvp.premium.PremiumMemberActivity$1", "android.view.View", "v", "", "void"), 104);
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, view);
        ShowPremiumDialogClickListener.aroundClick(this, view, joinPoint, SingleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    // Throttles repeated clicks unless the method is exempt or the view cannot be found.
    public static final void aroundClick(ShowPremiumDialogClickListener shadow, View v, JoinPoint joinPoint, SingleClickAspect singleClickAspect, ProceedingJoinPoint joinPoint2) {
        // When the aspect is disabled, every check is skipped, including time tagging.
        if (!SingleClickAspect.isEnabled(singleClickAspect)) {
            handleClick(shadow, v, joinPoint2);
            return;
        }

        // Once handleClick has been entered this stays true, so an exception it throws does not
        // lead to another call.
        boolean proceeded = false;
        try {
            Signature signature = joinPoint2.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                boolean except = method == null ? false : method.isAnnotationPresent(SingleClick.class);
                Logger.d("AOP", "the click method is except=" + except);
                if (except) {
                    Logger.d("AOP", "the click method is except, so proceed it");
                    proceeded = true;
                    handleClick(shadow, v, joinPoint2);
                    return;
                }
            }
            // Throttling needs a View from the arguments to store its time on. Without one, the
            // click always proceeds.
            View view = SingleClickAspect.findViewIn(singleClickAspect, joinPoint2.getArgs());
            if (view == null) {
                Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                handleClick(shadow, v, joinPoint2);
                return;
            }
            // Holds the elapsedRealtime value in milliseconds from the last click that was let
            // through. It is absent on the first click.
            Long timeTag = (Long) view.getTag(R.id.key_view_click_elapsed_realtime);
            if (timeTag == null) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                view.setTag(R.id.key_view_click_elapsed_realtime, SystemClock.elapsedRealtime());
                proceeded = true;
                handleClick(shadow, v, joinPoint2);
                return;
            }
            // Example: a click accepted at 10000 ms and another tap at 10050 ms. The second runs
            // only if the aspect deems the interval since 10000 elapsed. A blocked tap leaves
            // 10000 in place.
            if (SingleClickAspect.checkIntervalElapsed(singleClickAspect, timeTag)) {
                Logger.d("AOP", "the click event time interval is legal, so proceed it");
                view.setTag(R.id.key_view_click_elapsed_realtime, SystemClock.elapsedRealtime());
                proceeded = true;
                handleClick(shadow, v, joinPoint2);
                return;
            }
            Logger.d("AOP", "throttle the click event, view id = " + view.getId());
        } catch (Throwable e) {
            e.printStackTrace();
            Logger.d("AOP", e.getMessage());

            if (!proceeded) {
                handleClick(shadow, v, joinPoint2);
            }
        }
    }

    public static final void handleClick(ShowPremiumDialogClickListener shadow, View v, JoinPoint joinPoint) {
        PremiumMemberActivity.triggerBuy(shadow.activity);
    }
}
