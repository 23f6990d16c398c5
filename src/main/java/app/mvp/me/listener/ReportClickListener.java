/*
 * Starts ReportActivity on a click once the click clears the SingleClickAspect throttle. onClick
 * turns each click into an AspectJ join point from the class-level static part and hands it to
 * aroundClick, which either calls openReport or drops the click. The last accepted time is held as
 * a tag on the View found in the join point arguments, so listeners stamping the same view under
 * this tag key share one throttle window.
 */
package app.mvp.me.listener;

import android.os.SystemClock;
import android.view.View;

import app.aop.SingleClick;
import app.aop.SingleClickAspect;

import d.j.a.Logger;

import in.inno.jasmin.mvp.me.MeFragment;
import in.inno.jasmin.mvp.me.report.ReportActivity;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

public class ReportClickListener implements View.OnClickListener {

    /**
     * Filled in by the static initializer, so it is ready before the first onClick builds a join
     * point from it.
     */
    public static JoinPoint.StaticPart staticPart;

    public final MeFragment meFragment;

    static {
        initStaticPart();
    }

    public ReportClickListener(MeFragment meFragment) {
        this.meFragment = meFragment;
    }

    public static void initStaticPart() {
        Factory factory = new Factory("MeFragment.java", ReportClickListener.class);
        // This method signature is the one aroundClick gets back from getSignature when checking
        // for SingleClick.
        staticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "in.inno.jasmin.mvp.me.MeFragment$1", "android.view.View", "v",
                        "", "void"), 164);
    }

    @Override
    public void onClick(View v) {
        JoinPoint thisJoinPoint = Factory.makeJP(staticPart, this, this, v);
        aroundClick(this, v, thisJoinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) thisJoinPoint);
    }

    // Throttles repeated clicks; methods carrying SingleClick are always let through.
    public static final void aroundClick(ReportClickListener clickListener, View view, JoinPoint thisJoinPoint, SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // A disabled aspect means no throttling at all: the report opens and the view tag is left
        // untouched.
        if (!SingleClickAspect.isEnabled(aspect)) {
            openReport(clickListener, view, proceedingJoinPoint);
            return;
        }
        // Tracks whether openReport has been called, which keeps the catch block from calling it
        // again.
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
                    openReport(clickListener, view, proceedingJoinPoint);
                    return;
                }
            }
            View targetView = SingleClickAspect.findViewIn(aspect, proceedingJoinPoint.getArgs());
            if (targetView == null) {
                Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                openReport(clickListener, view, proceedingJoinPoint);
                return;
            }
            // view tag key holding the time of the last accepted click
            Long lastClickTime = (Long) targetView.getTag(2131755689);
            // No stored time means this view has never had an accepted click, so it is stamped now
            // and proceeds.
            if (lastClickTime == null) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                targetView.setTag(2131755689, SystemClock.elapsedRealtime());
                proceeded = true;
                openReport(clickListener, view, proceedingJoinPoint);
                return;
            }
            if (SingleClickAspect.checkIntervalElapsed(aspect, lastClickTime)) {
                Logger.d("AOP", "the click event time interval is legal, so proceed it");
                // Moving the stamp to now starts a fresh interval from this accepted click.
                targetView.setTag(2131755689, SystemClock.elapsedRealtime());
                proceeded = true;
                openReport(clickListener, view, proceedingJoinPoint);
                return;
            }
            Logger.d("AOP", "throttle the click event, view id = " + targetView.getId());
        } catch (Throwable e) {
            e.printStackTrace();
            Logger.d("AOP", e.getMessage());
            // An error during the checks still lets the click through once, unless openReport had
            // already been reached.
            if (!proceeded) {
                openReport(clickListener, view, proceedingJoinPoint);
            }
        }
    }

    public static final void openReport(ReportClickListener clickListener, View view, JoinPoint thisJoinPoint) {
        // Only the fragment context is used; the view and join point play no part.
        ReportActivity.startActivity(clickListener.meFragment.getContext());
    }
}
