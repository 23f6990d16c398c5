/*
 * Starts VideoChatMsgAdapter.startTranslation for a chat message when its view is tapped, unless a
 * single-click throttle drops the tap. onClick wraps the tapped view in a join point built from
 * the static part set up at class load. It passes that join point and the shared SingleClickAspect
 * to aroundClick, which decides whether to proceed. An accepted tap reaches handleMessageClick
 * with the adapter, holder and message captured at construction. The last accepted click time
 * lives in a tag on the tapped view, so throttling is per view.
 */
package app.ui.adapter;

import android.os.SystemClock;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

import app.aop.SingleClick;
import app.aop.SingleClickAspect;

import in.inno.jasmin.model.RoomMsgItem;
import in.inno.jasmin.ui.adapter.VideoChatMsgAdapter;

import java.lang.reflect.Method;

import d.j.a.Logger;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

public class VideoChatMsgClickListener implements View.OnClickListener {
  public final VideoChatMsgAdapter adapter;
  /**
   * Holder and message are fixed when the listener is created; the click itself supplies nothing
   * but the view.
   */
  public final BaseViewHolder helper;
  public final RoomMsgItem item;

  public VideoChatMsgClickListener(VideoChatMsgAdapter adapter, BaseViewHolder helper,
      RoomMsgItem item) {
    this.adapter = adapter;
    this.helper = helper;
    this.item = item;
  }

  /* Woven click: routed through the single-click aspect */
  @Override public void onClick(View v) {
    // The tapped view is the join point's only argument, from which aroundClick picks the view to
    // throttle.
    JoinPoint jp = Factory.makeJP(joinPointStatic, this, this, v);
    aroundClick(this, v, jp, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) jp);
  }

  public static final void handleMessageClick(VideoChatMsgClickListener tp, View view,
      JoinPoint jp) {
    // Ignores the view and join point; everything it needs was captured in the constructor.
    VideoChatMsgAdapter.startTranslation(tp.adapter, tp.helper, tp.item);
  }

  /**
   * Has no initializer, so the value set by the static block survives for all clicks.
   */
  public static JoinPoint.StaticPart joinPointStatic;

  static {
    initJoinPoints();
  }

  public static void initJoinPoints() {
    Factory fp = new Factory("VideoChatMsgAdapter.java", VideoChatMsgClickListener.class);
    // Describes the executed onClick; its Method is what aroundClick checks for @SingleClick.
    joinPointStatic = fp.makeSJP(JoinPoint.METHOD_EXECUTION, fp.makeMethodSig("1", "onClick",
        "in.inno.jasmin.ui.adapter.VideoChatMsgAdapter$4", "android.view.View", "v", "", "void"),
        153);
  }

  public static final void aroundClick(VideoChatMsgClickListener tp, View view, JoinPoint jp,
      SingleClickAspect aspect, ProceedingJoinPoint ajp) {

    // Throttling off: the handler is called outside the try, so its exceptions are not caught
    // here.
    if (!SingleClickAspect.isEnabled(aspect)) {
      /* Throttle disabled, proceed method invocation */
      handleMessageClick(tp, view, ajp);
      return;
    }

    // Recorded before each handler call so the catch block never calls the handler again after it
    // has started.
    boolean proceeded = false;
    try {
      Signature signature = ajp.getSignature();
      if (signature instanceof MethodSignature) {
        MethodSignature methodSignature = (MethodSignature) signature;
        Method method = methodSignature.getMethod();
        boolean isAnnotationPresent =
            method != null && method.isAnnotationPresent(SingleClick.class);
        Logger.d("AOP", "the click method is except=" + isAnnotationPresent);
        if (isAnnotationPresent) {
          Logger.d("AOP", "the click method is except, so proceed it");
          /* Proceed if annotated method */
          proceeded = true;
          handleMessageClick(tp, view, ajp);
          return;
        }
      }

      /* Find view in parameters */
      View targetView = SingleClickAspect.findViewIn(aspect, ajp.getArgs());

      // Without a View argument there is nowhere to keep a timestamp, so the click proceeds.
      if (targetView == null) {
        Logger.d("AOP", "unknown type method, so proceed it");
        /* Proceed if view not found */
        proceeded = true;
        handleMessageClick(tp, view, ajp);
        return;
      }

      /* Apply throttling depending upon last click */
      Long lastClickTime = (Long) targetView.getTag(2131755689);
      // No stored time means this view has no accepted click yet; the stamp is written before the
      // handler runs.
      if (lastClickTime == null) {
        Logger.d("AOP", "the click event is first time, so proceed it");
        /* Proceed if never clicked before */
        targetView.setTag(2131755689, SystemClock.elapsedRealtime());
        proceeded = true;
        handleMessageClick(tp, view, ajp);
        return;
      } else {
        // E.g. stamp at 8000 ms and a tap at 8100 ms: the tap proceeds only if
        // checkIntervalElapsed accepts 100 ms. Otherwise the stamp stays at 8000 ms.
        if (SingleClickAspect.checkIntervalElapsed(aspect, lastClickTime)) {
          Logger.d("AOP", "the click event time interval is legal, so proceed it");
          /* Proceed if last click older enough */
          targetView.setTag(2131755689, SystemClock.elapsedRealtime());
          proceeded = true;
          handleMessageClick(tp, view, ajp);
          return;
        }
      }

      // Only a tap rejected by the interval check ends here; it is logged and nothing else
      // happens.
      Logger.d("AOP", "throttle the click event, view id = " + targetView.getId());
      /* Ignored click */
    } catch (Throwable e) {
      e.printStackTrace();
      Logger.d("AOP", e.getMessage());
      /* Proceed on error */
      if (!proceeded) {
        // Errors in the checks do not block the tap; an exception thrown by the handler itself is
        // logged and not rethrown.
        handleMessageClick(tp, view, ajp);
      }
    }
  }
}
