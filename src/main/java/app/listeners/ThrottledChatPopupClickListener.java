/*
 * Handles a tap on a text-message popup: after the same click throttle as the gift popup it
 * dismisses the popup and opens ChatActivity for the message's sender. onClick wraps the click in
 * an AspectJ join point from the static part built when the class loads. It hands that join point
 * to onClickAround with the SingleClickAspect singleton, and onClickAround calls openChat only
 * when the click is allowed. Unlike the gift version, the chat is always started directly from the
 * current activity, and only id, name and head are passed.
 */
package app.listeners;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.PopupWindow;

import app.aop.SingleClick;
import app.aop.SingleClickAspect;
import app.analytics.AnalyticsManager;
import app.event.TextMessageEvent;

import d.j.a.Logger;

import in.inno.jasmin.core.App;
import in.inno.jasmin.mvp.chat.ChatActivity;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

public class ThrottledChatPopupClickListener implements View.OnClickListener {

    /**
     * Created once by initStaticParts in the static initializer and shared by every click on any
     * instance.
     */
    public static JoinPoint.StaticPart clickStaticPart;

    public final App app;
    public final PopupWindow popup;
    public final TextMessageEvent event;

    static {
        initStaticParts();
    }

    public ThrottledChatPopupClickListener(App app, PopupWindow popup, TextMessageEvent event) {
        this.app = app;
        this.popup = popup;
        this.event = event;
    }

    public static void initStaticParts() {
        Factory factory = new Factory("App.java", ThrottledChatPopupClickListener.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "in.inno.jasmin.core.App$4", "android.view.View", "v", "", "void"),
                346);
    }

    // Click throttling woven around onClick; the clicked view's tag holds the time of the last accepted click.
    public static final void onClickAround(ThrottledChatPopupClickListener listener, View view, JoinPoint point,
                                           SingleClickAspect aspect, ProceedingJoinPoint proceedingPoint) {
        // A disabled aspect lets every click through without touching the view's timestamp tag.
        if (!SingleClickAspect.isEnabled(aspect)) {
            openChat(listener, view, proceedingPoint);
            return;
        }
        // Marks that openChat has been reached, so the catch block does not open the chat a second
        // time if openChat throws.
        boolean proceeded = false;
        try {
            Signature signature = proceedingPoint.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                // Methods annotated with SingleClick bypass the interval check entirely.
                boolean except = method != null && method.isAnnotationPresent(SingleClick.class);
                Logger.d("AOP", "the click method is except=" + except);
                if (except) {
                    Logger.d("AOP", "the click method is except, so proceed it");
                    proceeded = true;
                    openChat(listener, view, proceedingPoint);
                    return;
                }
            }
            // Without a View argument no timestamp can be kept, so the click goes through
            // unthrottled.
            View clickedView = SingleClickAspect.findClickedView(aspect, proceedingPoint.getArgs());
            if (clickedView == null) {
                Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                openChat(listener, view, proceedingPoint);
                return;
            }
            Long lastClickTime = (Long) clickedView.getTag(2131755689);
            // No stored time means this view was never clicked through; record now and proceed.
            if (lastClickTime == null) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                clickedView.setTag(2131755689, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                openChat(listener, view, proceedingPoint);
                return;
            }
            // An accepted interval moves the stored time forward to this click before opening the
            // chat.
            if (SingleClickAspect.isIntervalLegal(aspect, lastClickTime.longValue())) {
                Logger.d("AOP", "the click event time interval is legal, so proceed it");
                clickedView.setTag(2131755689, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                openChat(listener, view, proceedingPoint);
                return;
            }
            // A rejected click does nothing else; the popup stays open and the stored time is
            // unchanged.
            Logger.d("AOP", "throttle the click event, view id = " + clickedView.getId());
        } catch (Throwable e) {
            e.printStackTrace();
            Logger.d("AOP", e.getMessage());
            // An exception before proceeding falls back to opening the chat, so throttle errors do
            // not lose the click.
            if (!proceeded) {
                openChat(listener, view, proceedingPoint);
            }
        }
    }

    @Override
    public void onClick(View v) {
        JoinPoint point = Factory.makeJP(clickStaticPart, this, this, v);
        onClickAround(this, v, point, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) point);
    }

    /**
     * Dismisses the popup, then starts ChatActivity from the currently recorded activity with the
     * message sender's aid, name and head as extras.
     */
    public static final void openChat(ThrottledChatPopupClickListener listener, View v, JoinPoint point) {
        AnalyticsManager.getInstance().onEvent("recharge_popup_click_to_msg");
        listener.popup.dismiss();
        Intent intent = new Intent(App.getActivityOf(listener.app), ChatActivity.class);
        intent.putExtra("aid", listener.event.message.aid);
        intent.putExtra("name", listener.event.message.name);
        intent.putExtra("head", listener.event.message.head);
        App.getActivityOf(listener.app).startActivity(intent);
    }
}
