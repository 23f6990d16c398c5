/*
 * Opens PremiumMemberActivity with the source string "video" when clicked, dropping clicks that
 * follow an accepted one too quickly. initJoinPoints runs once at class load to build the static
 * part for onClick. onClick then creates a join point per click and sends it, with the
 * SingleClickAspect instance, to throttleClick. throttleClick either calls startVideoActivity or
 * logs the click as throttled. Its only stored state is a timestamp tag on the view found in the
 * join point arguments, refreshed on each accepted click.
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

public final class VideoPremiumClickListener implements View.OnClickListener {
    /**
     * Activity used as the starting point for the premium screen; set only by the constructor.
     */
    public final FragmentActivity context;

    public VideoPremiumClickListener(FragmentActivity activity) {
        context = activity;
    }

    /**
     * Static description of the onClick execution, shared across all instances and filled in
     * before the first click.
     */
    public static org.aspectj.lang.JoinPoint.StaticPart onClickPart;

    static {
        VideoPremiumClickListener.initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("DialogFactory.java", VideoPremiumClickListener.class);
        onClickPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "in.inno.jasmin.widgets.dialog.DialogFactory$8", "android.view.View", "v1", "", "void"), 408);
    }

    @Override
    public void onClick(View v1) {
        JoinPoint joinPoint = Factory.makeJP(onClickPart, this, this, v1);
        // The shared SingleClickAspect instance decides throttling, so every listener that uses it
        // is switched on or off together.
        throttleClick(VideoPremiumClickListener.this, v1, joinPoint, SingleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Click body: starts the premium screen with "video". The view and join point parameters are
     * unused.
     */
    public static final void startVideoActivity(VideoPremiumClickListener listener, View v1, JoinPoint joinPoint) {
        PremiumMemberActivity.startActivity(listener.context, "video");
    }

    // Woven click advice: runs the click body unless it repeats within the throttle interval.
    public static final void throttleClick(VideoPremiumClickListener listener, View view, JoinPoint joinPoint, SingleClickAspect aspectOf, ProceedingJoinPoint joinPoint1) {
        // With the aspect off, clicks are never filtered and the view tag is not written.
        if (!SingleClickAspect.isEnabled(aspectOf)) {
            VideoPremiumClickListener.startVideoActivity(listener, view, joinPoint1);
            return;

        }
        // Prevents the catch block from starting the activity a second time after the body has
        // already been called.
        boolean proceeded = false;
        try {
            Signature signature = joinPoint1.getSignature();
            if (signature instanceof MethodSignature) {
                MethodSignature methodSignature = (MethodSignature) signature;
                Method method = methodSignature.getMethod();

                //检测是否由SingleClick注解
                boolean isExcept = method != null && method.isAnnotationPresent(SingleClick.class);
                Logger.d("AOP", "the click method is except=" + isExcept);
                // Exempt methods annotated SingleClick run at once and leave the time tag as it
                // was.
                if (isExcept) {
                    Logger.d("AOP", "the click method is except, so proceed it");
                    proceeded = true;
                    VideoPremiumClickListener.startVideoActivity(listener, view, joinPoint1);
                    return;

                }
            }
            //获取触发点击事件的主体
            View triggerView = SingleClickAspect.findViewIn(aspectOf, joinPoint1.getArgs());
            //触发View为null，则不拦截
            if (null == triggerView) {
                // If no view is found the click cannot be timed, so it passes unthrottled.
                Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                VideoPremiumClickListener.startVideoActivity(listener, view, joinPoint1);
                return;
            }
            //首次触发的点击事件
            Long lastClick = (Long) triggerView.getTag(R.id.tag_method_lastClick);
            // A missing tag means the first click on this view: record elapsedRealtime and start
            // the activity.
            if (null == lastClick) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                triggerView.setTag(R.id.tag_method_lastClick, SystemClock.elapsedRealtime());
                proceeded = true;
                VideoPremiumClickListener.startVideoActivity(listener, view, joinPoint1);
                return;
            }
            //时间间隔大于给定的值，放行
            boolean checkIntervalElapsed = SingleClickAspect.checkIntervalElapsed(aspectOf, lastClick);
            // Only accepted clicks move the stored time. A rejected click at 15200 ms leaves an
            // accepted 15000 ms stamp unchanged.
            if (checkIntervalElapsed) {
                Logger.d("AOP", "the click event time interval is legal, so proceed it");
                triggerView.setTag(R.id.tag_method_lastClick, SystemClock.elapsedRealtime());
                proceeded = true;
                VideoPremiumClickListener.startVideoActivity(listener, view, joinPoint1);
                return;
            }
            //拦截其他情况
            Logger.d("AOP", "throttle the click event, view id = " + triggerView.getId());
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            Logger.d("AOP", throwable.getMessage());
            //在数据处理时发生了错误，为了防止意外发生，点击事件默认放行
            if (!proceeded) {
                // Fallback start when the checks fail before the body has run; later failures
                // inside the body are only logged.
                VideoPremiumClickListener.startVideoActivity(listener, view, joinPoint1);
            }
        }
    }
}
