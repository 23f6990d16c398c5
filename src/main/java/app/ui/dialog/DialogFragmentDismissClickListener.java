/*
 * Dismisses a DialogFragment on click, but each click first goes through the single-click
 * throttle. onClick wraps the call in a join point built from the shared static part, and
 * onClick_aroundBody then decides whether to call dismissOnClick, which does the closing. The
 * throttle state is the last allowed click time, kept as a tag on the clicked view. Any listener
 * that reads the same tag key on that view shares that state.
 */
package app.ui.dialog;

import android.os.SystemClock;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import app.aop.SingleClick;
import app.aop.SingleClickAspect;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

public final class DialogFragmentDismissClickListener implements View.OnClickListener {
    /**
     * Built once when the class loads, because onClick needs it set before makeJP runs.
     */
    public static JoinPoint.StaticPart onClickStaticPart;
    public final DialogFragment dialogFragment;

    static {
        initStaticPart();
    }

    public DialogFragmentDismissClickListener(DialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    public static void initStaticPart() {
        Factory factory;
        onClickStaticPart = (factory = new Factory("DialogFactory.java", DialogFragmentDismissClickListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "in.inno.jasmin.widgets.dialog.DialogFactory$67",
                "android.view.View", "v", "", "void"), 1724);
    }

    // 点击防抖：间隔过短的重复点击会被忽略
    public static final void onClick_aroundBody(DialogFragmentDismissClickListener listener, View view,
            JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // With the aspect switched off, every click dismisses and no timestamp is read or written.
        if (!SingleClickAspect.isEnabled(aspect)) {
            dismissOnClick(listener, view, proceedingJoinPoint);
            return;
        }
        // Records that dismissOnClick has already run, so the catch block does not dismiss a
        // second time.
        boolean proceeded = false;
        try {
            Signature signature = proceedingJoinPoint.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                boolean isExcept;
                // A method carrying SingleClick counts as exempt and dismisses at once, skipping
                // the timing check.
                if (method != null && method.isAnnotationPresent(SingleClick.class)) {
                    isExcept = true;
                } else {
                    isExcept = false;
                }
                d.j.a.Logger.d("AOP", "the click method is except=" + isExcept);
                if (isExcept) {
                    d.j.a.Logger.d("AOP", "the click method is except, so proceed it");
                    proceeded = true;
                    dismissOnClick(listener, view, proceedingJoinPoint);
                    return;
                }
            }
            // Without a View among the join point arguments there is nothing to time, so the click
            // goes through.
            View clickedView = SingleClickAspect.getClickedView(aspect, proceedingJoinPoint.getArgs());
            if (clickedView == null) {
                d.j.a.Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                dismissOnClick(listener, view, proceedingJoinPoint);
                return;
            }
            // The cast needs a Long under this key. Anything else throws ClassCastException, and
            // the catch turns that into a dismissal.
            Long lastClickTime = (Long) clickedView.getTag(2131755689);
            if (lastClickTime == null) {
                d.j.a.Logger.d("AOP", "the click event is first time, so proceed it");
                clickedView.setTag(2131755689, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                dismissOnClick(listener, view, proceedingJoinPoint);
                return;
            }
            // Only an allowed click refreshes the stored time. A throttled one leaves it as it is,
            // so the interval counts from the last click that went through.
            if (SingleClickAspect.isIntervalLegal(aspect, lastClickTime.longValue())) {
                d.j.a.Logger.d("AOP", "the click event time interval is legal, so proceed it");
                clickedView.setTag(2131755689, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                dismissOnClick(listener, view, proceedingJoinPoint);
                return;
            }
            d.j.a.Logger.d("AOP", "throttle the click event, view id = " + clickedView.getId());
        } catch (Throwable e) {
            e.printStackTrace();
            d.j.a.Logger.d("AOP", e.getMessage());
            if (!proceeded) {
                dismissOnClick(listener, view, proceedingJoinPoint);
            }
        }
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        onClick_aroundBody(this, v, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    public static final void dismissOnClick(DialogFragmentDismissClickListener listener, View v, JoinPoint joinPoint) {
        listener.dialogFragment.dismiss();
    }
}
