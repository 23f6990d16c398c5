/*
 * Sends the user to an app store listing for another app when a dialog button is tapped,
 * throttling repeated taps. It records an analytics event, then opens the store page if Google
 * Play services reports success for the stored activity, or shows the Play services error dialog
 * otherwise, and closes the dialog in both cases. onClick builds an AspectJ join point from a
 * static part prepared at class load and passes it with the shared SingleClickAspect to
 * throttleClick. throttleClick uses a timestamp tag on the tapped view to decide whether
 * performClick runs.
 */
package app.ui.dialog;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.analytics.AnalyticsManager;
import app.aop.SingleClick;
import app.aop.SingleClickAspect;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import d.j.a.Logger;

import in.inno.jasmin.R;
import in.inno.jasmin.mvp.settings.SettingsActivity;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

public final class InstallHaraClickListener implements View.OnClickListener {

    /**
     * Shared across instances and set once by initJoinPoints; describes the intercepted onClick
     * for every join point made.
     */
    public static JoinPoint.StaticPart clickStaticPart;

    /**
     * An Activity rather than a plain Context, because getErrorDialog in performClick needs an
     * activity to attach the dialog to.
     */
    public final Activity context;
    public final AlertDialog dialog;

    public InstallHaraClickListener(Activity context, AlertDialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    static {
        // Prepares clickStaticPart at class load so onClick never builds a join point from null.
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("DialogFactory.java", InstallHaraClickListener.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "in.inno.jasmin.widgets.dialog.DialogFactory$39",
                        "android.view.View", "v", "", "void"), 1118);
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        // v is stored as the join point's argument so the throttle can find the view and tag it.
        JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
        SingleClickAspect aspect = SingleClickAspect.getInstance();
        ProceedingJoinPoint point = (ProceedingJoinPoint) joinPoint;
        throttleClick(this, v, joinPoint, aspect, point);
    }

    // Woven single-click advice: drops clicks that repeat within the throttle interval.
    public static final void throttleClick(InstallHaraClickListener clickListener, View v, JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint point) {
        // With the aspect disabled, the store check runs immediately and any exception propagates
        // to the caller.
        if (!SingleClickAspect.isEnabled(aspect)) {
            performClick(clickListener, v, point);
            return;
        }

        // Marks that performClick has started inside the try, which keeps the catch from starting
        // it again.
        boolean proceeded = false;
        try {

            final Signature signature = point.getSignature();
            if (signature instanceof MethodSignature) {
                MethodSignature methodSignature = (MethodSignature) signature;
                Method method = methodSignature.getMethod();
                // When the resolved method has SingleClick, the tap skips every timing check
                // below.
                boolean isExcept = method != null && method.isAnnotationPresent(SingleClick.class);
                Logger.d("AOP", "the click method is except=" + isExcept);
                if (isExcept) {
                    Logger.d("AOP", "the click method is except, so proceed it");
                    proceeded = true;
                    performClick(clickListener, v, point);
                    return;
                }
            }

            // If the arguments hold no view, the tap cannot be timed and goes through.
            final View view = SingleClickAspect.findViewIn(aspect, point.getArgs());
            if (view == null) {
                Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                performClick(clickListener, v, point);
                return;
            }

            // The first tap on a view finds no tag and is always accepted.
            final Long lastClickTag = (Long) view.getTag(R.id.click_timestamp);
            if (lastClickTag == null) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                // Saves the accepted time so the next tap is checked against it.
                view.setTag(R.id.click_timestamp, SystemClock.elapsedRealtime());
                proceeded = true;
                performClick(clickListener, v, point);
                return;
            }

            // The tag moves forward only on acceptance. Stored 4000, tap at 4100 rejected: the
            // comparison base stays 4000 until a tap is accepted.
            if (SingleClickAspect.checkIntervalElapsed(aspect, lastClickTag)) {
                Logger.d("AOP", "the click event time interval is legal, so proceed it");
                view.setTag(R.id.click_timestamp, SystemClock.elapsedRealtime());
                proceeded = true;
                performClick(clickListener, v, point);
                return;
            }

            // A rejected tap opens nothing and leaves the tag untouched.
            Logger.d("AOP", "throttle the click event, view id = " + view.getId());
        } catch (Throwable throwable) {
            // Failures still run the click. A throw from performClick inside the try also reaches
            // here but is only logged, so the click does not run a second time.
            throwable.printStackTrace();
            Logger.d("AOP", throwable.getMessage());
            if (!proceeded) {
                performClick(clickListener, v, point);
            }
        }
    }

    public static final void performClick(InstallHaraClickListener clickListener, View v, JoinPoint joinPoint) {
        AnalyticsManager.getInstance().onEvent("dialog_click_install_hara");
        // Only an exact SUCCESS result opens the store; any other status goes to the error dialog
        // branch.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(clickListener.context) == ConnectionResult.SUCCESS) {
            SettingsActivity.openMarket(clickListener.context, "in.videocall.hara");
        } else {
            // The integer arguments are fixed and do not depend on the status returned above.
            GoogleApiAvailability.getInstance().getErrorDialog(clickListener.context, 11111, 2040).show();
        }
        // Runs after either branch, so the dialog closes whether the store opened or the error
        // dialog was shown.
        clickListener.dialog.dismiss();
    }
}
