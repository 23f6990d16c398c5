/*
 * Opens the settings screen from a click, throttled the same way as the other advice-based
 * listeners in this package. onClick packs the click into an AspectJ join point and passes it to
 * onClickAdvice, which either calls openSettings or drops the click as a repeat. The static join
 * point part is made once, in the static initializer. The only state kept between clicks is a
 * timestamp tag on the clicked view, under a key shared with those other listeners.
 */
package app.mvp.me.listener;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import app.analytics.AnalyticsManager;
import app.aop.SingleClick;
import app.aop.SingleClickAspect;

import d.j.a.Logger;

import in.inno.jasmin.mvp.me.MeFragment;
import in.inno.jasmin.mvp.settings.SettingsActivity;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

public class SettingsClickListener implements View.OnClickListener {

    /**
     * Filled once per class load by initStaticParts and shared by every instance's clicks.
     */
    public static JoinPoint.StaticPart onClickStaticPart;

    /**
     * Both starts the settings activity and supplies the context for its Intent.
     */
    public final MeFragment fragment;

    static {
        initStaticParts();
    }

    public SettingsClickListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    public static void initStaticParts() {
        Factory factory = new Factory("MeFragment.java", SettingsClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "in.inno.jasmin.mvp.me.MeFragment$10", "android.view.View", "v",
                        "", "void"), 273);
    }

    @Override
    public void onClick(View v) {
        // A new join point is made for each click, with this listener as both this and target and
        // v as its only argument, which findViewIn receives.
        final JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        final SingleClickAspect singleClickAspect = SingleClickAspect.getInstance();
        final ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
        onClickAdvice(this, v, joinPoint, singleClickAspect, proceedingJoinPoint);
    }

    /**
     * Every accepted path in onClickAdvice ends here. It logs the analytics event, then starts
     * SettingsActivity through the fragment.
     */
    public static final void openSettings(SettingsClickListener listener, View v, JoinPoint thisJoinPoint) {
        AnalyticsManager.getInstance().onEvent("nav_settings_click");
        listener.fragment.startActivity(new Intent(listener.fragment.getContext(), SettingsActivity.class));
    }

    // Drops a click that follows the last one on the same view too soon, unless throttling is off
    // or the click method is excepted; the last click time is kept in a view tag.
    public static final void onClickAdvice(SettingsClickListener listener, View v, JoinPoint joinPoint,
            SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // When the throttle is off, the action runs with no tag read or write. This check is
        // outside the try, so its exceptions are not caught below.
        if (!SingleClickAspect.isEnabled(aspect)) {
            openSettings(listener, v, proceedingJoinPoint);
            return;
        }
        // Flips to true just before the action, so the catch block can tell whether the action has
        // already been started.
        boolean proceeded = false;
        try {
            final Signature signature = proceedingJoinPoint.getSignature();
            if (signature instanceof MethodSignature) {
                final Method method = ((MethodSignature) signature).getMethod();
                // A null method counts as not excepted. Excepted methods run without stamping the
                // view.
                final boolean isExcepted = method != null && method.isAnnotationPresent(SingleClick.class);
                Logger.d("AOP", "the click method is except=" + isExcepted);
                if (isExcepted) {
                    Logger.d("AOP", "the click method is except, so proceed it");
                    proceeded = true;
                    openSettings(listener, v, proceedingJoinPoint);
                    return;
                }
            }

            final View clickedView = SingleClickAspect.findViewIn(aspect, proceedingJoinPoint.getArgs());
            // Without a view argument there is nowhere to record a time, so the click is allowed.
            if (clickedView == null) {
                Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                openSettings(listener, v, proceedingJoinPoint);
                return;
            }

            // If another type is stored under this key, the cast throws and the catch falls back
            // to running the action.
            final Long lastClickTime = (Long) clickedView.getTag(2131755689);
            if (lastClickTime == null) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                // The first click stores its time, for example 7000, and runs the action
                // immediately.
                clickedView.setTag(2131755689, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                openSettings(listener, v, proceedingJoinPoint);
                return;
            }

            // Only an accepted click moves the stored time forward. With 7000 stored, a rejected
            // click at 7020 leaves 7000, so repeated tapping cannot keep pushing the window out.
            if (SingleClickAspect.checkIntervalElapsed(aspect, lastClickTime.longValue())) {
                Logger.d("AOP", "the click event time interval is legal, so proceed it");
                clickedView.setTag(2131755689, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                openSettings(listener, v, proceedingJoinPoint);
                return;
            }

            // The rejected path leaves the tag unchanged and does not start settings.
            Logger.d("AOP", "throttle the click event, view id = " + clickedView.getId());
        } catch (Throwable throwable) {
            // Any failure in the check lets the click through. If openSettings itself throws
            // inside the try, it is not called again here.
            throwable.printStackTrace();
            Logger.d("AOP", throwable.getMessage());
            if (!proceeded) {
                openSettings(listener, v, proceedingJoinPoint);
            }
        }
    }
}
