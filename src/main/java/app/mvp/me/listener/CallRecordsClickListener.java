/*
 * Opens call records from a click, with repeat clicks filtered the same way as in the other
 * advice-based listeners in this package. onClick turns the click into an AspectJ join point and
 * passes it to onClickAdvice, which checks the throttle state and then calls openCallRecords or
 * drops the click. The static join point part is created once, when the class loads. State between
 * clicks lives only in a timestamp tag on the clicked view, under a key shared with those other
 * listeners.
 */
package app.mvp.me.listener;

import android.os.SystemClock;
import android.view.View;

import app.analytics.AnalyticsManager;
import app.aop.SingleClick;
import app.aop.SingleClickAspect;

import d.j.a.Logger;

import in.inno.jasmin.login.LoginManager;
import in.inno.jasmin.mvp.me.MeFragment;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

public class CallRecordsClickListener implements View.OnClickListener {

    /**
     * Built in the static initializer through initStaticParts and reused for every click on every
     * instance.
     */
    public static JoinPoint.StaticPart onClickStaticPart;

    /**
     * Supplies the context that goCallsRecord opens from.
     */
    public final MeFragment fragment;

    static {
        initStaticParts();
    }

    public CallRecordsClickListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    public static void initStaticParts() {
        Factory factory = new Factory("MeFragment.java", CallRecordsClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "in.inno.jasmin.mvp.me.MeFragment$11", "android.view.View", "v",
                        "", "void"), 281);
    }

    @Override
    public void onClick(View v) {
        // The join point is built for each click, with this listener as both this and target. v is
        // the single argument that findViewIn later inspects.
        final JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        final SingleClickAspect singleClickAspect = SingleClickAspect.getInstance();
        final ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
        onClickAdvice(this, v, joinPoint, singleClickAspect, proceedingJoinPoint);
    }

    /**
     * Reached from every accepted path in onClickAdvice. It records the analytics event, then asks
     * LoginManager to open call records.
     */
    public static final void openCallRecords(CallRecordsClickListener listener, View v, JoinPoint thisJoinPoint) {
        AnalyticsManager.getInstance().onEvent("me_call_records");
        LoginManager.getInstance().goCallsRecord(listener.fragment.getContext());
    }

    // Drops a click that follows the last one on the same view too soon, unless throttling is off
    // or the click method is excepted; the last click time is kept in a view tag.
    public static final void onClickAdvice(CallRecordsClickListener listener, View v, JoinPoint joinPoint,
            SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // This check is outside the try, so an exception from it is not handled by the fallback. A
        // disabled throttle skips all tag handling.
        if (!SingleClickAspect.isEnabled(aspect)) {
            openCallRecords(listener, v, proceedingJoinPoint);
            return;
        }
        // Tracks whether the action has been started, so the catch block will not start it again.
        boolean proceeded = false;
        try {
            final Signature signature = proceedingJoinPoint.getSignature();
            if (signature instanceof MethodSignature) {
                final Method method = ((MethodSignature) signature).getMethod();
                // A method that cannot be resolved (null) is not excepted. An excepted one runs
                // without any timestamp work.
                final boolean isExcepted = method != null && method.isAnnotationPresent(SingleClick.class);
                Logger.d("AOP", "the click method is except=" + isExcepted);
                if (isExcepted) {
                    Logger.d("AOP", "the click method is except, so proceed it");
                    proceeded = true;
                    openCallRecords(listener, v, proceedingJoinPoint);
                    return;
                }
            }

            final View clickedView = SingleClickAspect.findViewIn(aspect, proceedingJoinPoint.getArgs());
            // With no view to tag, throttling cannot apply and the click proceeds.
            if (clickedView == null) {
                Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                openCallRecords(listener, v, proceedingJoinPoint);
                return;
            }

            // If the tag holds a value of another type, the cast throws and the catch runs the
            // action.
            final Long lastClickTime = (Long) clickedView.getTag(2131755689);
            if (lastClickTime == null) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                // The first click sets the baseline. For example, at elapsedRealtime 20000 the tag
                // becomes 20000 and the action runs.
                clickedView.setTag(2131755689, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                openCallRecords(listener, v, proceedingJoinPoint);
                return;
            }

            // The stored time moves forward only on accepted clicks. With 20000 stored, a rejected
            // click at 20040 leaves 20000, so the next check still measures from 20000.
            if (SingleClickAspect.checkIntervalElapsed(aspect, lastClickTime.longValue())) {
                Logger.d("AOP", "the click event time interval is legal, so proceed it");
                clickedView.setTag(2131755689, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                openCallRecords(listener, v, proceedingJoinPoint);
                return;
            }

            // A rejected click ends here with no action and no change to the tag.
            Logger.d("AOP", "throttle the click event, view id = " + clickedView.getId());
        } catch (Throwable throwable) {
            // Any failure in the check lets the click through. If openCallRecords already ran
            // inside the try, it is not run again here.
            throwable.printStackTrace();
            Logger.d("AOP", throwable.getMessage());
            if (!proceeded) {
                openCallRecords(listener, v, proceedingJoinPoint);
            }
        }
    }
}
