/*
 * Opens the home page of the ranked user whose list row is clicked, after the click passes a
 * throttle. onItemClick packs the adapter, view and boxed position into a join point built from
 * the static part prepared at class load. It hands that join point with the aspect instance to
 * onItemClickAdvice, which decides whether onItemClickBody runs. The advice keeps the last
 * accepted click time as a tag on the view it finds. The body reads the fragment's rank data to
 * pick the entry.
 */
package app.rank;

import android.os.SystemClock;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.aop.SingleClick;
import app.aop.SingleClickAspect;
import app.analytics.AnalyticsManager;

import in.inno.jasmin.R;
import in.inno.jasmin.login.LoginManager;
import in.inno.jasmin.model.response.RankResponse;

import d.j.a.Logger;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class RankItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Filled by the static initializer and read on every item click to build the join point.
     */
    public static JoinPoint.StaticPart onItemClickStaticPart;
    public final RankChildFragment fragment;
    
    public RankItemClickListener(RankChildFragment fragment) {
        this.fragment = fragment;
    }

    // Woven click: the body runs through the click-throttling advice.
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Conversions.intObject boxes the position so it fits in the Object array beside the
        // adapter and view, and the advice searches that array for a view to throttle.
        JoinPoint joinPoint = Factory.makeJP(onItemClickStaticPart, this, this, new Object[]{adapter, view, Conversions.intObject(position)});
        onItemClickAdvice(this, adapter, view, position, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    public static void initStaticParts() {
        Factory factory = new Factory("RankingChildFragment.java", RankItemClickListener.class);
        // Parameter types and names are colon-separated and listed in the same order as the
        // arguments packed in onItemClick.
        onItemClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick", "in.inno.jasmin.mvp.rank.RankingChildFragment$1", "com.chad.library.adapter.base.BaseQuickAdapter:android.view.View:int", "adapter:view:position", "", "void"), 121);
    }

    public static final void onItemClickBody(RankItemClickListener rankItemClickListener, BaseQuickAdapter baseQuickAdapter, View view, int position, JoinPoint joinPoint) {
        // The bound check keeps get from failing on a stale position. With 5 entries, positions 0
        // to 4 open a page and position 5 does nothing.
        if (position < RankChildFragment.getRankData(rankItemClickListener.fragment).size()) {
            // Position 3 is logged as rank_item_click_pos_3.
            AnalyticsManager.getInstance().onEvent("rank_item_click_pos_" + position);
            // The element is cast to RankResponse.RankBean, and its aid picks the home page,
            // opened in the fragment's context.
            LoginManager.getInstance().toHomePageWithAid(rankItemClickListener.fragment.getContext(), ((RankResponse.RankBean) RankChildFragment.getRankData(rankItemClickListener.fragment).get(position)).aid);
        }
    }

    static {
        // Fills onItemClickStaticPart before any click can reach makeJP.
        initStaticParts();
    }

    /**
     * Gatekeeper for onItemClickBody. It bypasses throttling when the aspect is not enabled, when
     * the method carries SingleClick, or when no view is among the arguments. In every other case
     * it lets a tap through only if it is the first on that view or the aspect's interval check on
     * the stored time passes. Each accepted tap stores a new time.
     */
    public static final void onItemClickAdvice(RankItemClickListener rankItemClickListener, BaseQuickAdapter baseQuickAdapter, View view, int position, JoinPoint joinPoint, SingleClickAspect singleClickAspect, ProceedingJoinPoint proceedingJoinPoint) {
        if (!SingleClickAspect.isEnabled(singleClickAspect)) {
            onItemClickBody(rankItemClickListener, baseQuickAdapter, view, position, proceedingJoinPoint);
            return;
        }
        // Set before each body call so the catch block never runs the body twice. An exception
        // thrown by the body itself is therefore logged and swallowed.
        boolean proceeded = false;
        try {
            Signature signature = proceedingJoinPoint.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                boolean isExcept = method != null && method.isAnnotationPresent(SingleClick.class);
                Logger.d("AOP", "the click method is except=" + isExcept);
                if (isExcept) {
                    Logger.d("AOP", "the click method is except, so proceed it");
                    proceeded = true;
                    onItemClickBody(rankItemClickListener, baseQuickAdapter, view, position, proceedingJoinPoint);
                    return;
                }
            }
            // Only a view found among the arguments can hold the throttle tag. Without one, the
            // click is never throttled.
            View clickedView = SingleClickAspect.findViewIn(singleClickAspect, proceedingJoinPoint.getArgs());
            if (clickedView == null) {
                Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                onItemClickBody(rankItemClickListener, baseQuickAdapter, view, position, proceedingJoinPoint);
                return;
            }
            // The tag holds the elapsedRealtime of the last accepted click. A tag of another type
            // throws ClassCastException, which the catch block turns into running the body.
            Long lastClickTime = (Long) clickedView.getTag(R.id.click_time);
            if (lastClickTime == null) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                // The first tap on a view stores the current time and proceeds, which starts its
                // throttle window.
                clickedView.setTag(R.id.click_time, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                onItemClickBody(rankItemClickListener, baseQuickAdapter, view, position, proceedingJoinPoint);
            } else if (SingleClickAspect.checkIntervalElapsed(singleClickAspect, lastClickTime.longValue())) {
                Logger.d("AOP", "the click event time interval is legal, so proceed it");
                clickedView.setTag(R.id.click_time, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                onItemClickBody(rankItemClickListener, baseQuickAdapter, view, position, proceedingJoinPoint);
            } else {
                // A throttled tap leaves the stored time untouched, so rapid taps are measured
                // against the last accepted one and not against each other.
                Logger.d("AOP", "throttle the click event, view id = " + clickedView.getId());
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Logger.d("AOP", e.getMessage());
            // Failures before the body started, such as in the signature or tag lookups, fall back
            // to running the body once.
            if (!proceeded) {
                onItemClickBody(rankItemClickListener, baseQuickAdapter, view, position, proceedingJoinPoint);
            }
        }
    }
}
