/*
 * Sends the user to phone binding from a dialog: an accepted click records an analytics event,
 * starts BindPhoneActivity and dismisses the dialog. onClick wraps the click in an AspectJ join
 * point and passes it to onClickAround. onClickAround applies the SingleClickAspect throttling and
 * calls onClickBody only for accepted clicks. The last accepted click time is stored as a tag on
 * the clicked view, under the key the other listeners here also use.
 */
package app.ui.dialog;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.aop.SingleClick;
import app.aop.SingleClickAspect;
import app.analytics.AnalyticsManager;

import d.j.a.Logger;

import in.inno.jasmin.mvp.bind.BindPhoneActivity;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

public final class DialogFactory$16 implements View.OnClickListener {
    /**
     * Set up once when the class loads; each click creates only its own JoinPoint.
     */
    public static JoinPoint.StaticPart clickStaticPart;
    public final Context val$context;
    public final AlertDialog val$dialog;

    static {
        initStaticParts();
    }

    public static void initStaticParts() {
        Factory factory = new Factory("DialogFactory.java", DialogFactory$16.class);
        clickStaticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "in.inno.jasmin.widgets.dialog.DialogFactory$33", "android.view.View", "v", "", "void"), 992);
    }

    public DialogFactory$16(Context context, AlertDialog alertDialog) {
        this.val$context = context;
        this.val$dialog = alertDialog;
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        // v is the join point's single argument, so getArgs gives findViewIn exactly that view.
        JoinPoint makeJP = Factory.makeJP(clickStaticPart, this, this, v);
        onClickAround(this, v, makeJP, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) makeJP);
    }

    // Drops repeated clicks on the same view unless the clicked method is exempt
    public static final void onClickAround(DialogFactory$16 listener, View v, JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // With the aspect disabled, every click starts the binding flow.
        if (!SingleClickAspect.isEnabled(aspect)) {
            onClickBody(listener, v, proceedingJoinPoint);
            return;
        }
        // Set before each call into the body, so the catch handler runs the body only if the
        // failure happened during the checks.
        boolean proceeded = false;
        try {
            View view;
            Signature signature = proceedingJoinPoint.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                // The @SingleClick annotation on the resolved method makes the click exempt; a
                // null method is treated as not exempt.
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
            if (view == null) {
                Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                onClickBody(listener, v, proceedingJoinPoint);
                return;
            }
            // A missing tag means no click on this view has been accepted yet.
            Long lastClickTime = (Long) view.getTag(2131755689);
            if (lastClickTime == null) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                // The time is written before the body runs, so it is kept even if starting the
                // activity throws.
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
            // A failure inside the body has already set proceeded, so the binding flow is not
            // started twice.
            if (!proceeded) {
                onClickBody(listener, v, proceedingJoinPoint);
            }
        }
    }

    public static final void onClickBody(DialogFactory$16 listener, View v, JoinPoint joinPoint) {
        // The event is sent and the activity started before the dialog is dismissed, so a throw
        // from start leaves the dialog open.
        AnalyticsManager.getInstance().onEvent("dialog_click_goto_bind_phone");
        BindPhoneActivity.start(listener.val$context, true);
        listener.val$dialog.dismiss();
    }
}
