/*
 * Click listener for the search screen that sends every click through the SingleClickAspect
 * throttle before hiding the warning view and triggering a search on the held SearchActivity.
 * onClick builds an AspectJ join point from the static part prepared in preClinit, then
 * throttleClick decides whether resetSearch runs. The static initializer must run preClinit before
 * any click, because onClick reads onClickStaticPart. Accepted clicks store
 * SystemClock.elapsedRealtime() on the clicked view under a fixed tag key, and later clicks are
 * judged against that stored value.
 */
package app.ui.search;

import android.os.SystemClock;
import android.view.View;

import app.aop.SingleClick;
import app.aop.SingleClickAspect;

import d.j.a.Logger;

import in.inno.jasmin.mvp.search.SearchActivity;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

public class SearchClickListener implements View.OnClickListener {
    /**
     * Shared by all instances and set once by preClinit in the static initializer; it describes
     * execution of a one-argument onClick(View) returning void.
     */
    public static JoinPoint.StaticPart onClickStaticPart;

    public final SearchActivity activity;

    static {
        preClinit();
    }

    public SearchClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    public static void preClinit() {
        Factory factory;
        onClickStaticPart = (factory = new Factory("SearchActivity.java", SearchClickListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "in.inno.jasmin.mvp.search.SearchActivity$1", "android.view.View",
                "v", "", "void"), 75);
    }

    /**
     * Throttles repeated clicks; the view tag 2131755689 holds the time of the last accepted click.
     */
    public static final void throttleClick(SearchClickListener listener, View view, JoinPoint joinPoint,
            SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // When the aspect reports throttling as disabled, the search runs straight away and no
        // timestamp is written.
        if (!SingleClickAspect.isEnabled(aspect)) {
            resetSearch(listener, view, proceedingJoinPoint);
            return;
        }
        // Tracks whether resetSearch has been started, so the catch block does not run it a second
        // time when the failure came from inside the search itself.
        boolean proceeded = false;
        try {
            Signature signature = proceedingJoinPoint.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                boolean except;
                // A method carrying SingleClick is exempt from throttling and always proceeds.
                if (method != null && method.isAnnotationPresent(SingleClick.class)) {
                    except = true;
                } else {
                    except = false;
                }
                Logger.d("AOP", "the click method is except=" + except);
                if (except) {
                    Logger.d("AOP", "the click method is except, so proceed it");
                    proceeded = true;
                    resetSearch(listener, view, proceedingJoinPoint);
                    return;
                }
            }
            // The aspect picks a View out of the join point arguments, which hold only the view
            // passed to onClick; null means none was found and the click proceeds unthrottled.
            View clickedView = SingleClickAspect.findClickedView(aspect, proceedingJoinPoint.getArgs());
            if (clickedView == null) {
                Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                resetSearch(listener, view, proceedingJoinPoint);
                return;
            }
            // Only accepted clicks refresh this timestamp. Example: a first click at elapsed time
            // 5000 ms stores 5000; if a second click is rejected by isIntervalLegal the tag stays
            // 5000, so the next attempt is still measured from 5000, not from the rejected click.
            Long lastClickTime = (Long) clickedView.getTag(2131755689);
            if (lastClickTime == null) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                clickedView.setTag(2131755689, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                resetSearch(listener, view, proceedingJoinPoint);
                return;
            }
            if (SingleClickAspect.isIntervalLegal(aspect, lastClickTime.longValue())) {
                Logger.d("AOP", "the click event time interval is legal, so proceed it");
                clickedView.setTag(2131755689, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                resetSearch(listener, view, proceedingJoinPoint);
                return;
            }
            // Falling through here drops the click: nothing runs and the tag is unchanged.
            Logger.d("AOP", "throttle the click event, view id = " + clickedView.getId());
        } catch (Throwable e) {
            e.printStackTrace();
            Logger.d("AOP", e.getMessage());
            if (!proceeded) {
                resetSearch(listener, view, proceedingJoinPoint);
            }
        }
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
        throttleClick(this, view, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * The view and join point arguments are not used; the warning view is hidden before the search
     * is triggered on the activity.
     */
    public static final void resetSearch(SearchClickListener listener, View view, JoinPoint joinPoint) {
        SearchActivity.getWarningView(listener.activity).hide();
        SearchActivity.triggerSearch(listener.activity);
    }

}
