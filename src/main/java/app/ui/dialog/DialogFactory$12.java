/*
 * Closes an AlertDialog when its button is clicked, with repeated clicks filtered by
 * SingleClickAspect. onClick builds an AspectJ join point and passes it to onClickAround.
 * onClickAround checks the aspect state, the exempt annotation and the last accepted click time
 * stored on the view, then calls onClickBody or drops the click.
 */
package app.ui.dialog;

import android.os.SystemClock;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.aop.SingleClick;
import app.aop.SingleClickAspect;

import d.j.a.Logger;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

public final class DialogFactory$12 implements View.OnClickListener {
    /**
     * Shared by all instances and filled once when the class is loaded.
     */
    public static JoinPoint.StaticPart clickStaticPart;
    public final AlertDialog val$dialog;

    static {
        initStaticParts();
    }

    public static void initStaticParts() {
        Factory factory = new Factory("DialogFactory.java", DialogFactory$12.class);
        clickStaticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "in.inno.jasmin.widgets.dialog.DialogFactory$27", "android.view.View", "v", "", "void"), 834);
    }

    public DialogFactory$12(AlertDialog alertDialog) {
        this.val$dialog = alertDialog;
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        JoinPoint makeJP = Factory.makeJP(clickStaticPart, this, this, v);
        // aspectOf supplies the aspect instance whose enabled state and interval check are used
        // below.
        onClickAround(this, v, makeJP, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) makeJP);
    }

    // Drops repeated clicks on the same view unless the clicked method is exempt
    public static final void onClickAround(DialogFactory$12 listener, View v, JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // A disabled aspect means the dialog closes on every click.
        if (!SingleClickAspect.isEnabled(aspect)) {
            onClickBody(listener, v, proceedingJoinPoint);
            return;
        }
        // A Throwable anywhere in this try, including inside the body, is logged, and the body is
        // then called from the handler.
        try {
            View view;
            Signature signature = proceedingJoinPoint.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                // Only the @SingleClick annotation on the resolved method decides exemption; a
                // null method falls through to the timing check.
                boolean except = method != null && method.isAnnotationPresent(SingleClick.class);
                Logger.d("AOP", "the click method is except=" + except);
                if (except) {
                    Logger.d("AOP", "the click method is except, so proceed it");
                    onClickBody(listener, v, proceedingJoinPoint);
                    return;
                }
            }
            // If no view can be found among the arguments, the click cannot be timed and runs
            // unchecked.
            view = SingleClickAspect.findViewIn(aspect, proceedingJoinPoint.getArgs());
            if (view == null) {
                Logger.d("AOP", "unknown type method, so proceed it");
                onClickBody(listener, v, proceedingJoinPoint);
                return;
            }
            // The stored value is a boxed long read from the view's keyed tag; null means nothing
            // has been accepted yet.
            Long lastClickTime = (Long) view.getTag(2131755689);
            if (lastClickTime == null) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                view.setTag(2131755689, Long.valueOf(SystemClock.elapsedRealtime()));
                onClickBody(listener, v, proceedingJoinPoint);
            } else if (SingleClickAspect.checkIntervalElapsed(aspect, lastClickTime.longValue())) {
                Logger.d("AOP", "the click event time interval is legal, so proceed it");
                view.setTag(2131755689, Long.valueOf(SystemClock.elapsedRealtime()));
                onClickBody(listener, v, proceedingJoinPoint);
            } else {
                Logger.d("AOP", "throttle the click event, view id = " + view.getId());
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Logger.d("AOP", e.getMessage());
            onClickBody(listener, v, proceedingJoinPoint);
        }
    }

    public static final void onClickBody(DialogFactory$12 listener, View v, JoinPoint joinPoint) {
        // The only action is dismissing the dialog captured at construction.
        listener.val$dialog.dismiss();
    }
}
