/*
 * Reports a tap on a diamond store row to the adapter's listener, subject to a single-click
 * throttle. onClick builds a join point around the clicked view from the static part created at
 * class load. It passes that join point and the shared SingleClickAspect to aroundClick. If the
 * tap is accepted, notifyItemClick sends the holder's item view and the position captured at
 * construction. The last accepted time is stored as a tag on the clicked view, so quick repeat
 * taps on one view are throttled together.
 */
package app.ui.adapter;

import android.os.SystemClock;
import android.view.View;

import app.aop.SingleClick;
import app.aop.SingleClickAspect;

import java.lang.reflect.Method;

import d.j.a.Logger;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

public class DiamondStoreClickListener implements View.OnClickListener {
  public final DiamondStoreAdapter adapter;
  /**
   * Kept so the reported view is the row's item view, whatever view was actually tapped.
   */
  public final DiamondStoreAdapter.DiamondViewHolder holder;
  public final int position;

  public DiamondStoreClickListener(DiamondStoreAdapter adapter,
      DiamondStoreAdapter.DiamondViewHolder holder, int position) {
    this.adapter = adapter;
    this.holder = holder;
    this.position = position;
  }

  /* Woven click: routed through the single-click aspect */
  @Override public void onClick(View v) {
    // The tapped view becomes the join point argument that aroundClick searches for a View.
    JoinPoint jp = Factory.makeJP(joinPointStatic, this, this, v);
    aroundClick(this, v, jp, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) jp);
  }

  public static final void notifyItemClick(DiamondStoreClickListener tp, View view,
      JoinPoint jp) {
    // The listener is looked up on each accepted click; without one the click has no effect.
    if (DiamondStoreAdapter.getListener(tp.adapter) != null) {
      DiamondStoreAdapter.getListener(tp.adapter).onItemClick(tp.holder.itemView, tp.position);
    }
  }

  /**
   * Has no initializer, so the static block's assignment is the value every onClick uses.
   */
  public static JoinPoint.StaticPart joinPointStatic;

  static {
    initJoinPoints();
  }

  public static void initJoinPoints() {
    Factory fp = new Factory("DiamondGPStoreAdapter.java", DiamondStoreClickListener.class);
    // Describes the executed onClick; aroundClick reads its Method from this signature to check
    // for @SingleClick.
    joinPointStatic = fp.makeSJP(JoinPoint.METHOD_EXECUTION, fp.makeMethodSig("1", "onClick",
        "in.inno.jasmin.ui.adapter.DiamondGPStoreAdapter$1", "android.view.View", "view", "",
        "void"), 116);
  }

  public static final void aroundClick(DiamondStoreClickListener tp, View view, JoinPoint jp,
      SingleClickAspect aspect, ProceedingJoinPoint ajp) {

    // With the throttle disabled, the handler is called outside the try, so any exception it
    // throws propagates.
    if (!SingleClickAspect.isEnabled(aspect)) {
      /* Throttle disabled, proceed method invocation */
      notifyItemClick(tp, view, ajp);
      return;
    }

    // Marks that the handler has started, so a throw from inside it is not followed by a second
    // call in the catch block.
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
          notifyItemClick(tp, view, ajp);
          return;
        }
      }

      /* Find view in parameters */
      View targetView = SingleClickAspect.findViewIn(aspect, ajp.getArgs());

      // No View among the arguments leaves nothing to stamp, so the click is let through.
      if (targetView == null) {
        Logger.d("AOP", "unknown type method, so proceed it");
        /* Proceed if view not found */
        proceeded = true;
        notifyItemClick(tp, view, ajp);
        return;
      }

      /* Apply throttling depending upon last click */
      Long lastClickTime = (Long) targetView.getTag(2131755689);
      // First accepted tap on this view: the time is stamped before the handler runs.
      if (lastClickTime == null) {
        Logger.d("AOP", "the click event is first time, so proceed it");
        /* Proceed if never clicked before */
        targetView.setTag(2131755689, SystemClock.elapsedRealtime());
        proceeded = true;
        notifyItemClick(tp, view, ajp);
        return;
      } else {
        // A later tap proceeds only if checkIntervalElapsed accepts the time since the stored
        // stamp. E.g. stamp 5000 ms and tap 5300 ms means a 300 ms gap, and a rejected tap leaves
        // the stamp unchanged.
        if (SingleClickAspect.checkIntervalElapsed(aspect, lastClickTime)) {
          Logger.d("AOP", "the click event time interval is legal, so proceed it");
          /* Proceed if last click older enough */
          targetView.setTag(2131755689, SystemClock.elapsedRealtime());
          proceeded = true;
          notifyItemClick(tp, view, ajp);
          return;
        }
      }

      // Only the interval-rejected case reaches here: nothing is called and the tap is just
      // logged.
      Logger.d("AOP", "throttle the click event, view id = " + targetView.getId());
      /* Ignored click */
    } catch (Throwable e) {
      e.printStackTrace();
      Logger.d("AOP", e.getMessage());
      /* Proceed on error */
      if (!proceeded) {
        // A failure before any handler call lets the click through; handler exceptions on this
        // path are logged, not rethrown.
        notifyItemClick(tp, view, ajp);
      }
    }
  }
}
