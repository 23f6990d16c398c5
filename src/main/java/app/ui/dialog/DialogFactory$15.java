/*
 * Sends the user to sign-in from a dialog: an accepted click dismisses the dialog and starts
 * SignInActivity with the captured Context. onClick wraps the click in an AspectJ join point and
 * passes it to onClickAround, which applies the SingleClickAspect throttling and decides whether
 * onClickBody runs. The last accepted click time lives as a tag on the clicked view and is
 * rewritten only when a click goes through.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.aop.SingleClick;
import app.aop.SingleClickAspect;

import d.j.a.Logger;

import in.inno.jasmin.mvp.signin.SignInActivity;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

public final class DialogFactory$15 implements View.OnClickListener {
    /**
     * Created once in the static block and shared by every instance.
     */
    public static JoinPoint.StaticPart clickStaticPart;
    /**
     * Used both as the Intent's source and to start the activity.
     */
    public final Context val$context;
    public final AlertDialog val$dialog;

    static {
        initStaticParts();
    }

    public static void initStaticParts() {
        Factory factory = new Factory("DialogFactory.java", DialogFactory$15.class);
        clickStaticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "in.inno.jasmin.widgets.dialog.DialogFactory$31", "android.view.View", "v", "", "void"), 962);
    }

    public DialogFactory$15(AlertDialog alertDialog, Context context) {
        this.val$dialog = alertDialog;
        this.val$context = context;
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        JoinPoint makeJP = Factory.makeJP(clickStaticPart, this, this, v);
        // The join point carries v as its only argument, which findViewIn later reads through
        // getArgs.
        onClickAround(this, v, makeJP, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) makeJP);
    }

    // Drops repeated clicks on the same view unless the clicked method is exempt
    public static final void onClickAround(DialogFactory$15 listener, View v, JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // When the aspect is disabled, every click opens sign-in with no throttling.
        if (!SingleClickAspect.isEnabled(aspect)) {
            onClickBody(listener, v, proceedingJoinPoint);
            return;
        }
        // Marked true just before each call into the body, so a throw from inside the body does
        // not make the catch handler start sign-in a second time.
        boolean proceeded = false;
        try {
            View view;
            Signature signature = proceedingJoinPoint.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                // Exempt only when the resolved method has @SingleClick; a null method is not
                // exempt.
                boolean except = method != null && method.isAnnotationPresent(SingleClick.class);
                Logger.d("AOP", "the click method is except=" + except);
                if (except) {
                    Logger.d("AOP", "the click method is except, so proceed it");
                    proceeded = true;
                    onClickBody(listener, v, proceedingJoinPoint);
                    return;
                }
            }
            view = SingleClickAspect.findViewIn(aspect, proceedingJoinPoint.getArgs());
            // If no view is found among the arguments, there is no tag to check, so the click goes
            // through.
            if (view == null) {
                Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                onClickBody(listener, v, proceedingJoinPoint);
                return;
            }
            // Null means the first click on this view, which is always accepted and timestamped.
            Long lastClickTime = (Long) view.getTag(2131755689);
            if (lastClickTime == null) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                view.setTag(2131755689, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                onClickBody(listener, v, proceedingJoinPoint);
            } else if (SingleClickAspect.checkIntervalElapsed(aspect, lastClickTime.longValue())) {
                Logger.d("AOP", "the click event time interval is legal, so proceed it");
                view.setTag(2131755689, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                onClickBody(listener, v, proceedingJoinPoint);
            } else {
                Logger.d("AOP", "throttle the click event, view id = " + view.getId());
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Logger.d("AOP", e.getMessage());
            // Reached only when the failure came before the body started.
            if (!proceeded) {
                onClickBody(listener, v, proceedingJoinPoint);
            }
        }
    }

    public static final void onClickBody(DialogFactory$15 listener, View v, JoinPoint joinPoint) {
        // The dialog is dismissed before the activity starts.
        listener.val$dialog.dismiss();
        listener.val$context.startActivity(new Intent(listener.val$context, SignInActivity.class));
    }
}
