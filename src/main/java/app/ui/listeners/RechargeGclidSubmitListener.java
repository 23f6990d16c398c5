/*
 * Shows the recharge result dialog when the submit control is tapped, unless a single-click
 * throttle drops the tap. onClick builds a join point around the tapped view from the static part
 * created at class load. It hands that join point and the shared SingleClickAspect to aroundClick.
 * An accepted tap reaches showRechargeResult, which opens the dialog on the captured activity. The
 * last accepted time is stored as a tag on the tapped view, so a second tap inside the interval
 * does not open another dialog.
 */
package app.ui.listeners;

import android.os.SystemClock;
import android.view.View;

import app.aop.SingleClick;
import app.aop.SingleClickAspect;
import app.account.UserManager;
import app.ui.dialog.DialogFactory;

import in.inno.jasmin.ui.act.RechargeGclidDialogActivity;

import java.lang.reflect.Method;

import d.j.a.Logger;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

public class RechargeGclidSubmitListener implements View.OnClickListener {
  public final RechargeGclidDialogActivity activity;

  public RechargeGclidSubmitListener(RechargeGclidDialogActivity activity) {
    this.activity = activity;
  }

  /* Woven click: routed through the single-click aspect */
  @Override public void onClick(View v) {
    // The tapped view becomes the join point argument that aroundClick searches for a View.
    JoinPoint jp = Factory.makeJP(joinPointStatic, this, this, v);
    aroundClick(this, v, jp, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) jp);
  }

  public static final void showRechargeResult(RechargeGclidSubmitListener tp, View view,
      JoinPoint jp) {
    // The recharged total is read from UserManager at click time, not when the listener was
    // created.
    DialogFactory.showGclidRechargeDialog(tp.activity, UserManager.getManager().getRechargedTotal());
  }

  /**
   * Has no initializer, so the static block's assignment is kept for all clicks.
   */
  public static JoinPoint.StaticPart joinPointStatic;

  static {
    initJoinPoints();
  }

  public static void initJoinPoints() {
    Factory fp = new Factory("RechargeGclidDialogActivity.java",
        RechargeGclidSubmitListener.class);
    // Describes the executed onClick; aroundClick reads its Method to test for @SingleClick.
    joinPointStatic = fp.makeSJP(JoinPoint.METHOD_EXECUTION, fp.makeMethodSig("1", "onClick",
        "in.inno.jasmin.ui.act.RechargeGclidDialogActivity$5", "android.view.View", "v", "",
        "void"), 416);
  }

  public static final void aroundClick(RechargeGclidSubmitListener tp, View view, JoinPoint jp,
      SingleClickAspect aspect, ProceedingJoinPoint ajp) {

    // Throttle disabled: the dialog is shown outside the try, so its exceptions reach the caller.
    if (!SingleClickAspect.isEnabled(aspect)) {
      /* Throttle disabled, proceed method invocation */
      showRechargeResult(tp, view, ajp);
      return;
    }

    // Flagged before each dialog call so the catch block does not show the dialog again after a
    // failure inside it.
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
          showRechargeResult(tp, view, ajp);
          return;
        }
      }

      /* Find view in parameters */
      View targetView = SingleClickAspect.findViewIn(aspect, ajp.getArgs());

      // Without a View argument there is no view to time, so the dialog is shown.
      if (targetView == null) {
        Logger.d("AOP", "unknown type method, so proceed it");
        /* Proceed if view not found */
        proceeded = true;
        showRechargeResult(tp, view, ajp);
        return;
      }

      /* Apply throttling depending upon last click */
      Long lastClickTime = (Long) targetView.getTag(2131755689);
      // No stamp yet: record the current time, then show the dialog.
      if (lastClickTime == null) {
        Logger.d("AOP", "the click event is first time, so proceed it");
        /* Proceed if never clicked before */
        targetView.setTag(2131755689, SystemClock.elapsedRealtime());
        proceeded = true;
        showRechargeResult(tp, view, ajp);
        return;
      } else {
        // E.g. stamp 12000 ms and tap 12250 ms: the dialog opens again only if
        // checkIntervalElapsed accepts 250 ms, and a rejected tap keeps the 12000 ms stamp.
        if (SingleClickAspect.checkIntervalElapsed(aspect, lastClickTime)) {
          Logger.d("AOP", "the click event time interval is legal, so proceed it");
          /* Proceed if last click older enough */
          targetView.setTag(2131755689, SystemClock.elapsedRealtime());
          proceeded = true;
          showRechargeResult(tp, view, ajp);
          return;
        }
      }

      // Interval rejected: no dialog is shown and the tap is only logged.
      Logger.d("AOP", "throttle the click event, view id = " + targetView.getId());
      /* Ignored click */
    } catch (Throwable e) {
      e.printStackTrace();
      Logger.d("AOP", e.getMessage());
      /* Proceed on error */
      if (!proceeded) {
        // Errors in the checks before any call still show the dialog; an exception thrown while
        // showing it is logged and not rethrown.
        showRechargeResult(tp, view, ajp);
      }
    }
  }
}
