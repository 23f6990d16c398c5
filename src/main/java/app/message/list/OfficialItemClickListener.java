/*
 * Opens an official message's link in WebActivity when its row is tapped, with a filter that drops
 * repeat taps. onItemClick builds a join point on a static part set up at class load and passes it
 * to onItemClickAdvice. The advice compares the view's stored tap time with now before deciding
 * whether to run onItemClickBody. The body takes the row from the activity's adapter and opens it
 * only when it carries a url.
 */
package app.message.list;

import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.aop.SingleClick;
import app.aop.SingleClickAspect;
import app.analytics.AnalyticsManager;

import d.j.a.Logger;

import in.inno.jasmin.model.Officialbean;
import in.inno.jasmin.mvp.msg.OfficialActivity;
import in.inno.jasmin.ui.act.WebActivity;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class OfficialItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Built once per class load, and shared by every tap on every instance.
     */
    public static JoinPoint.StaticPart onItemClickStaticPart;
    /**
     * Gives access to the adapter that holds the rows, and serves as the context for starting
     * WebActivity.
     */
    public final OfficialActivity activity;

    static {
        // Static setup runs first, so onItemClick never sees a null static part.
        initJoinPoints();
    }

    public OfficialItemClickListener(OfficialActivity activity) {
        this.activity = activity;
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("OfficialActivity.java", OfficialItemClickListener.class);
        // The signature strings describe onItemClick(adapter, view, int) returning void. The
        // advice checks the resolved Method for SingleClick.
        onItemClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemClick", "in.inno.jasmin.mvp.msg.OfficialActivity$1",
                        "com.chad.library.adapter.base.BaseQuickAdapter:android.view.View:int", "adapter:view:position", "",
                        "void"), 56);
    }

    public static final void onItemClickBody(OfficialItemClickListener listener, BaseQuickAdapter adapter, View view,
            int position, JoinPoint joinPoint) {
        // Logged before any check, so taps with a negative position or an empty url still count.
        AnalyticsManager.getInstance().onEvent("official_list_click");
        if (position < 0) {
            return;
        }

        // Reads the row from the activity's adapter rather than from the adapter argument.
        Officialbean bean = OfficialActivity.getAdapter(listener.activity).getItem(position);
        // isEmpty is true for both null and a zero-length url. Such rows ignore the tap.
        if (TextUtils.isEmpty(bean.url)) {
            return;
        }

        Intent intent = new Intent(listener.activity, WebActivity.class);
        // The title and url travel as plain string extras, under the keys WebActivity must read.
        intent.putExtra("title", bean.title);
        intent.putExtra("url", bean.url);
        listener.activity.startActivity(intent);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position is boxed so the join point's arguments match the three callback parameters,
        // in order.
        JoinPoint joinPoint = Factory.makeJP(onItemClickStaticPart, this, this,
                new Object[]{adapter, view, Conversions.intObject(position)});
        onItemClickAdvice(this, adapter, view, position, joinPoint, SingleClickAspect.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
    }

    // Drops clicks that come too soon after the last one; the last click time is kept in the view's tag.
    public static final void onItemClickAdvice(OfficialItemClickListener listener, BaseQuickAdapter adapter, View view,
            int position, JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // With throttling off, every tap runs the body immediately and the view's tag is never
        // touched.
        if (!SingleClickAspect.isThrottleEnabled(aspect)) {
            onItemClickBody(listener, adapter, view, position, proceedingJoinPoint);
            return;
        }
        // Marks that the body has started, so the catch block will not run it again after an error
        // inside it.
        boolean proceeded = false;
        try {
            Signature signature = proceedingJoinPoint.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                boolean excepted;
                // A SingleClick-annotated method bypasses throttling, and its taps neither read
                // nor refresh the stamp.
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
            // The View argument is needed to hold the stamp. Without one, the tap runs unfiltered.
            View clickedView = SingleClickAspect.findClickedView(aspect, proceedingJoinPoint.getArgs());
            if (clickedView == null) {
                Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                onItemClickBody(listener, adapter, view, position, proceedingJoinPoint);
                return;
            }
            // Stored time of the last accepted tap on this view. Both writes below use the same
            // key.
            Long lastClickTime = (Long) clickedView.getTag(2131755689);
            if (lastClickTime == null) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                // No stamp yet, so this tap is the first: store now and run.
                clickedView.setTag(2131755689, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                onItemClickBody(listener, adapter, view, position, proceedingJoinPoint);
                return;
            }
            // Rejected taps never move the stamp. Three quick taps at 0, 300 and 600 ms are all
            // compared with the 0 ms stamp.
            if (SingleClickAspect.isIntervalLegal(aspect, lastClickTime.longValue())) {
                Logger.d("AOP", "the click event time interval is legal, so proceed it");
                clickedView.setTag(2131755689, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                onItemClickBody(listener, adapter, view, position, proceedingJoinPoint);
                return;
            }
            // Tap dropped: the body does not run and the stored time is unchanged.
            Logger.d("AOP", "throttle the click event, view id = " + clickedView.getId());
        } catch (Throwable e) {
            e.printStackTrace();
            Logger.d("AOP", e.getMessage());
            // Failures in the filtering fall back to running the tap, unless the body was already
            // under way.
            if (!proceeded) {
                onItemClickBody(listener, adapter, view, position, proceedingJoinPoint);
            }
        }
    }

}
