/*
 * Handles the chat choice in a call-type bottom sheet. It records an analytics event and closes
 * the sheet only when the supplied listener reports a video call. onClick wraps each click in a
 * join point built from the static part prepared at class load and passes it to aroundClick.
 * aroundClick runs startChatFromCallType or drops the click. The throttle state is the timestamp
 * of the last accepted click, kept as a tag on the clicked view.
 */
package app.ui.dialog;

import android.os.SystemClock;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.aop.SingleClick;
import app.aop.SingleClickAspect;
import app.analytics.AnalyticsManager;
import d.j.a.Logger;

import in.inno.jasmin.R;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

public final class CallTypeChatClickListener implements View.OnClickListener {

    /**
     * Filled in by the static block, so it exists before the first click; all instances share it.
     */
    public static JoinPoint.StaticPart onClickStaticPart;

    static {
        initJoinPoints();
    }

    /**
     * May be null; the body checks it before asking isVideoCall.
     */
    public final DialogFactory.CallTypeListener listener;
    public final BottomSheetDialog dialog;

    public CallTypeChatClickListener(DialogFactory.CallTypeListener listener, BottomSheetDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("DialogFactory.java", CallTypeChatClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "in.inno.jasmin.widgets.dialog.DialogFactory$59", "android.view.View", "v", "", "void"), 1524);
    }

    /**
     * Beyond the analytics event, the only effect is dismissing the sheet. Example: with a null
     * listener, or one whose isVideoCall returns false, the event is sent and the sheet stays
     * open.
     */
    public static final void startChatFromCallType(CallTypeChatClickListener callTypeChatClickListener, View view, JoinPoint joinPoint) {
        AnalyticsManager.getInstance().onEvent("call_type_dialog_click_chat");
        DialogFactory.CallTypeListener callTypeListener = callTypeChatClickListener.listener;
        if (callTypeListener != null && callTypeListener.isVideoCall()) {
            callTypeChatClickListener.dialog.dismiss();
        }
    }

    // Runs the click body unless the same view was clicked again within the throttle interval.
    public static final void aroundClick(CallTypeChatClickListener callTypeChatClickListener, View v, JoinPoint thisJoinPoint, SingleClickAspect singleClickAspect, ProceedingJoinPoint proceedingJoinPoint) {
        boolean isExcept = false;
        // When the aspect is off the body runs unguarded, so an exception from it propagates to
        // the caller.
        if (!SingleClickAspect.isEnabled(singleClickAspect)) {
            startChatFromCallType(callTypeChatClickListener, v, proceedingJoinPoint);
            return;
        }
        // Marks that the body has started, so the catch block does not run it a second time after
        // the body itself throws.
        boolean proceeded = false;
        try {
            Signature signature = proceedingJoinPoint.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                // A resolved method annotated SingleClick bypasses the timestamp check entirely
                // and runs at once.
                if (method != null && method.isAnnotationPresent(SingleClick.class)) {
                    isExcept = true;
                }
                Logger.d("AOP", "the click method is except=" + isExcept);
                if (isExcept) {
                    Logger.d("AOP", "the click method is except, so proceed it");
                    proceeded = true;
                    startChatFromCallType(callTypeChatClickListener, v, proceedingJoinPoint);
                    return;
                }
            }
            View clickedView = SingleClickAspect.findViewIn(singleClickAspect, proceedingJoinPoint.getArgs());
            // No view among the arguments means no place to store a timestamp, so the click is let
            // through.
            if (clickedView == null) {
                Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                startChatFromCallType(callTypeChatClickListener, v, proceedingJoinPoint);
                return;
            }
            // Null means this view has never had an accepted click. A tag of another type fails
            // the cast and ends in the catch path, which runs the body.
            Long lastClickTimestamp = (Long) clickedView.getTag(R.id.single_click_aspect_tag);
            if (lastClickTimestamp == null) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                clickedView.setTag(R.id.single_click_aspect_tag, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                startChatFromCallType(callTypeChatClickListener, v, proceedingJoinPoint);
            } else if (SingleClickAspect.checkIntervalElapsed(singleClickAspect, lastClickTimestamp.longValue())) {
                Logger.d("AOP", "the click event time interval is legal, so proceed it");
                // Restamping only here keeps the throttle window anchored to the last accepted
                // click, not to rejected taps.
                clickedView.setTag(R.id.single_click_aspect_tag, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                startChatFromCallType(callTypeChatClickListener, v, proceedingJoinPoint);
            } else {
                // Rejected clicks leave the tag unchanged and do nothing else.
                Logger.d("AOP", "throttle the click event, view id = " + clickedView.getId());
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            Logger.d("AOP", throwable.getMessage());
            if (!proceeded) {
                startChatFromCallType(callTypeChatClickListener, v, proceedingJoinPoint);
            }
        }
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        // The join point records this listener as both this and target, and the clicked view as
        // the single argument that findViewIn searches.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
        aroundClick(this, view, joinPoint, SingleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }
}
