/*
 * Handles the chat button of the recommendation dialog. A tap goes through the same click throttle
 * as the other listeners and, when accepted, starts an outgoing call to the user currently
 * selected in the dialog's adapter and then closes the dialog. The static block builds the method
 * description once, onClick wraps each tap with the View as the join point argument, and
 * throttleOnClick decides whether startChatFromRecommend runs. Between taps only the View's
 * R.id.click_time tag is kept.
 */
package app.home.recommend;

import android.os.SystemClock;
import android.view.View;

import app.analytics.AnalyticsManager;
import app.aop.SingleClick;
import app.aop.SingleClickAspect;

import d.j.a.Logger;

import in.inno.jasmin.R;
import in.inno.jasmin.model.VChatMsg;
import in.inno.jasmin.model.response.UserListResponse;
import in.inno.jasmin.mvp.home.recommend.AnRecommendDialogActivity;
import in.inno.jasmin.mvp.video.waiting.CallingWaitActivity;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

public class RecommendChatClickListener implements View.OnClickListener {
    public static JoinPoint.StaticPart clickJoinPoint;
    public final AnRecommendDialogActivity activity;

    public RecommendChatClickListener(AnRecommendDialogActivity activity) {
        this.activity = activity;
    }

    static {
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("AnRecommendDialogActivity.java", RecommendChatClickListener.class);
        // Describes a public void onClick(View) on a nested class of AnRecommendDialogActivity;
        // the throttle checks this method for the SingleClick annotation.
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "in.inno.jasmin.mvp.home.recommend.AnRecommendDialogActivity$3", "android.view.View", "v", "", "void"), 79);
    }

    @Override
    public void onClick(View v) {
        // The tapped View is the join point's only argument, and it is the view the throttle can
        // stamp.
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        throttleOnClick(this, v, joinPoint, SingleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    // Runs the click body unless the same view was clicked again too soon.
    public static final void throttleOnClick(RecommendChatClickListener recommendChatClickListener, View v, JoinPoint joinPoint, SingleClickAspect singleClickAspect, ProceedingJoinPoint proceedingJoinPoint) {
        // With the aspect disabled the chat starts at once, outside the try, so its exceptions
        // reach the caller.
        if (!SingleClickAspect.isEnabled(singleClickAspect)) {
            startChatFromRecommend(recommendChatClickListener, v, proceedingJoinPoint);
            return;
        }
        // Marks that the chat has been started, so the catch block does not start a second call
        // when the failure came from inside startChatFromRecommend.
        boolean proceeded = false;
        try {
            Signature signature = proceedingJoinPoint.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                boolean flag = false;
                if ((method != null) && method.isAnnotationPresent(SingleClick.class)) {
                    flag = true;
                }
                Logger.d("AOP", "the click method is except=" + flag);
                if (flag) {
                    Logger.d("AOP", "the click method is except, so proceed it");
                    proceeded = true;
                    startChatFromRecommend(recommendChatClickListener, v, proceedingJoinPoint);
                    return;
                }
            }
            View clickedView = SingleClickAspect.findViewIn(singleClickAspect, proceedingJoinPoint.getArgs());
            if (clickedView == null) {
                Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                startChatFromRecommend(recommendChatClickListener, v, proceedingJoinPoint);
                return;
            }
            Long clickTime = (Long) clickedView.getTag(R.id.click_time);
            // First tap on this button: stamp it with the monotonic elapsedRealtime clock and
            // proceed.
            if (clickTime == null) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                clickedView.setTag(R.id.click_time, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                startChatFromRecommend(recommendChatClickListener, v, proceedingJoinPoint);
                return;
            }
            long lastClickTime = clickTime.longValue();
            if (SingleClickAspect.checkIntervalElapsed(singleClickAspect, lastClickTime)) {
                Logger.d("AOP", "the click event time interval is legal, so proceed it");
                // Only accepted taps refresh the stamp; a quick second tap is dropped and does not
                // move the window forward.
                clickedView.setTag(R.id.click_time, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                startChatFromRecommend(recommendChatClickListener, v, proceedingJoinPoint);
                return;
            }
            Logger.d("AOP", "throttle the click event, view id = " + clickedView.getId());
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            Logger.d("AOP", throwable.getMessage());
            if (!proceeded) {
                startChatFromRecommend(recommendChatClickListener, v, proceedingJoinPoint);
            }
        }
    }

    public static final void startChatFromRecommend(RecommendChatClickListener recommendChatClickListener, View view, JoinPoint joinPoint) {
        // Marked accepted first, before finish() and before the call screen is started, so the
        // flag is already set even if a later step throws.
        AnRecommendDialogActivity.setAccepted(recommendChatClickListener.activity, true);
        AnalyticsManager.getInstance().onEvent("match_host_recommend_dialog_click_to_chat");
        // Reads the bean at the adapter's selected position; the selection must be a valid index
        // into getData(), or get throws.
        UserListResponse.SingleChatBean singleChatBean = AnRecommendDialogActivity.getAdapter(recommendChatClickListener.activity).getData().get(AnRecommendDialogActivity.getAdapter(recommendChatClickListener.activity).getSelectedPosition());
        VChatMsg vChatMsg = new VChatMsg();
        vChatMsg.type = singleChatBean.callType;
        vChatMsg.name = singleChatBean.name;
        vChatMsg.aid = singleChatBean.aid;
        // The local user places the call; the message is flagged as coming from the recommendation
        // and copies call type, name and aid from the bean.
        vChatMsg.isSelfCaller = true;
        vChatMsg.gender = 2;
        vChatMsg.fromRecommend = true;
        CallingWaitActivity.startCallWait(recommendChatClickListener.activity, vChatMsg, false);
        // Finishes the dialog only after the call-wait screen has been started, so that screen is
        // launched from a still-live activity.
        recommendChatClickListener.activity.finish();
    }

}
