/*
 * Reloads the owning fragment's list on click, showing a loading state first, but filters each
 * click through the single-click aspect. onClick builds an AspectJ join point from a class-wide
 * static part and hands it to the around-advice, which either calls onClickBody or drops the
 * click. Throttling state lives on the clicked view itself as a tag holding the time of the last
 * accepted click, so rapid repeated taps on the same view are discarded.
 */
package app.main.userlist;

import android.os.SystemClock;
import android.view.View;

import app.aop.SingleClick;
import app.aop.SingleClickAspect;

import d.j.a.Logger;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

public class ThrottledClickListener implements View.OnClickListener {
    /**
     * Prepared once in the static initializer and shared by every instance; the advice reads the
     * method signature from join points built on it.
     */
    public static JoinPoint.StaticPart clickStaticPart;
    public final UserListFragment2 fragment;

    static {
        initStaticPart();
    }

    public ThrottledClickListener(UserListFragment2 fragment) {
        this.fragment = fragment;
    }

    public static void initStaticPart() {
        Factory factory;
        clickStaticPart = (factory = new Factory("UserListFragment.java", ThrottledClickListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "in.inno.jasmin.mvp.main.anchors.UserListFragment$1",
                "android.view.View", "v", "", "void"), 106);
    }

    // Woven around-advice: drops clicks that come too soon after the previous one on the same view
    public static final void onClickAroundAdvice(ThrottledClickListener listener, View v, JoinPoint joinPoint,
            SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // With the aspect disabled, every click runs the body and no timestamp is read or written.
        if (!SingleClickAspect.isEnabled(aspect)) {
            onClickBody(listener, v, proceedingJoinPoint);
            return;
        }
        // Records whether the body has run, so the catch block never calls it a second time after
        // the body itself throws.
        boolean proceeded = false;
        try {
            Signature signature = proceedingJoinPoint.getSignature();
            if (signature instanceof MethodSignature) {
                MethodSignature methodSignature = (MethodSignature) signature;
                Method method = methodSignature.getMethod();
                boolean except = false;
                if (method != null && method.isAnnotationPresent(SingleClick.class)) {
                    except = true;
                }
                Logger.d("AOP", "the click method is except=" + except);
                if (except) {
                    Logger.d("AOP", "the click method is except, so proceed it");
                    proceeded = true;
                    onClickBody(listener, v, proceedingJoinPoint);
                    return;
                }
            }
            // If findViewIn returns null there is no view to tag, so the click proceeds
            // unthrottled.
            View currentView = SingleClickAspect.findViewIn(aspect, proceedingJoinPoint.getArgs());
            if (currentView == null) {
                Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                onClickBody(listener, v, proceedingJoinPoint);
                return;
            }
            // Only accepted clicks rewrite this elapsedRealtime tag, so dropped taps do not push
            // the window forward; a burst is measured from its last accepted tap.
            Long lastClickTime = (Long) currentView.getTag(2131755689);
            if (lastClickTime == null) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                currentView.setTag(2131755689, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                onClickBody(listener, v, proceedingJoinPoint);
                return;
            }
            if (SingleClickAspect.checkIntervalElapsed(aspect, lastClickTime.longValue())) {
                Logger.d("AOP", "the click event time interval is legal, so proceed it");
                currentView.setTag(2131755689, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                onClickBody(listener, v, proceedingJoinPoint);
                return;
            }
            Logger.d("AOP", "throttle the click event, view id = " + currentView.getId());
        }
        catch (Throwable throwable) {
            // A failure before the body ran still lets the click through once; a failure thrown
            // from the body is printed and logged but not rethrown, so it ends here.
            throwable.printStackTrace();
            Logger.d("AOP", throwable.getMessage());
            if (!proceeded) {
                onClickBody(listener, v, proceedingJoinPoint);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The listener serves as both this and target, with v as the sole argument.
        JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
        onClickAroundAdvice(this, v, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    public static final void onClickBody(ThrottledClickListener listener, View v, JoinPoint joinPoint) {
        listener.fragment.showLoading();
        listener.fragment.loadData();
    }
}
