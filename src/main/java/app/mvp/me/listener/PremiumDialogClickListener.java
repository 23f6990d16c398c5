/*
 * Shows a premium prompt when its view is clicked, behind the SingleClickAspect throttle. onClick
 * builds an AspectJ join point from the static part and passes it to aroundClick, which stamps the
 * clicked view's tag with the last accepted time and calls showPremiumDialog only when allowed.
 * showPremiumDialog either hands off to the support hint of ActivityDialogHelper or builds an
 * AlertDialog whose buttons use CancelDialogListener and ConfirmDialogListener, both given this
 * listener so they can reach the same fragment.
 */
package app.mvp.me.listener;

import android.app.AlertDialog;
import android.os.SystemClock;
import android.view.View;

import app.aop.SingleClick;
import app.aop.SingleClickAspect;
import app.util.ActivityDialogHelper;

import d.j.a.Logger;

import in.inno.jasmin.core.App;
import in.inno.jasmin.mvp.me.MeFragment;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

import tv.danmaku.ijk.media.exo.R;

public class PremiumDialogClickListener implements View.OnClickListener {

    /**
     * Created by the static block at class load and reused by each onClick to build its join
     * point.
     */
    public static JoinPoint.StaticPart staticPart;

    public final MeFragment meFragment;

    static {
        initStaticPart();
    }

    public PremiumDialogClickListener(MeFragment meFragment) {
        this.meFragment = meFragment;
    }

    public static void initStaticPart() {
        Factory factory = new Factory("MeFragment.java", PremiumDialogClickListener.class);
        // aroundClick reads this method signature back through getSignature to test for
        // SingleClick.
        staticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "in.inno.jasmin.mvp.me.MeFragment$3", "android.view.View", "v",
                        "", "void"), 183);
    }

    @Override
    public void onClick(View v) {
        JoinPoint thisJoinPoint = Factory.makeJP(staticPart, this, this, v);
        aroundClick(this, v, thisJoinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) thisJoinPoint);
    }

    // Throttles repeated clicks; methods carrying SingleClick are always let through.
    public static final void aroundClick(PremiumDialogClickListener clickListener, View view, JoinPoint thisJoinPoint, SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // When the aspect is off, the dialog shows on every click and the view tag is never
        // touched.
        if (!SingleClickAspect.isEnabled(aspect)) {
            showPremiumDialog(clickListener, view, proceedingJoinPoint);
            return;
        }
        // Becomes true just before showPremiumDialog is called, so a later exception does not show
        // a second dialog from the catch block.
        boolean proceeded = false;
        try {
            Signature signature = proceedingJoinPoint.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                boolean isExcepted = false;
                if (method != null) {
                    SingleClick click = method.getAnnotation(SingleClick.class);
                    if (click != null) {
                        isExcepted = true;
                    }
                }
                Logger.d("AOP", "the click method is except=" + isExcepted);
                if (isExcepted) {
                    Logger.d("AOP", "the click method is except, so proceed it");
                    proceeded = true;
                    showPremiumDialog(clickListener, view, proceedingJoinPoint);
                    return;
                }
            }
            // Without a View in the arguments there is no place for a timestamp, so the click is
            // let through.
            View targetView = SingleClickAspect.findViewIn(aspect, proceedingJoinPoint.getArgs());
            if (targetView == null) {
                Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                showPremiumDialog(clickListener, view, proceedingJoinPoint);
                return;
            }
            // view tag key holding the time of the last accepted click
            Long lastClickTime = (Long) targetView.getTag(2131755689);
            // A view with no stored time has never had an accepted click; it is stamped now and
            // the dialog shows.
            if (lastClickTime == null) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                targetView.setTag(2131755689, SystemClock.elapsedRealtime());
                proceeded = true;
                showPremiumDialog(clickListener, view, proceedingJoinPoint);
                return;
            }
            // Accepted later clicks reset the stamp, so each interval runs from the last dialog
            // shown.
            if (SingleClickAspect.checkIntervalElapsed(aspect, lastClickTime)) {
                Logger.d("AOP", "the click event time interval is legal, so proceed it");
                targetView.setTag(2131755689, SystemClock.elapsedRealtime());
                proceeded = true;
                showPremiumDialog(clickListener, view, proceedingJoinPoint);
                return;
            }
            Logger.d("AOP", "throttle the click event, view id = " + targetView.getId());
        } catch (Throwable e) {
            e.printStackTrace();
            Logger.d("AOP", e.getMessage());
            // Errors in the checks still show the dialog once if it was not already reached.
            if (!proceeded) {
                showPremiumDialog(clickListener, view, proceedingJoinPoint);
            }
        }
    }

    public static final void showPremiumDialog(PremiumDialogClickListener clickListener, View v, JoinPoint thisJoinPoint) {
        MeFragment meFragment = clickListener.meFragment;
        // When ActivityDialogHelper.isSupport is true, its support hint is shown instead and no
        // AlertDialog is built.
        if (ActivityDialogHelper.isSupport()) {
            ActivityDialogHelper.showSupportHint(meFragment.getActivity(), "");
        } else {
            CancelDialogListener cancelListener = new CancelDialogListener(clickListener);
            ConfirmDialogListener confirmListener = new ConfirmDialogListener(clickListener);
            // Title and message are string resources formatted with the app name; the positive
            // button goes to ConfirmDialogListener, which dismisses and opens settings, while the
            // negative button only dismisses.
            new AlertDialog.Builder(meFragment.getActivity())
                    .setCancelable(true)
                    .setTitle(App.getInstance().getString(2131755665, meFragment.getString(R.string.app_name)))
                    .setMessage(App.getInstance().getString(2131755664, meFragment.getString(R.string.app_name)))
                    .setPositiveButton(2131755544, confirmListener)
                    .setNegativeButton(2131755125, cancelListener)
                    .show();
        }
    }
}
