/*
 * Guards the MissOrderActivity submit button with the same view-tag throttle as the option
 * listeners, then validates the typed order number. submitRequest reads the trimmed input and the
 * selected option from the activity and picks a regex by that option. A match logs an analytics
 * event and calls the presenter's submitOrder; a failed check shows a toast. The selected option
 * is also sent as the request type.
 */
package app.order.miss;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import app.analytics.AnalyticsManager;
import app.aop.SingleClick;
import app.aop.SingleClickAspect;

import app.util.MessageUtils;

import d.j.a.Logger;

import in.inno.jasmin.mvp.order.MissOrderActivity;

import java.lang.reflect.Method;
import java.util.regex.Pattern;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

/**
 * 点击监听：点击事件先经过防重复点击切面处理，再执行原点击逻辑。
 */
public class MissOrderSubmitClick implements View.OnClickListener {

    /**
     * Activity that supplies the input field, the selected option and the presenter.
     */
    public final MissOrderActivity activity;

    public MissOrderSubmitClick(MissOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The join point's only argument is the clicked view, which findViewIn receives back
        // through getArgs.
        JoinPoint joinPoint = Factory.makeJP(clickPointcut, this, this, v);
        SingleClickAspect aspectOf = SingleClickAspect.getInstance();
        ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
        clickWithThrottle(this, v, joinPoint, aspectOf, proceedingJoinPoint);
    }

    /**
     * Set in the static block below, so it exists before any click.
     */
    public static JoinPoint.StaticPart clickPointcut;

    static {
        initPointcuts();
    }

    public static void initPointcuts() {

        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("MissOrderActivity.java", MissOrderSubmitClick.class);
        // Signature of a public (modifier "1") void onClick(View view) on the class named in the
        // string; the trailing number is passed to makeSJP unchanged.
        clickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "in.inno.jasmin.mvp.order.MissOrderActivity$3", "android.view.View", "view", "", "void"), 71);
    }

    /**
     * Despite its name, the first parameter is this listener; the aspect arrives as clickAspect.
     * With the aspect disabled, submitRequest runs outside the try block, and anything it throws
     * reaches the caller.
     */
    public static final void clickWithThrottle(MissOrderSubmitClick singleClickAspect, View view, JoinPoint joinPoint, SingleClickAspect clickAspect, ProceedingJoinPoint proceedingJoinPoint) {
        if (!SingleClickAspect.isEnabled(clickAspect)) {
            submitRequest(singleClickAspect, view, proceedingJoinPoint);
            return;
        }
        // Set before each submitRequest so that a failure inside the request path does not make
        // the catch block submit a second order request.
        boolean submitting = false;
        try {

            Signature signature = proceedingJoinPoint.getSignature();
            if (signature instanceof MethodSignature) {
                MethodSignature msig = (MethodSignature) signature;
                Method method = msig.getMethod();
                // A null method is treated as not annotated and goes on to the time check.
                boolean isExceptMethod = method != null && method.isAnnotationPresent(SingleClick.class);
                Logger.d("AOP", "the click method is except=" + isExceptMethod);
                if (isExceptMethod) {
                    Logger.d("AOP","the click method is except, so proceed it");
                    submitting = true;
                    submitRequest(singleClickAspect, view, proceedingJoinPoint);
                    return;
                }
            }

            // Without a view there is nowhere to keep the time, so the submit goes through
            // unthrottled.
            View targetView = SingleClickAspect.findViewIn(clickAspect, proceedingJoinPoint.getArgs());
            if (targetView == null) {
                Logger.d("AOP","unknown type method, so proceed it");
                submitting = true;
                submitRequest(singleClickAspect, view, proceedingJoinPoint);
                return;
            }

            // Holds the elapsedRealtime of the last accepted submit on this view; null lets the
            // first tap through.
            Long lastClickTime = (Long) targetView.getTag(2131755689);
            if (lastClickTime == null) {
                // indicate it is the first time click
                // and record the click time
                Logger.d("AOP","the click event is first time, so proceed it");
                targetView.setTag(2131755689, SystemClock.elapsedRealtime());
                submitting = true;
                submitRequest(singleClickAspect, view, proceedingJoinPoint);
                return;
            }
            // Example: the stored time is 20000 ms and a second tap arrives at 20150 ms; it
            // submits only if checkIntervalElapsed reports true for 20000. Otherwise it is dropped
            // and the tag keeps 20000, which is what prevents double submits.
            boolean elapsedTime = SingleClickAspect.checkIntervalElapsed(clickAspect, lastClickTime);
            if (elapsedTime) {
                // it is legal time interval, proceed the click event
                // and update the click time
                Logger.d("AOP","the click event time interval is legal, so proceed it");
                targetView.setTag(2131755689, SystemClock.elapsedRealtime());
                submitting = true;
                submitRequest(singleClickAspect, view, proceedingJoinPoint);
                return;
            }
            // throttle the click event
            Logger.d("AOP","throttle the click event, view id = " + targetView.getId());
        } catch (Throwable e) {
            // Handling errors are logged and swallowed; the submit still happens unless it had
            // already started.
            e.printStackTrace();
            Logger.d("AOP",e.getMessage());
            // if error happen in handling, just proceed
            if (!submitting) {
                submitRequest(singleClickAspect, view, proceedingJoinPoint);
            }
        }
    }

    public static final void submitRequest(MissOrderSubmitClick singleClickAspect, View v, JoinPoint joinPoint) {
        // Trimming makes whitespace-only input count as empty and keeps surrounding spaces from
        // failing the full-string match.
        String orderNumber = MissOrderActivity.getInputText(singleClickAspect.activity).getText().toString().trim();
        if (!TextUtils.isEmpty(orderNumber)) {
            // Option 0 requires "GPA", any one character, then digit groups of 4, 4, 4 and 5
            // joined by hyphens, for example "GPA.1234-5678-9012-34567". Any other option requires
            // "PAYTM", any one character, "5", then exactly 23 letters or digits.
            String regex = MissOrderActivity.getSelectedOption(singleClickAspect.activity) == 0 ? "GPA.([0-9]{4})-([0-9]{4})-([0-9]{4})-([0-9]{5})$" : "PAYTM.5([A-Za-z0-9]{23})$";

            // Pattern.matches must cover the whole string, so extra text before or after the order
            // number fails.
            if (Pattern.matches(regex, orderNumber)) {
                // The event is recorded only for input that passed both checks, just before the
                // request is sent.
                AnalyticsManager.getInstance().onEvent("miss_order_request");

                // The selected option index doubles as the requestType argument.
                MissOrderActivity.getPresenter(singleClickAspect.activity).submitOrder(orderNumber, MissOrderActivity.getSelectedOption(singleClickAspect.activity));
            } else {
                // Input that is non-empty but fails the pattern gets this message, which differs
                // from the one for empty input.
                MessageUtils.showToastById(2131755549);
            }
        } else {
            // Empty after trimming, so no request is made.
            MessageUtils.showToastById(2131755550);
        }
    }

}
