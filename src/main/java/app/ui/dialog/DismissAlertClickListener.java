/*
 * Closes an AlertDialog on click while filtering out repeated clicks that come too fast. The
 * static initializer prepares one AspectJ static part, and each onClick wraps it into a fresh join
 * point. That join point goes to throttleClick together with the shared SingleClickAspect
 * instance, and throttleClick decides whether dismissAlertDialog runs. The time of the last
 * accepted click is stored as a tag on the view that findViewIn picks from the join point's
 * arguments, so the throttling state belongs to that view and not to this listener.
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
public final class DismissAlertClickListener implements View.OnClickListener {
  /**
   * Dialog that every accepted click dismisses; the constructor sets it once and it never changes.
   */
  public final AlertDialog dialog;
  public DismissAlertClickListener(AlertDialog dialog) {
    this.dialog = dialog;
  }

  /**
   * Static description of the onClick execution. onClick reads it on every click, so it must be
   * filled before the first click, and the static block below does that.
   */
  public static org.aspectj.lang.JoinPoint.StaticPart onClickPart;

  static {
    DismissAlertClickListener.initJoinPoints();
  }

  public static void initJoinPoints() {
    Factory factory = new Factory("DialogFactory.java", DismissAlertClickListener.class);
    onClickPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "in.inno.jasmin.widgets.dialog.DialogFactory$70", "android.view.View", "v", "", "void"), 1842);
  }
  @Override
  public void onClick(View v) {
    JoinPoint joinPoint = Factory.makeJP(onClickPart, this, this, v);
    // The same join point is passed twice, once typed as JoinPoint and once cast to
    // ProceedingJoinPoint; throttleClick reads the signature and arguments only through the cast
    // copy.
    throttleClick(DismissAlertClickListener.this,v,joinPoint, SingleClickAspect.getInstance(),(ProceedingJoinPoint) joinPoint);
  }

  /**
   * Click body. It ignores the view and the join point and only dismisses, and every path in
   * throttleClick that lets a click through ends here.
   */
  public static final void dismissAlertDialog(DismissAlertClickListener listener, View v, JoinPoint joinPoint) {
    listener.dialog.dismiss();
  }

  // Woven click advice: runs the click body unless it repeats within the throttle interval.
  public static final void throttleClick(DismissAlertClickListener listener,View view,JoinPoint joinPoint,SingleClickAspect aspectOf,ProceedingJoinPoint joinPoint1) {
    // With the aspect disabled, each click runs at once with no timing check and no tag written.
    if(!SingleClickAspect.isEnabled(aspectOf)) {
      DismissAlertClickListener.dismissAlertDialog(listener,view,joinPoint1);
      return;

    }
    // Set just before the body runs, so that the catch block does not dismiss a second time when
    // the body itself throws.
    boolean proceeded = false;
    try {
      Signature signature = joinPoint1.getSignature();
      if (signature instanceof MethodSignature) {
        MethodSignature methodSignature = (MethodSignature) signature;
        Method method = methodSignature.getMethod();

        //检测是否由SingleClick注解
        boolean isExcept = method != null && method.isAnnotationPresent(SingleClick.class);
        Logger.d("AOP", "the click method is except=" + isExcept);
        // A method that carries SingleClick is exempt and runs at once without reading or writing
        // the time tag.
        if(isExcept){
          Logger.d("AOP", "the click method is except, so proceed it");
          proceeded = true;
          DismissAlertClickListener.dismissAlertDialog(listener,view,joinPoint1);
          return;

        }
      }
      //获取触发点击事件的主体
      View triggerView = SingleClickAspect.findViewIn(aspectOf,joinPoint1.getArgs());
      //触发View为null，则不拦截
      if (null == triggerView) {
        Logger.d("AOP", "unknown type method, so proceed it");
        proceeded = true;
        DismissAlertClickListener.dismissAlertDialog(listener,view,joinPoint1);
        return;
      }
      //首次触发的点击事件
      Long lastClick = (Long) triggerView.getTag(R.id.tag_method_lastClick);
      // A missing tag marks the first click on this view. It is stamped with elapsedRealtime,
      // which counts from boot and does not follow wall-clock changes.
      if (null == lastClick) {
        Logger.d("AOP", "the click event is first time, so proceed it");
        triggerView.setTag(R.id.tag_method_lastClick, SystemClock.elapsedRealtime());
        proceeded = true;
        DismissAlertClickListener.dismissAlertDialog(listener,view,joinPoint1);
        return;
      }
      //时间间隔大于给定的值，放行
      boolean checkIntervalElapsed = SingleClickAspect.checkIntervalElapsed(aspectOf,lastClick);
      // Example: an accepted click is stamped 10000 ms, then a click at 10300 ms is rejected. The
      // rejected click falls to the log below and the tag stays at 10000, so the next click is
      // still measured from the last accepted one.
      if (checkIntervalElapsed) {
        Logger.d("AOP", "the click event time interval is legal, so proceed it");
        triggerView.setTag(R.id.tag_method_lastClick, SystemClock.elapsedRealtime());
        proceeded = true;
        DismissAlertClickListener.dismissAlertDialog(listener,view,joinPoint1);
        return;
      }
      //拦截其他情况
      Logger.d("AOP", "throttle the click event, view id = " + triggerView.getId());
    } catch (Throwable throwable) {
      throwable.printStackTrace();
      Logger.d("AOP", throwable.getMessage());
      //在数据处理时发生了错误，为了防止意外发生，点击事件默认放行
      if (!proceeded) {
        // Any throwable from the checks lets the click through. A throwable raised by the body
        // itself is only logged and not rethrown.
        DismissAlertClickListener.dismissAlertDialog(listener,view,joinPoint1);
      }
    }
  }
}
