/*
 * Opens PremiumMemberActivity from the stored activity with the source string "follow" when
 * clicked, and ignores clicks that come too soon after an accepted one. The static initializer
 * prepares one static part for onClick. Every click wraps that static part in a join point and
 * passes it to throttleClick. throttleClick reads the SingleClickAspect state and a timestamp tag
 * on the clicked view, then either calls startFollowActivity or logs and drops the click. The
 * timestamp is written only when a click is accepted, so rejected clicks do not extend the waiting
 * time.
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

public final class FollowPremiumClickListener implements View.OnClickListener {
    /**
     * Activity used to start the premium screen. It is held for the whole life of this listener.
     */
    public final FragmentActivity context;

    public FollowPremiumClickListener(FragmentActivity activity) {
        this.context = activity;
    }

    /**
     * Prepared once by initJoinPoints during class initialization and read by each onClick.
     */
    public static org.aspectj.lang.JoinPoint.StaticPart onClickPart;

    static {
        FollowPremiumClickListener.initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("DialogFactory.java", FollowPremiumClickListener.class);
        onClickPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "in.inno.jasmin.widgets.dialog.DialogFactory$6", "android.view.View", "v", "", "void"), 364);
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(onClickPart, this, this, v);
        // SingleClickAspect.getInstance supplies the aspect state shared by every throttled
        // listener, including the enable flag and the interval test.
        throttleClick(FollowPremiumClickListener.this, v, joinPoint, SingleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Click body: it passes the activity and the fixed string "follow" to
     * PremiumMemberActivity.startActivity and uses neither the view nor the join point.
     */
    public static final void startFollowActivity(FollowPremiumClickListener listener, View v, JoinPoint joinPoint) {
        PremiumMemberActivity.startActivity(listener.context, "follow");
    }

    // Woven click advice: runs the click body unless it repeats within the throttle interval.
    public static final void throttleClick(FollowPremiumClickListener listener, View view, JoinPoint joinPoint, SingleClickAspect aspectOf, ProceedingJoinPoint joinPoint1) {
        // With throttling off, each click starts the activity; repeated fast clicks can then start
        // it more than once.
        if (!SingleClickAspect.isEnabled(aspectOf)) {
            FollowPremiumClickListener.startFollowActivity(listener, view, joinPoint1);
            return;

        }
        // Guards the catch block so that a throwable from startFollowActivity itself does not lead
        // to a second start.
        boolean proceeded = false;
        try {
            Signature signature = joinPoint1.getSignature();
            if (signature instanceof MethodSignature) {
                MethodSignature methodSignature = (MethodSignature) signature;
                Method method = methodSignature.getMethod();

                //检测是否由SingleClick注解
                boolean isExcept = method != null && method.isAnnotationPresent(SingleClick.class);
                Logger.d("AOP", "the click method is except=" + isExcept);
                // A SingleClick annotation exempts the method: the activity starts at once and the
                // view tag is not consulted.
                if (isExcept) {
                    Logger.d("AOP", "the click method is except, so proceed it");
                    proceeded = true;
                    FollowPremiumClickListener.startFollowActivity(listener, view, joinPoint1);
                    return;

                }
            }
            //获取触发点击事件的主体
            View triggerView = SingleClickAspect.findViewIn(aspectOf, joinPoint1.getArgs());
            //触发View为null，则不拦截
            if (null == triggerView) {
                // No view among the arguments means no place for a timestamp, so the click is not
                // throttled.
                Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                FollowPremiumClickListener.startFollowActivity(listener, view, joinPoint1);
                return;
            }
            //首次触发的点击事件
            Long lastClick = (Long) triggerView.getTag(R.id.tag_method_lastClick);
            // The tag is absent before the first click on this view. That click is stamped with
            // elapsedRealtime and accepted.
            if (null == lastClick) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                triggerView.setTag(R.id.tag_method_lastClick, SystemClock.elapsedRealtime());
                proceeded = true;
                FollowPremiumClickListener.startFollowActivity(listener, view, joinPoint1);
                return;
            }
            //时间间隔大于给定的值，放行
            boolean checkIntervalElapsed = SingleClickAspect.checkIntervalElapsed(aspectOf, lastClick);
            // Example: with the tag at 20000 ms, an accepted click at 21000 ms rewrites the tag to
            // 21000 and starts the activity. A rejected click falls through to the log and leaves
            // 20000 in place.
            if (checkIntervalElapsed) {
                Logger.d("AOP", "the click event time interval is legal, so proceed it");
                triggerView.setTag(R.id.tag_method_lastClick, SystemClock.elapsedRealtime());
                proceeded = true;
                FollowPremiumClickListener.startFollowActivity(listener, view, joinPoint1);
                return;
            }
            //拦截其他情况
            Logger.d("AOP", "throttle the click event, view id = " + triggerView.getId());
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            // Logs the failure. The click is then let through if the body has not run, so an error
            // in the checks never blocks the user.
            Logger.d("AOP", throwable.getMessage());
            //在数据处理时发生了错误，为了防止意外发生，点击事件默认放行
            if (!proceeded) {
                FollowPremiumClickListener.startFollowActivity(listener, view, joinPoint1);
            }
        }
    }
}
