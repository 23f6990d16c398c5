/*
 * Closes the recharge dialog activity when its close control is tapped, unless a single-click
 * throttle drops the tap. onClick builds a join point around the tapped view from the static part
 * created at class load. It passes that join point and the shared SingleClickAspect to
 * aroundClick. An accepted tap reaches closeDialog, which finishes the activity given at
 * construction. The last accepted click time is stored as a tag on the tapped view, so rapid
 * repeat taps on it are dropped.
 */
package app.ui.listeners;

import android.os.SystemClock;
import android.view.View;

import app.aop.SingleClick;
import app.aop.SingleClickAspect;

import in.inno.jasmin.ui.act.RechargeGclidDialogActivity;

import java.lang.reflect.Method;

import d.j.a.Logger;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

public class RechargeGclidCloseClickListener implements View.OnClickListener {
  public final RechargeGclidDialogActivity activity;

  public RechargeGclidCloseClickListener(RechargeGclidDialogActivity activity) {
    this.activity = activity;
  }


  /* Woven click: routed through the single-click aspect */
  @Override public void onClick(View v) {
    // The tapped view is placed in the join point's arguments, where aroundClick looks for a View.
    JoinPoint jp = Factory.makeJP(joinPointStatic, this, this, v);
    aroundClick(this, v, jp, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) jp);
  }

  public static final void closeDialog(RechargeGclidCloseClickListener tp, View view, JoinPoint jp) {
    // Only the captured activity is used; the view and join point are ignored.
    tp.activity.finish();
  }

  /**
   * No initializer, so the assignment made in the static block is what onClick uses.
   */
  public static JoinPoint.StaticPart joinPointStatic;

  static {
    initJoinPoints();
  }

  public static void initJoinPoints() {
    Factory fp = new Factory("RechargeGclidDialogActivity.java",
        RechargeGclidCloseClickListener.class);
    // Describes the executed onClick, whose Method aroundClick inspects for @SingleClick.
    joinPointStatic = fp.makeSJP(JoinPoint.METHOD_EXECUTION, fp.makeMethodSig("1", "onClick",
        "in.inno.jasmin.ui.act.RechargeGclidDialogActivity$6", "android.view.View", "view", "",
        "void"), 424);
  }

  public static final void aroundClick(RechargeGclidCloseClickListener tp, View view, JoinPoint jp,
      SingleClickAspect aspect, ProceedingJoinPoint ajp) {

    // With the throttle off, finish runs outside the try and any exception propagates.
    if (!SingleClickAspect.isEnabled(aspect)) {
      /* Throttle disabled, proceed method invocation */
      closeDialog(tp, view, ajp);
      return;
    }

    // Set before each finish call so an exception during it does not cause a second call from the
    // catch block.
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
          closeDialog(tp, view, ajp);
          return;
        }
      }

      /* Find view in parameters */
      View targetView = SingleClickAspect.findViewIn(aspect, ajp.getArgs());

      // A click with no View argument cannot be timed, so it proceeds.
      if (targetView == null) {
        Logger.d("AOP", "unknown type method, so proceed it");
        /* Proceed if view not found */
        proceeded = true;
        closeDialog(tp, view, ajp);
        return;
      }

      /* Apply throttling depending upon last click */
      Long lastClickTime = (Long) targetView.getTag(2131755689);
      // First accepted tap on the view: stamp it, then finish.
      if (lastClickTime == null) {
        Logger.d("AOP", "the click event is first time, so proceed it");
        /* Proceed if never clicked before */
        targetView.setTag(2131755689, SystemClock.elapsedRealtime());
        proceeded = true;
        closeDialog(tp, view, ajp);
        return;
      } else {
        // A repeat tap finishes the activity only if checkIntervalElapsed accepts the time since
        // the stored stamp. E.g. stamps at 2000 ms and a tap at 2150 ms give a 150 ms gap; a
        // rejected tap keeps the old stamp.
        if (SingleClickAspect.checkIntervalElapsed(aspect, lastClickTime)) {
          Logger.d("AOP", "the click event time interval is legal, so proceed it");
          /* Proceed if last click older enough */
          targetView.setTag(2131755689, SystemClock.elapsedRealtime());
          proceeded = true;
          closeDialog(tp, view, ajp);
          return;
        }
      }

      // Interval rejected: the activity is left open and the tap is only logged.
      Logger.d("AOP", "throttle the click event, view id = " + targetView.getId());
      /* Ignored click */
    } catch (Throwable e) {
      e.printStackTrace();
      Logger.d("AOP", e.getMessage());
      /* Proceed on error */
      if (!proceeded) {
        // A failure before finish was attempted still closes the activity; exceptions from finish
        // itself are logged, not rethrown.
        closeDialog(tp, view, ajp);
      }
    }
  }
}
