/*
 * Click listener for a video-chat message row that sends each click through the SingleClickAspect
 * throttle before it starts translation of the row's message. onClick builds an AspectJ join point
 * from the static part prepared when the class loads. throttleClick then uses the last accepted
 * click time, stored as a tag on the clicked view, to decide whether performClick runs.
 * performClick passes the adapter, holder and item to VideoChatMsgAdapter.startTranslation.
 */
package app.ui.adapter;

import android.os.SystemClock;
import android.view.View;

import app.aop.SingleClick;
import app.aop.SingleClickAspect;
import com.chad.library.adapter.base.BaseViewHolder;

import in.inno.jasmin.model.RoomMsgItem;
import in.inno.jasmin.ui.adapter.VideoChatMsgAdapter;

import d.j.a.Logger;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

public class ThrottledClickListener implements View.OnClickListener {

  public final BaseViewHolder helper;
  public final RoomMsgItem item;
  public final VideoChatMsgAdapter adapter;

  public ThrottledClickListener(VideoChatMsgAdapter adapter, BaseViewHolder helper, RoomMsgItem item) {
    this.adapter = adapter;
    this.helper = helper;
    this.item = item;
  }

  // The click goes through the throttling advice before the real handler runs
  @Override
  public void onClick(View v) {
    // The join point carries this listener as both this and target, with v as its only argument;
    // throttleClick later finds the clicked view there.
    JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
    throttleClick(this, v, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
  }

  /**
   * Set once by the static initializer; onClick relies on it already being set.
   */
  public static JoinPoint.StaticPart onClickStaticPart;

  /**
   * Describes the execution of a public void onClick(View v) method. throttleClick inspects this
   * signature for the SingleClick annotation.
   */
  public static void initStaticParts() {
    Factory factory = new Factory("VideoChatMsgAdapter.java", ThrottledClickListener.class);
    onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "in.inno.jasmin.ui.adapter.VideoChatMsgAdapter$3", "android.view.View", "v", "", "void"), 146);
  }

  static {
    initStaticParts();
  }

  // Runs the click unless the same view was clicked again within the allowed interval
  public static final void throttleClick(final ThrottledClickListener listenerLongClicker, View view, final JoinPoint joinPoint, SingleClickAspect singleClickAspect, ProceedingJoinPoint proceedingJoinPoint) {
    // With the aspect disabled, every click runs at once and no click time is recorded.
    if (!SingleClickAspect.isEnabled(singleClickAspect)) {
      performClick(listenerLongClicker, view, proceedingJoinPoint);
      return;
    }
    // Records that the click has already run, so the catch block never runs it a second time when
    // the failure comes from performClick or after it.
    boolean proceeded = false;
    try {
      final Signature sig = proceedingJoinPoint.getSignature();
      if (sig instanceof MethodSignature) {
        final MethodSignature methodSignature = (MethodSignature) sig;
        final Method method = methodSignature.getMethod();
        // Methods annotated with SingleClick skip the throttle entirely.
        final boolean isExcept = method != null && method.isAnnotationPresent(SingleClick.class);
        Logger.d("AOP", "the click method is except="+isExcept); //$NON-NLS-1$
        if (isExcept) {
          Logger.d("AOP", "the click method is except, so proceed it"); //$NON-NLS-1$
          proceeded = true;
          performClick(listenerLongClicker, view, proceedingJoinPoint);
          return;
        }
      }

      // Looks for a View among the join point's arguments. If none is found, the click is not
      // throttled.
      final View triggerView = SingleClickAspect.findViewIn(singleClickAspect, proceedingJoinPoint.getArgs());
      if (triggerView == null) {
        Logger.d("AOP", "unknown type method, so proceed it"); //$NON-NLS-1$
        proceeded = true;
        performClick(listenerLongClicker, view, proceedingJoinPoint);
        return;
      }

      // The last accepted click time, in elapsedRealtime milliseconds, is kept as a tag on the
      // view itself. Each view is throttled on its own, and the record outlives any one listener
      // instance.
      final Long lastClickTime = (Long) triggerView.getTag(2131755689);
      if (lastClickTime == null) {
        Logger.d("AOP", "the click event is first time, so proceed it"); //$NON-NLS-1$
        triggerView.setTag(2131755689, SystemClock.elapsedRealtime());
        proceeded = true;
        performClick(listenerLongClicker, view, proceedingJoinPoint);
        return;
      }

      // Example: the tag holds 10000 and checkIntervalElapsed reports that the interval has
      // passed, so the click runs and the tag moves to the current time. Otherwise the click is
      // dropped and the tag is kept, so the interval is counted from the last accepted click.
      if (SingleClickAspect.checkIntervalElapsed(singleClickAspect, lastClickTime)) {
        Logger.d("AOP", "the click event time interval is legal, so proceed it"); //$NON-NLS-1$
        triggerView.setTag(2131755689, SystemClock.elapsedRealtime());
        proceeded = true;
        performClick(listenerLongClicker, view, proceedingJoinPoint);
      } else {
        Logger.d("AOP", "throttle the click event, view id = "+triggerView.getId()); //$NON-NLS-1$
      }
    } catch (Throwable e) {
      e.printStackTrace();
      Logger.d("AOP", e.getMessage());
      // A failure before the click ran falls back to running it, so an error inside the throttle
      // does not swallow the click.
      if (!proceeded) {
        performClick(listenerLongClicker, view, proceedingJoinPoint);
      }
    }
  }

  /**
   * The view and join point are ignored; the call depends only on the listener's stored adapter,
   * holder and item.
   */
  public static final void performClick(ThrottledClickListener listenerLongClicker, View view, JoinPoint joinPoint) {
    VideoChatMsgAdapter.startTranslation(listenerLongClicker.adapter, listenerLongClicker.helper, listenerLongClicker.item);
  }
}
