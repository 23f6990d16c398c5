/*
 * Opens PremiumMemberActivity from the held activity with the source string "message" on click,
 * and suppresses clicks that come too close to an accepted one. The static block prepares the
 * onClick static part once, and each click turns it into a join point for throttleClick.
 * throttleClick uses the shared SingleClickAspect instance for the enable flag, the view lookup
 * and the interval test. It keeps the last accepted click time as a tag on the view it finds.
 * Whenever a click is accepted, startMessageActivity runs exactly once for that click.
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

public final class MessagePremiumClickListener implements View.OnClickListener {
    /**
     * Activity passed to PremiumMemberActivity.startActivity; fixed for the life of the listener.
     */
    public final FragmentActivity context;

    public MessagePremiumClickListener(FragmentActivity activity) {
        context = activity;
    }

    /**
     * Assigned by initJoinPoints in the static block, so it is set before any instance can receive
     * a click.
     */
    public static org.aspectj.lang.JoinPoint.StaticPart onClickPart;

    static {
        MessagePremiumClickListener.initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("DialogFactory.java", MessagePremiumClickListener.class);
        onClickPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "in.inno.jasmin.widgets.dialog.DialogFactory$9", "android.view.View", "v1", "", "void"), 430);
    }

    @Override
    public void onClick(View v1) {
        JoinPoint joinPoint = Factory.makeJP(onClickPart, this, this, v1);
        // Passes this listener, the clicked view and the join point to throttleClick. The last
        // argument is the same join point cast to ProceedingJoinPoint.
        throttleClick(MessagePremiumClickListener.this, v1, joinPoint, SingleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Starts the premium screen with "message" and ignores the view and join point; only
     * throttleClick calls it.
     */
    public static final void startMessageActivity(MessagePremiumClickListener listener, View v1, JoinPoint joinPoint) {
        PremiumMemberActivity.startActivity(listener.context, "message");
    }

    // Woven click advice: runs the click body unless it repeats within the throttle interval.
    public static final void throttleClick(MessagePremiumClickListener listener, View view, JoinPoint joinPoint, SingleClickAspect aspectOf, ProceedingJoinPoint joinPoint1) {
        // A disabled aspect turns off every check below, so each click starts the activity.
        if (!SingleClickAspect.isEnabled(aspectOf)) {
            MessagePremiumClickListener.startMessageActivity(listener, view, joinPoint1);
            return;

        }
        // Marks that the body has run, so that the catch block does not start the activity twice
        // for one click.
        boolean proceeded = false;
        try {
            Signature signature = joinPoint1.getSignature();
            if (signature instanceof MethodSignature) {
                MethodSignature methodSignature = (MethodSignature) signature;
                Method method = methodSignature.getMethod();

                //检测是否由SingleClick注解
                boolean isExcept = method != null && method.isAnnotationPresent(SingleClick.class);
                Logger.d("AOP", "the click method is except=" + isExcept);
                // When the method has SingleClick, the click runs without any interval check or
                // tag update.
                if (isExcept) {
                    Logger.d("AOP", "the click method is except, so proceed it");
                    proceeded = true;
                    MessagePremiumClickListener.startMessageActivity(listener, view, joinPoint1);
                    return;

                }
            }
            //获取触发点击事件的主体
            View triggerView = SingleClickAspect.findViewIn(aspectOf, joinPoint1.getArgs());
            //触发View为null，则不拦截
            if (null == triggerView) {
                // A click whose arguments hold no view cannot be timed and is let through.
                Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                MessagePremiumClickListener.startMessageActivity(listener, view, joinPoint1);
                return;
            }
            //首次触发的点击事件
            Long lastClick = (Long) triggerView.getTag(R.id.tag_method_lastClick);
            // The first click stores the current elapsedRealtime on the view and starts the
            // activity.
            if (null == lastClick) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                triggerView.setTag(R.id.tag_method_lastClick, SystemClock.elapsedRealtime());
                proceeded = true;
                MessagePremiumClickListener.startMessageActivity(listener, view, joinPoint1);
                return;
            }
            //时间间隔大于给定的值，放行
            boolean checkIntervalElapsed = SingleClickAspect.checkIntervalElapsed(aspectOf, lastClick);
            // Example: tag 8000 ms and a click at 8100 ms. If checkIntervalElapsed says no, the
            // click is logged and dropped and the tag remains 8000. If it says yes, the tag
            // becomes 8100 and the activity starts.
            if (checkIntervalElapsed) {
                Logger.d("AOP", "the click event time interval is legal, so proceed it");
                triggerView.setTag(R.id.tag_method_lastClick, SystemClock.elapsedRealtime());
                proceeded = true;
                MessagePremiumClickListener.startMessageActivity(listener, view, joinPoint1);
                return;
            }
            //拦截其他情况
            Logger.d("AOP", "throttle the click event, view id = " + triggerView.getId());
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            // On any error before the body runs, the activity still starts, so that a failure in
            // the throttle does not swallow the click.
            Logger.d("AOP", throwable.getMessage());
            //在数据处理时发生了错误，为了防止意外发生，点击事件默认放行
            if (!proceeded) {
                MessagePremiumClickListener.startMessageActivity(listener, view, joinPoint1);
            }
        }
    }
}
