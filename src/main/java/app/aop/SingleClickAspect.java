package app.aop;

import android.os.SystemClock;
import android.view.View;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Aspect;

/**
 * Click-throttle aspect. The click listeners are already woven: each one fetches this aspect and
 * runs the around advice itself. The listener keeps the elapsedRealtime of the last accepted click
 * as a tag on the clicked view (key 0x7f1002a9) and asks here whether that click is far enough in
 * the past. Methods marked {@link SingleClick} are let through by the listeners without asking.
 */
@Aspect
public class SingleClickAspect {

    // Fields -----------------------------------------------------

    /**
     * Shortest time between two accepted clicks on the same view, in ms.
     */
    public static final long MIN_CLICK_INTERVAL = 500;

    public static SingleClickAspect instance;

    public static Throwable initError;

    public boolean enabled = true;

    // Static -----------------------------------------------------

    static {
        try {
            initInstance();
        } catch (Throwable throwable) {
            initError = throwable;
        }
    }

    /**
     * init instance
     */
    public static void initInstance() {
        instance = new SingleClickAspect();
    }

    /**
     * Returns the aspect instance, failing if its initialization did not succeed.
     */
    public static SingleClickAspect aspectOf() {
        if (instance == null) {
            throw new NoAspectBoundException("app.aop.SingleClickAspect", initError);
        }
        return instance;
    }

    public static SingleClickAspect getInstance() {
        return aspectOf();
    }

    public static SingleClickAspect getAspect() {
        return aspectOf();
    }

    /**
     * While the aspect is disabled the listeners run every click without a time check.
     */
    public static boolean isEnabled(SingleClickAspect aspect) {
        return aspect.enabled;
    }

    public static boolean isThrottleEnabled(SingleClickAspect aspect) {
        return isEnabled(aspect);
    }

    public static boolean isAspectEnabled(SingleClickAspect aspect) {
        return isEnabled(aspect);
    }

    /**
     * The clicked view among the join point's arguments: the first View, or null when there is
     * none (the listener then lets the click through).
     */
    public static View findViewIn(SingleClickAspect aspect, Object[] args) {
        if (args == null) {
            return null;
        }
        for (Object arg : args) {
            if (arg instanceof View) {
                return (View) arg;
            }
        }
        return null;
    }

    public static View findClickedView(SingleClickAspect aspect, Object[] args) {
        return findViewIn(aspect, args);
    }

    public static View getClickedView(SingleClickAspect aspect, Object[] args) {
        return findViewIn(aspect, args);
    }

    /**
     * True when at least MIN_CLICK_INTERVAL ms of elapsedRealtime have passed since the last
     * accepted click.
     */
    public static boolean checkIntervalElapsed(SingleClickAspect aspect, long lastClickTime) {
        return SystemClock.elapsedRealtime() - lastClickTime >= MIN_CLICK_INTERVAL;
    }

    public static boolean isIntervalLegal(SingleClickAspect aspect, long lastClickTime) {
        return checkIntervalElapsed(aspect, lastClickTime);
    }

    public static boolean isIntervalPassed(SingleClickAspect aspect, long lastClickTime) {
        return checkIntervalElapsed(aspect, lastClickTime);
    }

    public static boolean isClickIntervalPassed(SingleClickAspect aspect, long lastClickTime) {
        return checkIntervalElapsed(aspect, lastClickTime);
    }
}
