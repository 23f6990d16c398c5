/*
 * Opens a chat for a tapped row of the message list. onItemClick wraps the tap's arguments in a
 * join point built on a static part prepared when the class loads, then calls onItemClickAdvice.
 * The advice filters out repeat taps on a view using a timestamp stored in that view's tag.
 * Accepted taps reach onItemClickBody, which reads the row from the adapter argument. It then
 * records a pending chat on the fragment and starts ChatActivity with the row's details.
 */
package app.message.list;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.aop.SingleClick;
import app.aop.SingleClickAspect;
import app.analytics.AnalyticsManager;

import d.j.a.Logger;

import in.inno.jasmin.model.MessageListBean;
import in.inno.jasmin.mvp.chat.ChatActivity;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class MessageListClickListener implements BaseQuickAdapter.OnItemClickListener {
    /**
     * One static part serves every instance; only the per-tap arguments differ between join
     * points.
     */
    public static JoinPoint.StaticPart onItemClickStaticPart;
    /**
     * Supplies the context for the intent, receives the pending-chat state, and starts the chat
     * screen.
     */
    public final MessageListFragment fragment;

    static {
        // Ensures onItemClickStaticPart is non-null before any tap can be handled.
        initJoinPoints();
    }

    public MessageListClickListener(MessageListFragment fragment) {
        this.fragment = fragment;
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("MessageFragment.java", MessageListClickListener.class);
        // Describes an onItemClick with adapter, view and int parameters. The advice resolves this
        // into a Method to check it for SingleClick.
        onItemClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemClick", "in.inno.jasmin.mvp.msg.MessageFragment$2",
                        "com.chad.library.adapter.base.BaseQuickAdapter:android.view.View:int", "adapter:view:position", "",
                        "void"), 174);
    }

    // Drops clicks that come too soon after the last one; the last click time is kept in the view's tag.
    public static final void onItemClickAdvice(MessageListClickListener listener, BaseQuickAdapter adapter, View view,
            int position, JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // When the aspect has throttling disabled, taps bypass the timestamp logic entirely.
        if (!SingleClickAspect.isThrottleEnabled(aspect)) {
            onItemClickBody(listener, adapter, view, position, proceedingJoinPoint);
            return;
        }
        // Set just before each run of the body, so the catch block cannot start it a second time.
        boolean proceeded = false;
        try {
            Signature signature = proceedingJoinPoint.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                boolean excepted;
                // Annotated methods are never throttled, and their taps leave the view's stamp
                // untouched.
                if (method != null && method.isAnnotationPresent(SingleClick.class)) {
                    excepted = true;
                } else {
                    excepted = false;
                }
                Logger.d("AOP", "the click method is except=" + excepted);
                if (excepted) {
                    Logger.d("AOP", "the click method is except, so proceed it");
                    proceeded = true;
                    onItemClickBody(listener, adapter, view, position, proceedingJoinPoint);
                    return;
                }
            }
            // If no View can be found among the arguments, there is nothing to time the tap
            // against, so it simply runs.
            View clickedView = SingleClickAspect.findClickedView(aspect, proceedingJoinPoint.getArgs());
            if (clickedView == null) {
                Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                onItemClickBody(listener, adapter, view, position, proceedingJoinPoint);
                return;
            }
            // Last accepted tap time for this view, in elapsedRealtime milliseconds. The same tag
            // key is written below.
            Long lastClickTime = (Long) clickedView.getTag(2131755689);
            if (lastClickTime == null) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                // First tap: record when it happened, then run.
                clickedView.setTag(2131755689, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                onItemClickBody(listener, adapter, view, position, proceedingJoinPoint);
                return;
            }
            // Only accepted taps move the stamp forward. During a burst, every tap is judged
            // against the first accepted one rather than the one just before it.
            if (SingleClickAspect.isIntervalLegal(aspect, lastClickTime.longValue())) {
                Logger.d("AOP", "the click event time interval is legal, so proceed it");
                clickedView.setTag(2131755689, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                onItemClickBody(listener, adapter, view, position, proceedingJoinPoint);
                return;
            }
            // Rejected tap: the body is skipped and the stamp is left as it was.
            Logger.d("AOP", "throttle the click event, view id = " + clickedView.getId());
        } catch (Throwable e) {
            e.printStackTrace();
            Logger.d("AOP", e.getMessage());
            // An error in the filtering lets the tap through, unless the body has already started.
            if (!proceeded) {
                onItemClickBody(listener, adapter, view, position, proceedingJoinPoint);
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Boxing the position keeps the argument array in callback order, as findClickedView
        // expects.
        JoinPoint joinPoint = Factory.makeJP(onItemClickStaticPart, this, this,
                new Object[]{adapter, view, Conversions.intObject(position)});
        onItemClickAdvice(this, adapter, view, position, joinPoint, SingleClickAspect.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
    }

    public static final void onItemClickBody(MessageListClickListener listener, BaseQuickAdapter adapter, View view,
            int position, JoinPoint joinPoint) {
        // A negative position means there is no row, so the tap ends before anything is logged.
        if (position < 0) {
            return;
        }

        // Counted for every non-negative position, including ones that turn out to have no item.
        AnalyticsManager.getInstance().onEvent("msg_list_click");

        MessageListBean bean = (MessageListBean) adapter.getItem(position);
        // No item at this position: stop without recording pending state or opening a chat.
        if (bean == null) {
            return;
        }

        // The pending flag and aid are stored on the fragment before the chat starts, and only
        // when a row was found.
        MessageListFragment.setPendingFlag(listener.fragment, true);
        MessageListFragment.setPendingCustomId(listener.fragment, bean.aid);
        Intent intent = new Intent(listener.fragment.getContext(), ChatActivity.class);
        // Passes aid, gender, name and head under plain string keys, which the receiving screen
        // must read with the same keys.
        intent.putExtra("aid", bean.aid);
        intent.putExtra("gender", bean.gender);
        intent.putExtra("name", bean.name);
        intent.putExtra("head", bean.head);
        listener.fragment.startActivity(intent);
    }
}
