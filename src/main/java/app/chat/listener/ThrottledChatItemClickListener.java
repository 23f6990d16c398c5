/*
 * Throttles taps on one chat row and, when a tap passes, opens the simple player for that row's
 * message. Each instance holds the adapter and the row's HistoryList entry. onClick wraps the tap
 * in an AspectJ join point built from the static part created at class load, and throttleClick
 * decides whether to call openPlayerIfNotSent. The last accepted time is a tag on the tapped view,
 * so it carries over when a new listener instance is set on the same view.
 */
package app.chat.listener;

import android.os.SystemClock;
import android.view.View;

import app.aop.SingleClick;
import app.aop.SingleClickAspect;

import in.inno.jasmin.model.response.ChatHistoryResponse;
import in.inno.jasmin.mvp.chat.ChatListAdapter;
import in.inno.jasmin.ui.act.SimplePlayerActivity;

import java.lang.reflect.Method;

import d.j.a.Logger;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

public class ThrottledChatItemClickListener implements View.OnClickListener {
    public final ChatListAdapter adapter;
    public final ChatHistoryResponse.HistoryList data;

    public ThrottledChatItemClickListener(ChatListAdapter adapter, ChatHistoryResponse.HistoryList data) {
        this.adapter = adapter;
        this.data = data;
    }

    /**
     * Built once by the static initializer below, before any onClick can run.
     */
    public static JoinPoint.StaticPart clickJoinPoint;

    static {
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("ChatListAdapter.java", ThrottledChatItemClickListener.class);
        // Describes a public void onClick taking one View; the args passed with it hold only that
        // view, and that view is the one the throttle tags.
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "in.inno.jasmin.mvp.chat.ChatListAdapter$5", "android.view.View", "v", "", "void"), 373);
    }

    @Override
    public void onClick(View view) {

        ThrottledChatItemClickListener listener = this;
        JoinPoint point = Factory.makeJP(clickJoinPoint, listener, listener, view);
        ThrottledChatItemClickListener.throttleClick(listener, view, point, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) point);
    }

    public static final void openPlayerIfNotSent(ThrottledChatItemClickListener listener, View v, JoinPoint point) {
        // Only msgstatus 0 opens the player, so an accepted tap on a row with any other status
        // does nothing; msg is passed as it is, with null as the last argument.
        if (listener.data.msgstatus == 0) {
            SimplePlayerActivity.start(ChatListAdapter.contextFor(listener.adapter), listener.data.msg, null);
        }
    }

    public static final void throttleClick(ThrottledChatItemClickListener listener, View v, JoinPoint point, SingleClickAspect singleClickAspect, ProceedingJoinPoint proceedingJoinPoint) {
        // 判断功能是否启用
        if (!SingleClickAspect.isEnabled(singleClickAspect)) {
            // With the aspect disabled, no tag is read or written and each tap reaches the
            // handler.
            ThrottledChatItemClickListener.openPlayerIfNotSent(listener, v, proceedingJoinPoint);
            return;
        }
        // Set just before the handler runs, so the catch block can skip running it a second time.
        boolean proceeded = false;
        try {
            // 获取切点对应的方法
            Signature signature = proceedingJoinPoint.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();

                // 如果这个方法有@SingleClick注解，那么不检查重复点击
                boolean isExcepted = method != null && method.isAnnotationPresent(SingleClick.class);
                Logger.d("AOP", "the click method is except=" + isExcepted);
                if (isExcepted) {
                    Logger.d("AOP", "the click method is except, so proceed it");
                    proceeded = true;
                    ThrottledChatItemClickListener.openPlayerIfNotSent(listener, v, proceedingJoinPoint);
                    return;
                }
            }

            // 检查参数里面是否有View
            View ifaceView = SingleClickAspect.findViewIn(singleClickAspect, proceedingJoinPoint.getArgs());
            if (ifaceView == null) {
                // 没有 view 参数，不检查重复点击
                Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                ThrottledChatItemClickListener.openPlayerIfNotSent(listener, v, proceedingJoinPoint);
                return;
            }

            Long lastClickTime = (Long) ifaceView.getTag(2131755689);
            // The first tap on this view is always accepted and stamps
            // SystemClock.elapsedRealtime(), which keeps counting through deep sleep.
            if (lastClickTime == null) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                ifaceView.setTag(2131755689, SystemClock.elapsedRealtime());
                proceeded = true;
                ThrottledChatItemClickListener.openPlayerIfNotSent(listener, v, proceedingJoinPoint);
                return;
            }
            // Only accepted taps restamp the tag and rejected taps leave it, so the interval runs
            // from the last accepted tap.
            if (SingleClickAspect.checkIntervalElapsed(singleClickAspect, lastClickTime)) {
                Logger.d("AOP", "the click event time interval is legal, so proceed it");
                ifaceView.setTag(2131755689, SystemClock.elapsedRealtime());
                proceeded = true;
                ThrottledChatItemClickListener.openPlayerIfNotSent(listener, v, proceedingJoinPoint);
            } else {
                Logger.d("AOP", "throttle the click event, view id = " + ifaceView.getId());
            }
        } catch (Throwable throwable) {
            // Unlike the child-click listener, nothing is rethrown here. A failure inside the
            // player start is printed and dropped, and only a failure before the handler ran leads
            // to running it below.
            throwable.printStackTrace();
            Logger.d("AOP", throwable.getMessage());
            // 发生异常后不处理重复点击
            if (!proceeded) {
                ThrottledChatItemClickListener.openPlayerIfNotSent(listener, v, proceedingJoinPoint);
            }
        }
    }
}
