/*
 * Close-button click handler for the recharge dialog activity that finishes the activity, gated by
 * SingleClickAspect's click throttling. The static initializer builds one join point describing
 * the onClick method. Each click wraps its view into a join point and passes it to
 * onClickAroundAdvice, which either calls onClickBody or drops the click. Throttling state is the
 * last accepted click time stored as a tag on the clicked view.
 */
package app.ui.listeners;

import android.os.SystemClock;
import android.view.View;

import app.aop.SingleClick;
import app.aop.SingleClickAspect;

import in.inno.jasmin.ui.act.RechargeDialogActivity;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

import d.j.a.Logger;

public class RechargeCloseClickListener implements View.OnClickListener {
  /**
   * Shared by every instance, and assigned once when the class loads, before any onClick call.
   */
  public static JoinPoint.StaticPart joinPointStaticPart;
  public final RechargeDialogActivity activity;

  static {
    initJoinPoints();
  }

  public RechargeCloseClickListener(RechargeDialogActivity activity) {
    this.activity = activity;
  }

  public static void initJoinPoints() {
    Factory factory = new Factory("RechargeDialogActivity.java", RechargeCloseClickListener.class);
    // The signature strings name onClick of an anonymous class in RechargeDialogActivity; the
    // advice reads this through getSignature to check for @SingleClick.
    joinPointStaticPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "onClick", "in.inno.jasmin.ui.act.RechargeDialogActivity$5",
            "android.view.View", "view", "", "void"), 279);
  }

  //throttles repeated clicks on the same view unless the method is excepted
  public static final void onClickAroundAdvice(RechargeCloseClickListener listener, View view, JoinPoint joinPoint,
      SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
    // When throttling is switched off, the body runs on every click and the view tag is left
    // untouched.
    if (!SingleClickAspect.isEnabled(aspect)) {
      onClickBody(listener, view, proceedingJoinPoint);
      return;
    }
    // Set just before the body is called, so the catch block can tell whether the click was
    // already handled.
    boolean proceeded = false;
    try {
      Signature signature = proceedingJoinPoint.getSignature();
      if (signature instanceof MethodSignature) {
        Method method = ((MethodSignature) signature).getMethod();
        boolean excepted;
        // An @SingleClick annotation on the described method exempts it from throttling.
        if (method != null && method.isAnnotationPresent(SingleClick.class)) {
          excepted = true;
        } else {
          excepted = false;
        }
        Logger.d("AOP", "the click method is except=" + excepted);
        if (excepted) {
          Logger.d("AOP", "the click method is except, so proceed it");
          proceeded = true;
          onClickBody(listener, view, proceedingJoinPoint);
          return;
        }
      }
      // Without a view among the arguments there is no place to keep a timestamp, so the click
      // proceeds.
      View clickedView = SingleClickAspect.findClickedView(aspect, proceedingJoinPoint.getArgs());
      if (clickedView == null) {
        Logger.d("AOP", "unknown type method, so proceed it");
        proceeded = true;
        onClickBody(listener, view, proceedingJoinPoint);
        return;
      }
      //time of the last accepted click, kept as a view tag
      Long lastClickTime = (Long) clickedView.getTag(2131755689);
      // No stored time means this view has no accepted click yet; it is stamped and the body runs.
      if (lastClickTime == null) {
        Logger.d("AOP", "the click event is first time, so proceed it");
        clickedView.setTag(2131755689, Long.valueOf(SystemClock.elapsedRealtime()));
        proceeded = true;
        onClickBody(listener, view, proceedingJoinPoint);
        return;
      }
      // On an accepted click the tag is overwritten with the new time; rejected clicks leave it
      // unchanged, so the wait is always counted from the last accepted click.
      if (SingleClickAspect.isIntervalLegal(aspect, lastClickTime.longValue())) {
        Logger.d("AOP", "the click event time interval is legal, so proceed it");
        clickedView.setTag(2131755689, Long.valueOf(SystemClock.elapsedRealtime()));
        proceeded = true;
        onClickBody(listener, view, proceedingJoinPoint);
        return;
      }
      // Throttled clicks are only logged, with the view id.
      Logger.d("AOP", "throttle the click event, view id = " + clickedView.getId());
    } catch (Throwable e) {
      e.printStackTrace();
      Logger.d("AOP", e.getMessage());
      // A failure that happens before the body was reached still finishes the activity.
      if (!proceeded) {
        onClickBody(listener, view, proceedingJoinPoint);
      }
    }
  }

  @Override
  public void onClick(View view) {
    // The view is the only join point argument, which is where findClickedView looks for it.
    JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, view);
    onClickAroundAdvice(this, view, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
  }

  public static final void onClickBody(RechargeCloseClickListener listener, View view, JoinPoint joinPoint) {
    // The view and join point are unused; the activity is simply finished.
    listener.activity.finish();
  }
}
