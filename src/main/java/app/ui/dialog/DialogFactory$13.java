/*
 * Confirms a selection dialog: on an accepted click, it reports the Integer tag of the chosen
 * TextView to an ItemSelectListener and dismisses the dialog. onClick builds an AspectJ join point
 * and hands it to onClickAround, which applies the SingleClickAspect throttling before calling
 * onClickBody. Throttle state is the last accepted click time, kept as a tag on the clicked view.
 */
package app.ui.dialog;

import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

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

public final class DialogFactory$13 implements View.OnClickListener {
    /**
     * Built once when the class loads and reused for each click's JoinPoint.
     */
    public static JoinPoint.StaticPart clickStaticPart;
    public final DialogFactory.ItemSelectListener val$result;
    public final AlertDialog val$dialog;
    /**
     * The view whose tag holds the selected index; it is read at click time, so changes to the tag
     * after construction are seen.
     */
    public final TextView val$selectedView;

    static {
        initStaticParts();
    }

    public static void initStaticParts() {
        Factory factory = new Factory("DialogFactory.java", DialogFactory$13.class);
        clickStaticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "in.inno.jasmin.widgets.dialog.DialogFactory$28", "android.view.View", "v", "", "void"), 859);
    }

    public DialogFactory$13(DialogFactory.ItemSelectListener itemSelectListener, TextView textView, AlertDialog alertDialog) {
        this.val$result = itemSelectListener;
        this.val$selectedView = textView;
        this.val$dialog = alertDialog;
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        // The clicked view v is the join point's only argument, and findViewIn later receives it
        // through getArgs.
        JoinPoint makeJP = Factory.makeJP(clickStaticPart, this, this, v);
        onClickAround(this, v, makeJP, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) makeJP);
    }

    // Drops repeated clicks on the same view unless the clicked method is exempt
    public static final void onClickAround(DialogFactory$13 listener, View v, JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // Without an enabled aspect, the body runs for every click.
        if (!SingleClickAspect.isEnabled(aspect)) {
            onClickBody(listener, v, proceedingJoinPoint);
            return;
        }
        // Errors thrown in the checks or in onClickBody are printed and logged, and onClickBody is
        // then called from the catch block.
        try {
            View view;
            Signature signature = proceedingJoinPoint.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                // The @SingleClick annotation on the resolved method makes the click exempt; a
                // null method is not exempt.
                boolean except = method != null && method.isAnnotationPresent(SingleClick.class);
                Logger.d("AOP", "the click method is except=" + except);
                if (except) {
                    Logger.d("AOP", "the click method is except, so proceed it");
                    onClickBody(listener, v, proceedingJoinPoint);
                    return;
                }
            }
            view = SingleClickAspect.findViewIn(aspect, proceedingJoinPoint.getArgs());
            if (view == null) {
                Logger.d("AOP", "unknown type method, so proceed it");
                onClickBody(listener, v, proceedingJoinPoint);
                return;
            }
            // A null tag means the view has no accepted click yet, so this one is let through and
            // timestamped.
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

    public static final void onClickBody(DialogFactory$13 listener, View v, JoinPoint joinPoint) {
        if (listener.val$result != null) {
            // The Integer comes from the tag of val$selectedView captured at construction, not
            // from the clicked view v; a tag that is not an Integer fails the cast with
            // ClassCastException.
            listener.val$result.onItemSelected((Integer) listener.val$selectedView.getTag());
        }
        // The dialog is dismissed even when no listener was given.
        listener.val$dialog.dismiss();
    }
}
