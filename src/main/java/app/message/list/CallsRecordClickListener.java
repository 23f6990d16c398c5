/*
 * Opens the home page for a tapped call-records row, with a filter in front that drops repeat
 * taps. onItemClick packs the adapter, view and boxed position into a join point built on the
 * static part that the class initializer prepares once. It passes that join point, together with
 * the SingleClickAspect instance, to onItemClickAdvice. The advice either runs onItemClickBody or
 * drops the tap. The body reads rows through the activity's adapter, not through the adapter
 * argument.
 */
package app.message.list;

import android.os.SystemClock;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.aop.SingleClick;
import app.aop.SingleClickAspect;
import app.analytics.AnalyticsManager;

import d.j.a.Logger;

import in.inno.jasmin.login.LoginManager;
import in.inno.jasmin.model.response.CallsRecordResponse;
import in.inno.jasmin.mvp.msg.CallsRecordActivity;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class CallsRecordClickListener implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Set once, when the class loads. Every onItemClick reuses it and only supplies fresh
     * arguments.
     */
    public static JoinPoint.StaticPart onItemClickStaticPart;
    /**
     * Provides both the adapter whose data the body indexes and the context used to open the home
     * page.
     */
    public final CallsRecordActivity activity;

    static {
        // Runs before any instance can exist, so onItemClickStaticPart is already set by the time
        // the first onItemClick reads it.
        initJoinPoints();
    }

    public CallsRecordClickListener(CallsRecordActivity activity) {
        this.activity = activity;
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("CallsRecordActivity.java", CallsRecordClickListener.class);
        // The signature describes an onItemClick taking an adapter, a view and an int, returning
        // void. The advice later asks this signature for its Method to look for SingleClick.
        onItemClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemClick", "in.inno.jasmin.mvp.msg.CallsRecordActivity$1",
                        "com.chad.library.adapter.base.BaseQuickAdapter:android.view.View:int", "adapter:view:position", "",
                        "void"), 76);
    }

    // Drops clicks that come too soon after the last one; the last click time is kept in the view's tag.
    public static final void onItemClickAdvice(CallsRecordClickListener listener, BaseQuickAdapter adapter, View view,
            int position, JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // With throttling switched off in the aspect, every tap runs at once and the view's tag is
        // never read or written.
        if (!SingleClickAspect.isThrottleEnabled(aspect)) {
            onItemClickBody(listener, adapter, view, position, proceedingJoinPoint);
            return;
        }
        // Records whether the body has been started. The catch block then runs it only when
        // nothing did, so an exception thrown from inside the body is logged but not followed by a
        // second run.
        boolean proceeded = false;
        try {
            Signature signature = proceedingJoinPoint.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                boolean excepted;
                // A method carrying SingleClick is exempt: it runs on every tap and its timestamp
                // is neither checked nor updated.
                if (method != null && method.isAnnotationPresent(SingleClick.class)) {
                    excepted = true;
                } else {
                    excepted = false;
                }
                Logger.d("AOP", "the click method is except=" + excepted);
                if (excepted) {
                    Logger.d("AOP", "the click method is except, so proceed it");
                    proceeded = true;
                    onItemClickBody(listener, adapter, view, position, proceedingJoinPoint);
                    return;
                }
            }
            // Looks for the View among the join-point arguments (adapter, view, position). If
            // there is none, the tap cannot be timed, so it runs unfiltered.
            View clickedView = SingleClickAspect.findClickedView(aspect, proceedingJoinPoint.getArgs());
            if (clickedView == null) {
                Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                onItemClickBody(listener, adapter, view, position, proceedingJoinPoint);
                return;
            }
            // Holds the elapsedRealtime of the last accepted tap on this view, under the same key
            // that the two writes below use.
            Long lastClickTime = (Long) clickedView.getTag(2131755689);
            if (lastClickTime == null) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                // First tap on this view: stamp it and run. elapsedRealtime counts from boot and
                // is unaffected by wall-clock changes.
                clickedView.setTag(2131755689, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                onItemClickBody(listener, adapter, view, position, proceedingJoinPoint);
                return;
            }
            // Dropped taps never refresh the stamp, so later taps are still measured from the last
            // accepted one. For example, taps at 0, 300 and 600 ms are each compared with the 0 ms
            // stamp.
            if (SingleClickAspect.isIntervalLegal(aspect, lastClickTime.longValue())) {
                Logger.d("AOP", "the click event time interval is legal, so proceed it");
                clickedView.setTag(2131755689, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                onItemClickBody(listener, adapter, view, position, proceedingJoinPoint);
                return;
            }
            // Too soon: nothing runs and the stamp keeps its old value.
            Logger.d("AOP", "throttle the click event, view id = " + clickedView.getId());
        } catch (Throwable e) {
            // If the filtering itself fails, the tap is let through rather than lost, unless the
            // body had already started.
            e.printStackTrace();
            Logger.d("AOP", e.getMessage());
            if (!proceeded) {
                onItemClickBody(listener, adapter, view, position, proceedingJoinPoint);
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // This listener serves as both this and target. The position is boxed so that getArgs
        // returns the three callback arguments in their declared order.
        JoinPoint joinPoint = Factory.makeJP(onItemClickStaticPart, this, this,
                new Object[]{adapter, view, Conversions.intObject(position)});
        onItemClickAdvice(this, adapter, view, position, joinPoint, SingleClickAspect.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
    }

    public static final void onItemClickBody(CallsRecordClickListener listener, BaseQuickAdapter adapter, View view,
            int position, JoinPoint joinPoint) {
        // Any position at or beyond the current data size does nothing, which covers a tap that
        // lands after the list has shrunk.
        if (position < CallsRecordActivity.getAdapter(listener.activity).getData().size()) {
            // Logged only for taps that resolve to a record.
            AnalyticsManager.getInstance().onEvent("call_records_item_click");
            // The row is cast to a CallsRecord, and its aid is what picks the home page to open.
            LoginManager.getInstance().toHomePageWithAid(listener.activity,
                    ((CallsRecordResponse.CallsRecord) CallsRecordActivity.getAdapter(listener.activity).getData().get(position)).aid);
        }
    }

}
