/*
 * Confirms a text-input dialog: on an accepted click, the trimmed text of the input field goes to
 * the caller's InputCallback and the dialog is dismissed. onClick wraps the click in an AspectJ
 * join point and passes it to onClickAround. onClickAround runs onClickBody unless the
 * SingleClickAspect timing check rejects the click. The time of the last accepted click lives in a
 * tag on the clicked view and changes only when a click is let through.
 */
package app.ui.dialog;

import android.os.SystemClock;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;

import app.aop.SingleClick;
import app.aop.SingleClickAspect;

import d.j.a.Logger;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

public final class DialogFactory$11 implements View.OnClickListener {
    /**
     * Created once in the static initializer; every onClick builds its JoinPoint from this shared
     * part.
     */
    public static JoinPoint.StaticPart clickStaticPart;
    public final DialogFactory.InputCallback val$result;
    public final AlertDialog val$dialog;
    public final AppCompatEditText val$input;

    static {
        initStaticParts();
    }

    public static void initStaticParts() {
        Factory factory = new Factory("DialogFactory.java", DialogFactory$11.class);
        clickStaticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "in.inno.jasmin.widgets.dialog.DialogFactory$26", "android.view.View", "v", "", "void"), 823);
    }

    public DialogFactory$11(DialogFactory.InputCallback inputCallback, AppCompatEditText appCompatEditText, AlertDialog alertDialog) {
        this.val$result = inputCallback;
        this.val$input = appCompatEditText;
        this.val$dialog = alertDialog;
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        // v becomes the join point's single argument, and findViewIn reads it back through
        // getArgs.
        JoinPoint makeJP = Factory.makeJP(clickStaticPart, this, this, v);
        onClickAround(this, v, makeJP, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) makeJP);
    }

    // Drops repeated clicks on the same view unless the clicked method is exempt
    public static final void onClickAround(DialogFactory$11 listener, View v, JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // With the aspect disabled, every click reaches the body and the view tag is never
        // touched.
        if (!SingleClickAspect.isEnabled(aspect)) {
            onClickBody(listener, v, proceedingJoinPoint);
            return;
        }
        // Any Throwable raised in this try, whether from the checks or from onClickBody itself, is
        // printed and logged, and the handler then calls onClickBody.
        try {
            View view;
            Signature signature = proceedingJoinPoint.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                // Methods annotated with @SingleClick skip the timing check; a null method is
                // treated as not exempt.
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
            // A missing tag marks the first click on this view, which is always accepted.
            Long lastClickTime = (Long) view.getTag(2131755689);
            if (lastClickTime == null) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                // The timestamp uses elapsedRealtime, which counts from boot and ignores
                // wall-clock changes, so a clock adjustment cannot reopen or extend the window.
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

    public static final void onClickBody(DialogFactory$11 listener, View v, JoinPoint joinPoint) {
        // The callback is skipped when it is null or the field's text is null. For example, "  hi
        // " reaches onInputResult as "hi", and a blank field gives an empty string.
        if (!(listener.val$result == null || listener.val$input.getText() == null)) {
            listener.val$result.onInputResult(listener.val$input.getText().toString().trim());
        }
        // The dialog is dismissed whether or not a result was delivered.
        listener.val$dialog.dismiss();
    }
}
