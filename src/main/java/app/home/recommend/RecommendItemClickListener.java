/*
 * Throttles item taps in the recommendation dialog's list. Each tap is wrapped in a join point
 * carrying adapter, view and boxed position, then passed through the same checks as the dialog's
 * button listeners. An accepted tap reaches onRecommendItemClick, whose body is empty, so the only
 * lasting effect of a tap is the click-time stamp written on the item view. The static block
 * builds the shared method description once per class load, before any instance handles a tap.
 */
package app.home.recommend;

import android.os.SystemClock;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.aop.SingleClick;
import app.aop.SingleClickAspect;

import d.j.a.Logger;

import in.inno.jasmin.R;
import in.inno.jasmin.mvp.home.recommend.AnRecommendDialogActivity;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class RecommendItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Shared by all instances; describes the intercepted method, not a particular tap.
     */
    public static JoinPoint.StaticPart clickJoinPoint;

    public final AnRecommendDialogActivity activity;

    public RecommendItemClickListener(AnRecommendDialogActivity activity) {
        this.activity = activity;
    }

    static {
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("AnRecommendDialogActivity.java", RecommendItemClickListener.class);
        // Declares a public void onItemClick(BaseQuickAdapter, View, int) on a nested class of
        // AnRecommendDialogActivity, with parameter names adapter, view and position.
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick", "in.inno.jasmin.mvp.home.recommend.AnRecommendDialogActivity$1", "com.chad.library.adapter.base.BaseQuickAdapter:android.view.View:int", "adapter:view:position", "", "void"), 58);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Conversions.intObject boxes the int so it can sit in the Object[] of join point
        // arguments beside adapter and view.
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, new Object[]{adapter, view, Conversions.intObject(position)});
        throttleOnItemClick(this, adapter, view, position, joinPoint, SingleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    // Runs the click body unless the same view was clicked again too soon.
    public static final void throttleOnItemClick(RecommendItemClickListener recommendItemClickListener, BaseQuickAdapter baseQuickAdapter, View view, int position, JoinPoint joinPoint, SingleClickAspect singleClickAspect, ProceedingJoinPoint proceedingJoinPoint) {
        // With the aspect off, the handler runs directly and no stamp is kept.
        if (!SingleClickAspect.isEnabled(singleClickAspect)) {
            onRecommendItemClick(recommendItemClickListener, baseQuickAdapter, view, position, proceedingJoinPoint);
            return;
        }
        // Guards the catch block from invoking the handler twice when the exception came from
        // inside it.
        boolean proceeded = false;
        try {
            Signature signature = proceedingJoinPoint.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                boolean flag = false;
                if ((method != null) && method.isAnnotationPresent(SingleClick.class)) {
                    flag = true;
                }
                Logger.d("AOP", "the click method is except=" + flag);
                if (flag) {
                    Logger.d("AOP", "the click method is except, so proceed it");
                    proceeded = true;
                    onRecommendItemClick(recommendItemClickListener, baseQuickAdapter, view, position, proceedingJoinPoint);
                    return;
                }
            }
            // The stamp is stored per View object, so two different item views are timed
            // independently.
            View clickedView = SingleClickAspect.findViewIn(singleClickAspect, proceedingJoinPoint.getArgs());
            if (clickedView == null) {
                Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                onRecommendItemClick(recommendItemClickListener, baseQuickAdapter, view, position, proceedingJoinPoint);
                return;
            }
            Long clickTime = (Long) clickedView.getTag(R.id.click_time);
            if (clickTime == null) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                // First accepted tap for this view: record elapsedRealtime, which keeps counting
                // through deep sleep and ignores wall-clock changes.
                clickedView.setTag(R.id.click_time, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                onRecommendItemClick(recommendItemClickListener, baseQuickAdapter, view, position, proceedingJoinPoint);
                return;
            }
            long lastClickTime = clickTime.longValue();
            // A stored time the aspect rejects leads to the log below and no call; only an
            // accepted time is replaced with now.
            if (SingleClickAspect.checkIntervalElapsed(singleClickAspect, lastClickTime)) {
                Logger.d("AOP", "the click event time interval is legal, so proceed it");
                clickedView.setTag(R.id.click_time, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                onRecommendItemClick(recommendItemClickListener, baseQuickAdapter, view, position, proceedingJoinPoint);
                return;
            }
            Logger.d("AOP", "throttle the click event, view id = " + clickedView.getId());
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            Logger.d("AOP", throwable.getMessage());
            // Any failure before the handler was entered still lets the tap through.
            if (!proceeded) {
                onRecommendItemClick(recommendItemClickListener, baseQuickAdapter, view, position, proceedingJoinPoint);
            }
        }
    }

    public static final void onRecommendItemClick(RecommendItemClickListener recommendItemClickListener, BaseQuickAdapter baseQuickAdapter, View view, int position, JoinPoint joinPoint) {

    }

}
