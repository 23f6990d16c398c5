/*
 * Opens the premium membership screen from a dialog button, throttling repeated taps. It records
 * an analytics event, starts PremiumMemberActivity with the stored context and closes the dialog.
 * onClick creates an AspectJ join point from a static part built at class load, with the tapped
 * view as its argument, and passes it with the shared SingleClickAspect to throttleClick.
 * throttleClick reads and writes a timestamp tag on the view to decide whether performClick runs.
 * Taps on the same view are therefore compared with the last one that was let through.
 */
package app.ui.dialog;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.analytics.AnalyticsManager;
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

public final class GoToPremiumClickListener implements View.OnClickListener {

    /**
     * Static join-point description for onClick; initJoinPoints sets it once, and every onClick
     * call reuses it.
     */
    public static JoinPoint.StaticPart clickStaticPart;

    /**
     * Used only as the starting point for the premium screen launch in performClick.
     */
    public final Context context;
    public final AlertDialog dialog;

    public GoToPremiumClickListener(Context context, AlertDialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    static {
        // Guarantees clickStaticPart is non-null by the time the first tap arrives.
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("DialogFactory.java", GoToPremiumClickListener.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "in.inno.jasmin.widgets.dialog.DialogFactory$37",
                        "android.view.View", "v", "", "void"), 1079);
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        // The tapped view is the join point's only argument, which is where findViewIn looks for
        // it.
        JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
        SingleClickAspect aspect = SingleClickAspect.getInstance();
        ProceedingJoinPoint point = (ProceedingJoinPoint) joinPoint;
        throttleClick(this, v, joinPoint, aspect, point);
    }

    // Woven single-click advice: drops clicks that repeat within the throttle interval.
    public static final void throttleClick(GoToPremiumClickListener clickListener, View v, JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint point) {
        // Throttling off means an immediate launch, and exceptions from it are not caught here.
        if (!SingleClickAspect.isEnabled(aspect)) {
            performClick(clickListener, v, point);
            return;
        }

        // Flipped just before each performClick in the try; the catch reads it to avoid a second
        // launch.
        boolean proceeded = false;
        try {

            final Signature signature = point.getSignature();
            if (signature instanceof MethodSignature) {
                MethodSignature methodSignature = (MethodSignature) signature;
                Method method = methodSignature.getMethod();
                // A resolvable method carrying SingleClick proceeds straight away, with no
                // timestamp read or written.
                boolean isExcept = method != null && method.isAnnotationPresent(SingleClick.class);
                Logger.d("AOP", "the click method is except=" + isExcept);
                if (isExcept) {
                    Logger.d("AOP", "the click method is except, so proceed it");
                    proceeded = true;
                    performClick(clickListener, v, point);
                    return;
                }
            }

            // The timestamp needs a view to live on; without one the tap is allowed.
            final View view = SingleClickAspect.findViewIn(aspect, point.getArgs());
            if (view == null) {
                Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                performClick(clickListener, v, point);
                return;
            }

            // A null tag marks the first tap on this view, which is always accepted.
            final Long lastClickTag = (Long) view.getTag(R.id.click_timestamp);
            if (lastClickTag == null) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                // Recording the time here makes the next tap subject to the interval check.
                view.setTag(R.id.click_timestamp, SystemClock.elapsedRealtime());
                proceeded = true;
                performClick(clickListener, v, point);
                return;
            }

            // Accepted taps refresh the tag, so spacing is measured from the latest accepted tap.
            // Stored 3000, tap at 3200 rejected: the tag stays 3000 for the next comparison.
            if (SingleClickAspect.checkIntervalElapsed(aspect, lastClickTag)) {
                Logger.d("AOP", "the click event time interval is legal, so proceed it");
                view.setTag(R.id.click_timestamp, SystemClock.elapsedRealtime());
                proceeded = true;
                performClick(clickListener, v, point);
                return;
            }

            // The premium screen is not opened for a throttled tap, and the tag is left as it was.
            Logger.d("AOP", "throttle the click event, view id = " + view.getId());
        } catch (Throwable throwable) {
            // Any failure still performs the click. A throw from performClick inside the try also
            // ends here but does not run it again.
            throwable.printStackTrace();
            Logger.d("AOP", throwable.getMessage());
            if (!proceeded) {
                performClick(clickListener, v, point);
            }
        }
    }

    public static final void performClick(GoToPremiumClickListener clickListener, View v, JoinPoint joinPoint) {
        // Steps run in order: event, screen launch, dismiss. A throw from startActivity leaves the
        // dialog showing.
        AnalyticsManager.getInstance().onEvent("dialog_click_goto_premium_member");
        // The second argument is a fixed label passed to the premium screen, the same on every
        // tap.
        PremiumMemberActivity.startActivity(clickListener.context, "follow");
        clickListener.dialog.dismiss();
    }
}
