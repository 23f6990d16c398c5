/*
 * Dismisses an AlertDialog when its view is clicked, unless the click repeats an accepted one too
 * quickly. The static block builds one static part for onClick, and each click turns it into a
 * join point. throttleClick then checks, in order: whether the aspect is enabled, whether the
 * method carries SingleClick, whether a view is among the arguments, and how much time has passed
 * since the last accepted click. That time sits in a view tag shared by whatever listeners see the
 * same view.
 */
package app.ui.dialog;

import android.os.SystemClock;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.aop.SingleClick;
import app.aop.SingleClickAspect;

import d.j.a.Logger;

import in.inno.jasmin.R;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

/**
 * An {@link View.OnClickListener} to dismiss the dialog.
 */
public final class DismissDialogClickListener implements View.OnClickListener {
  /**
   * Target of every dismiss. It is final and assigned only in the constructor.
   */
  public final AlertDialog dialog;

  public DismissDialogClickListener(AlertDialog dialog) {
    this.dialog = dialog;
  }

  /**
   * Built once in the static initializer and reused by every click; only the per-click JoinPoint
   * object is new.
   */
  public static org.aspectj.lang.JoinPoint.StaticPart onClickPart;

  static {
    DismissDialogClickListener.initJoinPoints();
  }

  public static void initJoinPoints() {
    Factory factory = new Factory("DialogFactory.java", DismissDialogClickListener.class);
    onClickPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "in.inno.jasmin.widgets.dialog.DialogFactory$69", "android.view.View", "v", "", "void"), 1795);
  }
  @Override
  public void onClick(View v) {
    JoinPoint joinPoint = Factory.makeJP(onClickPart, this, this, v);
    // The shared SingleClickAspect instance supplies the enable flag, the view lookup and the
    // interval test used below.
    throttleClick(DismissDialogClickListener.this,v,joinPoint, SingleClickAspect.getInstance(),(ProceedingJoinPoint) joinPoint);
  }

  /**
   * Runs only when throttleClick lets the click through. The view and join point arguments are not
   * used.
   */
  public static final void dismissDialog(DismissDialogClickListener listener, View v, JoinPoint joinPoint) {
    listener.dialog.dismiss();
  }

  // Woven click advice: runs the click body unless it repeats within the throttle interval.
  public static final void throttleClick(DismissDialogClickListener listener,View view,JoinPoint joinPoint,SingleClickAspect aspectOf,ProceedingJoinPoint joinPoint1) {
    // When the aspect is disabled the whole throttle is bypassed and no timestamp is stored.
    if(!SingleClickAspect.isEnabled(aspectOf)) {
      DismissDialogClickListener.dismissDialog(listener,view,joinPoint1);
      return;

    }
    // Tracks whether dismissDialog already ran, so the catch path cannot run it twice.
    boolean proceeded = false;
    try {
      Signature signature = joinPoint1.getSignature();
      // If the signature is not a method signature, the exemption test is skipped and the timing
      // checks still apply.
      if (signature instanceof MethodSignature) {
        MethodSignature methodSignature = (MethodSignature) signature;
        Method method = methodSignature.getMethod();

        //检测是否由SingleClick注解
        boolean isExcept = method != null && method.isAnnotationPresent(SingleClick.class);
        Logger.d("AOP", "the click method is except=" + isExcept);
        if(isExcept){
          Logger.d("AOP", "the click method is except, so proceed it");
          proceeded = true;
          DismissDialogClickListener.dismissDialog(listener,view,joinPoint1);
          return;

        }
      }
      //获取触发点击事件的主体
      View triggerView = SingleClickAspect.findViewIn(aspectOf,joinPoint1.getArgs());
      //触发View为null，则不拦截
      if (null == triggerView) {
        // Without a view there is nowhere to keep the timestamp, so the click is let through
        // unthrottled.
        Logger.d("AOP", "unknown type method, so proceed it");
        proceeded = true;
        DismissDialogClickListener.dismissDialog(listener,view,joinPoint1);
        return;
      }
      //首次触发的点击事件
      Long lastClick = (Long) triggerView.getTag(R.id.tag_method_lastClick);
      if (null == lastClick) {
        Logger.d("AOP", "the click event is first time, so proceed it");
        // The first click on this view stores the current elapsedRealtime in milliseconds, which
        // becomes the base for the next interval test.
        triggerView.setTag(R.id.tag_method_lastClick, SystemClock.elapsedRealtime());
        proceeded = true;
        DismissDialogClickListener.dismissDialog(listener,view,joinPoint1);
        return;
      }
      //时间间隔大于给定的值，放行
      boolean checkIntervalElapsed = SingleClickAspect.checkIntervalElapsed(aspectOf,lastClick);
      // The tag is refreshed only on an accepted click. A stream of rejected clicks therefore
      // never pushes the window forward: clicks at 0, 200 and 400 ms are all measured from 0.
      if (checkIntervalElapsed) {
        Logger.d("AOP", "the click event time interval is legal, so proceed it");
        triggerView.setTag(R.id.tag_method_lastClick, SystemClock.elapsedRealtime());
        proceeded = true;
        DismissDialogClickListener.dismissDialog(listener,view,joinPoint1);
        return;
      }
      //拦截其他情况
      Logger.d("AOP", "throttle the click event, view id = " + triggerView.getId());
    } catch (Throwable throwable) {
      throwable.printStackTrace();
      Logger.d("AOP", throwable.getMessage());
      //在数据处理时发生了错误，为了防止意外发生，点击事件默认放行
      if (!proceeded) {
        // This falls back to dismissing when the checks fail before the body ran; failures inside
        // the body are only logged.
        DismissDialogClickListener.dismissDialog(listener,view,joinPoint1);
      }
    }
  }
}
