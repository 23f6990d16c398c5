/*
 * Handles the cancel button on the call waiting screen behind a click throttle. onClick builds an
 * AspectJ join point and passes it to the around advice. The advice runs onClickBody at once when
 * throttling is off, when the method carries @SingleClick, or when it finds no clicked view.
 * Otherwise it checks the time stored in the view's tag against the aspect's interval. The body
 * disables the cancel view, sends cancel message code 1, sets the call status to 1 and finishes
 * the activity.
 */
package app.call.waiting;

import android.os.SystemClock;
import android.view.View;

import app.aop.SingleClick;
import app.aop.SingleClickAspect;
import app.account.UserManager;
import app.im.ImManager;
import app.analytics.AnalyticsManager;

import d.j.a.Logger;

import in.inno.jasmin.mvp.video.waiting.CallingWaitActivity;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

public class CancelCallClickListener implements View.OnClickListener {
    /**
     * Static description of the onClick execution point. The static initializer builds it once
     * through preClinit, and every click reuses it.
     */
    public static JoinPoint.StaticPart joinPointStaticPart;
    public final CallingWaitActivity activity;

    static {
        preClinit();
    }

    public CancelCallClickListener(CallingWaitActivity activity) {
        this.activity = activity;
    }

    public static void preClinit() {
        Factory factory;
        joinPointStaticPart = (factory = new Factory("CallingWaitActivity.java", CancelCallClickListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "in.inno.jasmin.mvp.video.waiting.CallingWaitActivity$4",
                "android.view.View", "v", "", "void"), 222);
    }

    // Around advice of ClickThrottleAspect: drops clicks that follow the previous one too closely.
    public static final void onClickAroundAdvice(CancelCallClickListener listener, View view, JoinPoint joinPoint,
                                                 SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        if (!SingleClickAspect.isEnabled(aspect)) {
            onClickBody(listener, view, proceedingJoinPoint);
            return;
        }
        // Records whether the body has run, so the catch block does not run it a second time.
        boolean proceeded = false;
        try {
            Signature signature = proceedingJoinPoint.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                boolean excepted;
                if (method != null && method.isAnnotationPresent(SingleClick.class)) {
                    excepted = true;
                } else {
                    excepted = false;
                }
                Logger.d("AOP", "the click method is except=" + excepted);
                if (excepted) {
                    Logger.d("AOP", "the click method is except, so proceed it");
                    proceeded = true;
                    onClickBody(listener, view, proceedingJoinPoint);
                    return;
                }
            }
            // The view comes from the join point's arguments, not from the view parameter, so the
            // tag check applies to whatever view SingleClickAspect finds there.
            View clickedView = SingleClickAspect.findClickedView(aspect, proceedingJoinPoint.getArgs());
            if (clickedView == null) {
                Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                onClickBody(listener, view, proceedingJoinPoint);
                return;
            }
            // The time of the last accepted click is kept in the view's tag.
            Long tag = (Long) clickedView.getTag(2131755689);
            // A view with no stored time has never passed this advice, so its first click always
            // goes through and starts the interval.
            if (tag == null) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                clickedView.setTag(2131755689, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                onClickBody(listener, view, proceedingJoinPoint);
                return;
            }
            // An accepted click restarts the interval by storing the current elapsedRealtime. A
            // rejected click leaves the stored time unchanged, so rapid taps are measured from the
            // last accepted one.
            if (SingleClickAspect.isIntervalLegal(aspect, tag.longValue())) {
                Logger.d("AOP", "the click event time interval is legal, so proceed it");
                clickedView.setTag(2131755689, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                onClickBody(listener, view, proceedingJoinPoint);
                return;
            }
            Logger.d("AOP", "throttle the click event, view id = " + clickedView.getId());
        } catch (Throwable e) {
            e.printStackTrace();
            Logger.d("AOP", e.getMessage());
            if (!proceeded) {
                onClickBody(listener, view, proceedingJoinPoint);
            }
        }
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, view);
        onClickAroundAdvice(this, view, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    public static final void onClickBody(CancelCallClickListener listener, View view, JoinPoint joinPoint) {
        AnalyticsManager.getInstance().onEvent("chat_start_cancel_confirm_dialog_ok");
        // Disabling the cancel view first stops another tap from sending a second cancel message
        // while the activity finishes.
        CallingWaitActivity.getCancelView(listener.activity).setEnabled(false);
        CallingWaitActivity.getCancelView(listener.activity).setImageResource(2131231126);
        ImManager.getInstance().sendCallMessage(2, CallingWaitActivity.getCallInfo(listener.activity).cid,
                CallingWaitActivity.getCallInfo(listener.activity).aid, 1);
        UserManager.getManager().setCallStatus(1);
        listener.activity.finish();
    }
}
