/*
 * Runs a click through two advice steps built by hand in AspectJ style. onClick builds a join
 * point from the static part made in the static initializer and passes it to the click-throttling
 * step. Clicks that step allows go on to the login-check step, and only that step reaches
 * openSignIn, which logs an analytics event and starts SignInActivity from the owning fragment.
 * Throttle state is kept on the clicked view itself, as a tag holding the elapsed-realtime of the
 * last allowed click.
 */
package in.inno.jasmin.mvp.me;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import androidx.fragment.app.Fragment;

import d.j.a.Logger;

import in.inno.jasmin.login.LoginManager;
import in.inno.jasmin.mvp.signin.SignInActivity;

import java.lang.reflect.Method;

import app.analytics.AnalyticsManager;
import app.aop.SingleClick;
import app.aop.SingleClickAspect;
import app.login.LoginCheckAspect;
import app.annotation.ClickExcept;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

public class MeFragment$13 implements View.OnClickListener {
    /**
     * Built once in preClinit, which the static block runs before any instance exists; every join
     * point made in onClick reuses it.
     */
    public static JoinPoint.StaticPart onClickJoinPoint;
    /**
     * Owning fragment, used by openSignIn both to get the host activity for the Intent and to
     * start the activity.
     */
    public final MeFragment fragment;

    static {
        preClinit();
    }

    public MeFragment$13(MeFragment paramMeFragment) {
        this.fragment = paramMeFragment;
    }

    public static void preClinit() {
        Factory factory = new Factory("MeFragment.java", MeFragment$13.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "in.inno.jasmin.mvp.me.MeFragment$13", "android.view.View", "v", "",
                        "void"), 324);
    }

    // Runs the click only for a logged-in user, otherwise hands the annotation's userDefine to the login flow.
    public static final void onClickLoginAround(MeFragment$13 param13, View paramView, JoinPoint paramJoinPoint,
            LoginCheckAspect paramLoginCheckAspect, ProceedingJoinPoint paramProceedingJoinPoint) {
        // The signature comes from a static part built with makeMethodSig, which is why it can be
        // read as a MethodSignature.
        MethodSignature signature = (MethodSignature) paramProceedingJoinPoint.getSignature();
        if (signature != null && signature.getMethod() != null) {
            // onClick is annotated @ClickExcept(userDefine = 1), so 1 is the value that reaches
            // handleUserDefine when the user is not logged in.
            ClickExcept annotation = signature.getMethod().getAnnotation(ClickExcept.class);
            if (annotation == null) {
                // Without the annotation nothing runs: neither openSignIn nor the login flow.
                return;
            }
            if (LoginManager.getInstance().isLoggedIn()) {
                openSignIn(param13, paramView, paramProceedingJoinPoint);
            } else {
                LoginManager.getInstance().handleUserDefine(annotation.userDefine());
            }
        } else {
            // When the signature or method can't be resolved, the login check is skipped and
            // openSignIn runs.
            openSignIn(param13, paramView, paramProceedingJoinPoint);
        }
    }

    /**
     * Links the throttle step to the login-check step, passing along the join point built in
     * onClick.
     */
    public static final void proceedWithLoginCheck(MeFragment$13 param13, View paramView, JoinPoint paramJoinPoint) {
        onClickLoginAround(param13, paramView, paramJoinPoint, LoginCheckAspect.getAspect(),
                (ProceedingJoinPoint) paramJoinPoint);
    }

    @Override
    @ClickExcept(userDefine = 1)
    public void onClick(View paramView) {
        // Binds this as both this and target, and the clicked view as the only argument;
        // findViewIn later reads that argument list.
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, paramView);
        onClickThrottleAround(this, paramView, joinPoint, SingleClickAspect.getAspect(), (ProceedingJoinPoint) joinPoint);
    }

    // Drops repeated clicks on the same view unless the interval has passed or the method is exempt.
    public static final void onClickThrottleAround(MeFragment$13 param13, View paramView, JoinPoint paramJoinPoint,
            SingleClickAspect paramSingleClickAspect, ProceedingJoinPoint paramProceedingJoinPoint) {
        // When the aspect reports itself disabled, no throttling happens and the login step runs
        // straight away.
        if (!SingleClickAspect.isAspectEnabled(paramSingleClickAspect)) {
            proceedWithLoginCheck(param13, paramView, paramProceedingJoinPoint);
            return;
        }
        // Set just before the login step starts, so the catch block can rethrow failures from the
        // click handling itself while still letting the click through once if the throttle
        // bookkeeping fails.
        boolean proceeding = false;
        try {
            Signature signature = paramProceedingJoinPoint.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                boolean bool;
                // Methods that carry @SingleClick skip the time check entirely.
                if (method != null && method.isAnnotationPresent(SingleClick.class)) {
                    bool = true;
                } else {
                    bool = false;
                }
                Logger.d("AOP", "the click method is except=" + bool);
                if (bool) {
                    Logger.d("AOP", "the click method is except, so proceed it");
                    proceeding = true;
                    proceedWithLoginCheck(param13, paramView, paramProceedingJoinPoint);
                    return;
                }
            }
            // With no View among the arguments there is nothing to hold the timestamp tag, so the
            // click goes through.
            View view1 = SingleClickAspect.findViewIn(paramSingleClickAspect, paramProceedingJoinPoint.getArgs());
            if (view1 == null) {
                Logger.d("AOP", "unknown type method, so proceed it");
                proceeding = true;
                proceedWithLoginCheck(param13, paramView, paramProceedingJoinPoint);
                return;
            }
            // Each view keeps its own timestamp, so throttling one view never blocks clicks on
            // another.
            Long long_ = (Long) view1.getTag(2131755689);
            if (long_ == null) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                // SystemClock.elapsedRealtime is monotonic, so changes to the wall clock can't
                // shorten or lengthen the interval.
                view1.setTag(2131755689, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeding = true;
                proceedWithLoginCheck(param13, paramView, paramProceedingJoinPoint);
                return;
            }
            if (SingleClickAspect.checkIntervalElapsed(paramSingleClickAspect, long_.longValue())) {
                Logger.d("AOP", "the click event time interval is legal, so proceed it");
                // The tag is refreshed on every allowed click, so the next interval is measured
                // from this click rather than the first one.
                view1.setTag(2131755689, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeding = true;
                proceedWithLoginCheck(param13, paramView, paramProceedingJoinPoint);
                return;
            }
            // A click that comes too soon only logs. The tag keeps the earlier time, so a burst of
            // taps is measured from the last allowed click.
            Logger.d("AOP", "throttle the click event, view id = " + view1.getId());
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            Logger.d("AOP", throwable.getMessage());
            if (proceeding) {
                throw throwable;
            }
            proceedWithLoginCheck(param13, paramView, paramProceedingJoinPoint);
        }
    }

    public static final void openSignIn(MeFragment$13 param13, View paramView, JoinPoint paramJoinPoint) {
        // The event is logged before the activity starts.
        AnalyticsManager.getInstance().onEvent("enter_sign");
        Fragment fragment = param13.fragment;
        fragment.startActivity(new Intent(fragment.getActivity(), SignInActivity.class));
    }
}
