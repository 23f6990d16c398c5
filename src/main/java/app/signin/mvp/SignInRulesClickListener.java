/*
 * Shows the VIP benefits dialog for SignInActivity when a click passes SingleClickAspect's
 * per-view throttle. onClick builds a join point from the static clickPointcut and the clicked
 * view, and onClickAspect decides from it whether onRulesClicked runs. The pointcut is assigned in
 * the static initializer, ahead of any instance.
 */
package app.signin.mvp;

import android.os.SystemClock;
import android.view.View;

import app.aop.SingleClick;
import app.aop.SingleClickAspect;
import app.ui.dialog.DialogFactory;

import d.j.a.Logger;

import in.inno.jasmin.mvp.signin.SignInActivity;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

public class SignInRulesClickListener implements View.OnClickListener {

    /**
     * Static description of onClick(View v), shared by every join point this class creates. It is
     * set once during class initialization.
     */
    public static JoinPoint.StaticPart clickPointcut;

    /**
     * The activity passed to showVipBenefitsDialog.
     */
    public final SignInActivity activity;

    public SignInRulesClickListener(SignInActivity activity) {
        this.activity = activity;
    }

    static {
        initPointcut();
    }

    public static void initPointcut() {
        Factory factory = new Factory("SignInActivity.java", SignInRulesClickListener.class);
        // Describes onClick(View v) on SignInActivity$2. onClickAspect reads it back through
        // getSignature for the @SingleClick check.
        clickPointcut = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "in.inno.jasmin.mvp.signin.SignInActivity$2", "android.view.View", "v", "", "void"), 92);
    }

    @Override
    public void onClick(View v) {
        // v becomes the join point's sole argument, where findViewIn looks for a view.
        JoinPoint point = Factory.makeJP(clickPointcut, this, this, v);
        onClickAspect(this, v, point, SingleClickAspect.getInstance(), (ProceedingJoinPoint) point);
    }

    // Runs the click body unless the same view was clicked again within the throttle interval.
    public static final void onClickAspect(SignInRulesClickListener object, View v, JoinPoint point, SingleClickAspect aspectOf, ProceedingJoinPoint joinPoint) {
        // With the aspect disabled, the dialog opens on every click, unthrottled.
        if (!SingleClickAspect.isEnabled(aspectOf)) {
            onRulesClicked(object, v, joinPoint);
            return;
        }
        // Set just before onRulesClicked runs, so the catch block opens the dialog only if the
        // failure happened earlier.
        boolean proceeded = false;
        try {
            Signature signature = joinPoint.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                // A method annotated @SingleClick skips throttling. A null method does not.
                boolean isExcept = (method != null) && method.isAnnotationPresent(SingleClick.class);
                Logger.d("AOP", "the click method is except=" + isExcept);
                if (isExcept) {
                    Logger.d("AOP", "the click method is except, so proceed it");
                    proceeded = true;
                    onRulesClicked(object, v, joinPoint);
                    return;
                }
            }
            View view = SingleClickAspect.findViewIn(aspectOf, joinPoint.getArgs());
            // No view to stamp, so the click is let through.
            if (view == null) {
                Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                onRulesClicked(object, v, joinPoint);
                return;
            }
            // The last accepted click time is read from the view's tag, under the key the other
            // listeners in these packages also use.
            Long cacheTime = (Long) view.getTag(2131755689);
            // First click: stamp the view with the current elapsedRealtime and open the dialog.
            if (cacheTime == null) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                view.setTag(2131755689, SystemClock.elapsedRealtime());
                proceeded = true;
                onRulesClicked(object, v, joinPoint);
                return;
            }
            // An accepted click moves the stamp to now. For example, with the tag at 2000 and a
            // tap at 2600: accepted sets 2600 and opens the dialog, rejected leaves 2000.
            if (SingleClickAspect.checkIntervalElapsed(aspectOf, cacheTime)) {
                Logger.d("AOP", "the click event time interval is legal, so proceed it");
                view.setTag(2131755689, SystemClock.elapsedRealtime());
                proceeded = true;
                onRulesClicked(object, v, joinPoint);
                return;
            }
            // A rejected click opens nothing and keeps the old stamp, so rapid taps cannot stretch
            // the window.
            Logger.d("AOP", "throttle the click event, view id = " + view.getId());
        } catch (Throwable e) {
            e.printStackTrace();
            Logger.d("AOP", e.getMessage());
            // A failure in the checks before the body ran still opens the dialog. One thrown by
            // the dialog code is only logged.
            if (!proceeded) {
                onRulesClicked(object, v, joinPoint);
            }
        }
    }

    public static final void onRulesClicked(SignInRulesClickListener object, View v, JoinPoint point) {
        DialogFactory.showVipBenefitsDialog(object.activity);
    }
}
