/*
 * Opens PremiumMemberActivity with the source string "high_service" on click, while filtering out
 * clicks that repeat too fast. At class load, initJoinPoints creates the static part for onClick.
 * onClick combines that static part with this listener and the view into a join point and calls
 * throttleClick with the SingleClickAspect instance. throttleClick lets the click through when the
 * aspect is off, when the method carries SingleClick, when no view is found, on the first click,
 * or once the interval has passed. In every other case it only logs. The last accepted time is
 * kept in a tag on the view.
 */
package app.ui.dialog;

import android.os.SystemClock;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.aop.SingleClick;
import app.aop.SingleClickAspect;

import d.j.a.Logger;

import in.inno.jasmin.R;
import in.inno.jasmin.mvp.premium.PremiumMemberActivity;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

public final class HighServicePremiumClickListener implements View.OnClickListener {
    /**
     * Activity from which the premium screen is started; assigned once in the constructor.
     */
    public final FragmentActivity context;

    public HighServicePremiumClickListener(FragmentActivity activity) {
        context = activity;
    }

    /**
     * Static join point part that every click reuses. It is null until the static block below has
     * run.
     */
    public static org.aspectj.lang.JoinPoint.StaticPart onClickPart;

    static {
        HighServicePremiumClickListener.initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("DialogFactory.java", HighServicePremiumClickListener.class);
        onClickPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "in.inno.jasmin.widgets.dialog.DialogFactory$7", "android.view.View", "v", "", "void"), 386);
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(onClickPart, this, this, v);
        // Builds the join point fresh per click but reuses the static part; the cast object is
        // what throttleClick reads its signature and arguments from.
        throttleClick(HighServicePremiumClickListener.this, v, joinPoint, SingleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Click body, reached only through throttleClick. It starts the premium screen with
     * "high_service" and ignores its other parameters.
     */
    public static final void startHighServiceActivity(HighServicePremiumClickListener listener, View v, JoinPoint joinPoint) {
        PremiumMemberActivity.startActivity(listener.context, "high_service");
    }

    // Woven click advice: runs the click body unless it repeats within the throttle interval.
    public static final void throttleClick(HighServicePremiumClickListener listener, View view, JoinPoint joinPoint, SingleClickAspect aspectOf, ProceedingJoinPoint joinPoint1) {
        // If the aspect is disabled, the activity starts on every click and the tag is neither
        // read nor written.
        if (!SingleClickAspect.isEnabled(aspectOf)) {
            HighServicePremiumClickListener.startHighServiceActivity(listener, view, joinPoint1);
            return;

        }
        // Prevents the catch block from starting the activity again when the body has already run
        // and then thrown.
        boolean proceeded = false;
        try {
            Signature signature = joinPoint1.getSignature();
            if (signature instanceof MethodSignature) {
                MethodSignature methodSignature = (MethodSignature) signature;
                Method method = methodSignature.getMethod();

                //检测是否由SingleClick注解
                boolean isExcept = method != null && method.isAnnotationPresent(SingleClick.class);
                Logger.d("AOP", "the click method is except=" + isExcept);
                // Annotated methods skip the time check entirely and start the activity straight
                // away.
                if (isExcept) {
                    Logger.d("AOP", "the click method is except, so proceed it");
                    proceeded = true;
                    HighServicePremiumClickListener.startHighServiceActivity(listener, view, joinPoint1);
                    return;

                }
            }
            //获取触发点击事件的主体
            View triggerView = SingleClickAspect.findViewIn(aspectOf, joinPoint1.getArgs());
            //触发View为null，则不拦截
            if (null == triggerView) {
                // Without a trigger view the throttle has no timestamp to compare, so the click
                // passes.
                Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                HighServicePremiumClickListener.startHighServiceActivity(listener, view, joinPoint1);
                return;
            }
            //首次触发的点击事件
            Long lastClick = (Long) triggerView.getTag(R.id.tag_method_lastClick);
            // A view with no tag has never had an accepted click here. It receives the current
            // elapsedRealtime and the click passes.
            if (null == lastClick) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                triggerView.setTag(R.id.tag_method_lastClick, SystemClock.elapsedRealtime());
                proceeded = true;
                HighServicePremiumClickListener.startHighServiceActivity(listener, view, joinPoint1);
                return;
            }
            //时间间隔大于给定的值，放行
            boolean checkIntervalElapsed = SingleClickAspect.checkIntervalElapsed(aspectOf, lastClick);
            // The new stamp is written only on acceptance. Taps at 0, 300 and 600 ms with all but
            // the first rejected are all measured against 0 ms.
            if (checkIntervalElapsed) {
                Logger.d("AOP", "the click event time interval is legal, so proceed it");
                triggerView.setTag(R.id.tag_method_lastClick, SystemClock.elapsedRealtime());
                proceeded = true;
                HighServicePremiumClickListener.startHighServiceActivity(listener, view, joinPoint1);
                return;
            }
            //拦截其他情况
            Logger.d("AOP", "throttle the click event, view id = " + triggerView.getId());
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            Logger.d("AOP", throwable.getMessage());
            //在数据处理时发生了错误，为了防止意外发生，点击事件默认放行
            if (!proceeded) {
                // Starts the activity as a fallback when the checks threw before the body ran. A
                // throwable from the body itself is only logged.
                HighServicePremiumClickListener.startHighServiceActivity(listener, view, joinPoint1);
            }
        }
    }
}
