/*
 * Handles taps on child views of chat history rows and opens the tapped history entry, but only
 * through a duplicate-click filter. onItemChildClick builds an AspectJ join point from the static
 * part created when the class loads, then throttleChildClick decides whether to call
 * showHistoryItem. The time of the last accepted click is stored as a tag on the tapped view, so
 * the filter state lives on the view and not on this listener. A method carrying @SingleClick, or
 * a call with no View argument, skips the check.
 */
package app.chat.listener;

import android.os.SystemClock;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.aop.SingleClick;
import app.aop.SingleClickAspect;

import in.inno.jasmin.mvp.chat.ChatActivity;

import java.lang.reflect.Method;

import d.j.a.Logger;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class ChatItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final ChatActivity activity;

    public ChatItemChildClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    /**
     * Set once by the static initializer below and read on every tap, so it exists before the
     * first click can arrive.
     */
    public static JoinPoint.StaticPart clickJoinPoint;

    static {
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("ChatActivity.java", ChatItemChildClickListener.class);
        // Describes a public void method taking adapter, view and position, matching the args
        // array built in onItemChildClick, where the View is the second element.
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemChildClick", "in.inno.jasmin.mvp.chat.ChatActivity$12", "com.chad.library.adapter.base.BaseQuickAdapter:android.view.View:int", "adapter:view:position", "", "void"), 698);
    }

    /**
     * position has to be a valid index into the activity's history list, or get throws before the
     * activity is called.
     */
    public static final void showHistoryItem(ChatItemChildClickListener listener, BaseQuickAdapter adapter, View view, int position, JoinPoint point) {

        listener.activity.onHistoryItemClick(ChatActivity.getHistoryList(listener.activity).get(position), view);
    }

    public static final void throttleChildClick(ChatItemChildClickListener listener, BaseQuickAdapter adapter, View view, int position, JoinPoint point, SingleClickAspect singleClickAspect, ProceedingJoinPoint proceedingJoinPoint) {
        // 判断功能是否启用
        if (!SingleClickAspect.isEnabled(singleClickAspect)) {
            // With the aspect disabled, each tap goes straight through and no tag is read or
            // written.
            ChatItemChildClickListener.showHistoryItem(listener, adapter, view, position, proceedingJoinPoint);
            return;
        }
        // Set just before showHistoryItem runs, so the catch block can tell a failure in the
        // handler from a failure in the checks that came before it.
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
                    ChatItemChildClickListener.showHistoryItem(listener, adapter, view, position, proceedingJoinPoint);
                    return;
                }
            }

            // 检查参数里面是否有View
            View ifaceView = SingleClickAspect.findViewIn(singleClickAspect, proceedingJoinPoint.getArgs());
            if (ifaceView == null) {
                // 没有 view 参数，不检查重复点击
                Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                ChatItemChildClickListener.showHistoryItem(listener, adapter, view, position, proceedingJoinPoint);
                return;
            }

            Long lastClickTime = (Long) ifaceView.getTag(2131755689);
            // With no tag, the view has never passed the filter: the first tap is always accepted
            // and stamps the current elapsed-realtime value.
            if (lastClickTime == null) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                ifaceView.setTag(2131755689, SystemClock.elapsedRealtime());
                proceeded = true;
                ChatItemChildClickListener.showHistoryItem(listener, adapter, view, position, proceedingJoinPoint);
                return;
            }
            // Only accepted taps restamp the tag and rejected taps leave it unchanged, so the
            // interval is measured from the last accepted tap, not the last attempt.
            if (SingleClickAspect.checkIntervalElapsed(singleClickAspect, lastClickTime)) {
                Logger.d("AOP", "the click event time interval is legal, so proceed it");
                ifaceView.setTag(2131755689, SystemClock.elapsedRealtime());
                proceeded = true;
                ChatItemChildClickListener.showHistoryItem(listener, adapter, view, position, proceedingJoinPoint);
            } else {
                Logger.d("AOP", "throttle the click event, view id = " + ifaceView.getId());
            }
        } catch (Throwable throwable) {
            // If the handler itself threw, the failure is passed on: Errors and RuntimeExceptions
            // as they are, and other throwables wrapped in a RuntimeException. The handler is not
            // run a second time.
            if (proceeded) {
                if (throwable instanceof Error) {
                    throw (Error) throwable;
                }
                throw throwable instanceof RuntimeException ? (RuntimeException) throwable : new RuntimeException(throwable);
            }
            // Reached only when the failure happened before the handler ran, so running it below
            // still calls it at most once.
            throwable.printStackTrace();
            Logger.d("AOP", throwable.getMessage());
            // 发生异常后不处理重复点击
            ChatItemChildClickListener.showHistoryItem(listener, adapter, view, position, proceedingJoinPoint);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ChatItemChildClickListener listener = this;
        // intObject boxes the position so the args array holds adapter, view and position in
        // parameter order; the cast below relies on the object from makeJP also being a
        // ProceedingJoinPoint.
        JoinPoint point = Factory.makeJP(clickJoinPoint, listener, listener, new Object[]{adapter, view, Conversions.intObject(position)});
        throttleChildClick(listener, adapter, view, position, point, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) point);
    }
}
