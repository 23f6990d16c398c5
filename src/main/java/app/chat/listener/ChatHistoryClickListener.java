/*
 * Runs the translation request for one chat history item when it is clicked, once a single-click
 * throttle lets the click through. onClick builds a join point from the shared static part and
 * passes it to onClickAround, which decides whether onClickBody runs. The time of the last
 * accepted click is stored as a tag on the clicked view, so the throttle state belongs to the
 * view, not to this listener.
 */
package app.chat.listener;

import android.os.SystemClock;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

import app.aop.SingleClick;
import app.aop.SingleClickAspect;

import in.inno.jasmin.model.response.ChatHistoryResponse;
import in.inno.jasmin.mvp.chat.ChatListAdapter;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

import d.j.a.Logger;

public class ChatHistoryClickListener implements View.OnClickListener {

    /**
     * initJoinPoints builds this once and every instance shares it; each onClick pairs it with the
     * clicked view to make a new join point.
     */
    public static JoinPoint.StaticPart staticPart;
    public final ChatListAdapter adapter;
    public final BaseViewHolder helper;
    public final ChatHistoryResponse.HistoryList data;

    static {
        // Because this runs in the static initializer, staticPart is set before any instance can
        // receive a click.
        initJoinPoints();
    }

    public ChatHistoryClickListener(ChatListAdapter adapter2, BaseViewHolder baseViewHolder, ChatHistoryResponse.HistoryList historyList) {
        adapter = adapter2;
        helper = baseViewHolder;
        data = historyList;
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("ChatListAdapter.java", ChatHistoryClickListener.class);
        staticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "in.inno.jasmin.mvp.chat.ChatListAdapter$2", "android.view.View",
                        "v", "", "void"), 175);
    }

    // Woven click advice: throttles repeated clicks unless the method is excepted
    public static final void onClickAround(ChatHistoryClickListener listener, View view, JoinPoint joinPoint,
                                           SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // When the aspect is switched off, the body runs at once and no tag is read or written.
        if (!SingleClickAspect.isEnabled(aspect)) {
            onClickBody(listener, view, proceedingJoinPoint);
            return;
        }
        // Records whether the body has already been called, so the catch block does not call it a
        // second time.
        boolean proceeded = false;
        try {
            Signature signature = proceedingJoinPoint.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                // A method that carries SingleClick skips the throttle completely.
                boolean excepted = method != null && method.isAnnotationPresent(SingleClick.class);
                Logger.d("AOP", "the click method is except=" + excepted);
                if (excepted) {
                    Logger.d("AOP", "the click method is except, so proceed it");
                    proceeded = true;
                    onClickBody(listener, view, proceedingJoinPoint);
                    return;
                }
            }
            View clickedView = SingleClickAspect.findClickedView(aspect, proceedingJoinPoint.getArgs());
            // If no View is found among the arguments, there is nowhere to keep a time, so the
            // click goes through.
            if (clickedView == null) {
                Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                onClickBody(listener, view, proceedingJoinPoint);
                return;
            }
            Long lastClickTime = (Long) clickedView.getTag(2131755689);
            // For example, a first click at elapsed time 10000 finds no tag, stores 10000 and runs
            // the body.
            if (lastClickTime == null) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                clickedView.setTag(2131755689, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                onClickBody(listener, view, proceedingJoinPoint);
                return;
            }
            // isIntervalLegal judges the stored time. If it accepts, the tag moves to the current
            // time, so the next check is measured from this click.
            if (SingleClickAspect.isIntervalLegal(aspect, lastClickTime.longValue())) {
                Logger.d("AOP", "the click event time interval is legal, so proceed it");
                clickedView.setTag(2131755689, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                onClickBody(listener, view, proceedingJoinPoint);
                return;
            }
            // Reaching this point drops the click: the body is not called and the stored time is
            // left as it was, so quick repeated taps are all measured from the last accepted
            // click.
            Logger.d("AOP", "throttle the click event, view id = " + clickedView.getId());
        } catch (Throwable e) {
            e.printStackTrace();
            Logger.d("AOP", e.getMessage());
            // A failure before the body was called still lets the click through instead of losing
            // it.
            if (!proceeded) {
                onClickBody(listener, view, proceedingJoinPoint);
            }
        }
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
        onClickAround(this, v, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    public static final void onClickBody(ChatHistoryClickListener listener, View v, JoinPoint joinPoint) {
        // Passes on the adapter, holder and item that were captured at construction.
        ChatListAdapter.requestTranslation(listener.adapter, listener.helper, listener.data);
    }
}
