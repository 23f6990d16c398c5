/*
 * Handles a click on a dialog button: it records an analytics event, dismisses the dialog and
 * passes the activity to the store flow in LoginManager. onClick wraps each click in an AspectJ
 * join point and hands it to onClickAround. onClickAround applies the SingleClickAspect timing
 * rules and decides whether onClickBody runs. The time of the last accepted click is kept as a tag
 * on the clicked view, under the same tag key the other listeners in this package use.
 */
package app.ui.dialog;

import android.os.SystemClock;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import app.aop.SingleClick;
import app.aop.SingleClickAspect;
import app.analytics.AnalyticsManager;

import d.j.a.Logger;

import in.inno.jasmin.login.LoginManager;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

public final class DialogFactory$1 implements View.OnClickListener {
    /**
     * Built once by the static initializer and reused on every click, so each onClick only creates
     * the per-call JoinPoint.
     */
    public static JoinPoint.StaticPart clickStaticPart;
    /**
     * Captured at construction and passed unchanged as the second argument of toStore.
     */
    public final boolean val$fromChatGold;
    public final FragmentActivity val$context;
    public final AlertDialog val$dialog;

    static {
        initStaticParts();
    }

    public static void initStaticParts() {
        Factory factory = new Factory("DialogFactory.java", DialogFactory$1.class);
        clickStaticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "in.inno.jasmin.widgets.dialog.DialogFactory$1", "android.view.View", "v", "", "void"), 167);
    }

    public DialogFactory$1(AlertDialog alertDialog, FragmentActivity fragmentActivity, boolean fromChatGold) {
        this.val$dialog = alertDialog;
        this.val$context = fragmentActivity;
        this.val$fromChatGold = fromChatGold;
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        // The join point uses this as both the caller and the target, and v as its only argument;
        // getArgs later returns that argument to findViewIn.
        JoinPoint makeJP = Factory.makeJP(clickStaticPart, this, this, v);
        onClickAround(this, v, makeJP, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) makeJP);
    }

    // Drops repeated clicks on the same view unless the clicked method is exempt
    public static final void onClickAround(DialogFactory$1 listener, View v, JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // When the aspect reports it is disabled, the body runs at once with no timing check and
        // no tag written.
        if (!SingleClickAspect.isEnabled(aspect)) {
            onClickBody(listener, v, proceedingJoinPoint);
            return;
        }
        // Set just before each call into the body, so the catch handler can tell a failure in the
        // checks from one inside the body and does not run the body a second time.
        boolean proceeded = false;
        try {
            View view;
            Signature signature = proceedingJoinPoint.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                // A method carrying @SingleClick counts as exempt and runs without a timing check;
                // a null method from the signature counts as not exempt.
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
            // Null here means no click on this view has been accepted yet, so the first click
            // always goes through.
            Long lastClickTime = (Long) view.getTag(2131755689);
            if (lastClickTime == null) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                // The time is stored before the body runs, so it is kept even if the body throws.
                view.setTag(2131755689, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                onClickBody(listener, v, proceedingJoinPoint);
            } else if (SingleClickAspect.checkIntervalElapsed(aspect, lastClickTime.longValue())) {
                Logger.d("AOP", "the click event time interval is legal, so proceed it");
                view.setTag(2131755689, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                onClickBody(listener, v, proceedingJoinPoint);
            } else {
                // A throttled click only logs; the dialog stays open.
                Logger.d("AOP", "throttle the click event, view id = " + view.getId());
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Logger.d("AOP", e.getMessage());
            if (!proceeded) {
                onClickBody(listener, v, proceedingJoinPoint);
            }
        }
    }

    public static final void onClickBody(DialogFactory$1 listener, View v, JoinPoint joinPoint) {
        // Steps run in this order: send the event, dismiss the dialog, then call toStore with the
        // activity and flag captured at construction.
        AnalyticsManager.getInstance().onEvent("chat_gold_not_enough_charge");
        listener.val$dialog.dismiss();
        LoginManager.getInstance().toStore(listener.val$context, listener.val$fromChatGold);
    }
}
