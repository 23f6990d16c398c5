/*
 * Dismisses a DialogFragment on click, dropping clicks that follow an accepted one too soon. Each
 * onClick builds a join point from the static part prepared at class load and passes it, with the
 * SingleClickAspect instance, to throttleClick. throttleClick runs dismissFragment at once when
 * the aspect is disabled or the method has SingleClick. Otherwise it compares the current click
 * against a timestamp tag on the clicked view. Only accepted clicks update that tag.
 */
package app.ui.dialog;

import android.os.SystemClock;
import android.view.View;

import androidx.fragment.app.DialogFragment;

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

/** An {@link View.OnClickListener} to dismiss the dialog. */
public final class DismissFragmentClickListener implements View.OnClickListener {
  
    /**
     * Fragment whose dismiss is called by every accepted click; it is fixed at construction.
     */
    public final DialogFragment fragment;
  
  public DismissFragmentClickListener(DialogFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Static part shared by all clicks on all instances. The static block assigns it before any
   * onClick can read it.
   */
  public static org.aspectj.lang.JoinPoint.StaticPart onClickPart;

  static {
    DismissFragmentClickListener.initJoinPoints();
  }

  public static void initJoinPoints() {
    Factory factory = new Factory("DialogFactory.java", DismissFragmentClickListener.class);
    onClickPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "in.inno.jasmin.widgets.dialog.DialogFactory$68", "android.view.View", "v", "", "void"), 1761);
  }
  @Override
  public void onClick(View v) {
    JoinPoint joinPoint = Factory.makeJP(onClickPart, this, this, v);
    // The cast to ProceedingJoinPoint supplies the signature and argument array that throttleClick
    // inspects.
    throttleClick(DismissFragmentClickListener.this,v,joinPoint, SingleClickAspect.getInstance(),(ProceedingJoinPoint) joinPoint);
  }
  /**
   * Only dismisses the fragment. Its view and join point parameters exist so that each throttle
   * branch can call it the same way.
   */
  public static final void dismissFragment(DismissFragmentClickListener listener, View v, JoinPoint joinPoint) {
    listener.fragment.dismiss();
  }

  // Woven click advice: runs the click body unless it repeats within the throttle interval.
  public static final void throttleClick(DismissFragmentClickListener listener,View view,JoinPoint joinPoint,SingleClickAspect aspectOf,ProceedingJoinPoint joinPoint1) {
    // A disabled aspect means every click dismisses immediately and the view tag is left
    // untouched.
    if(!SingleClickAspect.isEnabled(aspectOf)) {
      DismissFragmentClickListener.dismissFragment(listener,view,joinPoint1);
      return;

    }
    // Becomes true right before the body runs. A throwable after that point does not trigger a
    // second dismiss.
    boolean proceeded = false;
    try {
      Signature signature = joinPoint1.getSignature();
      if (signature instanceof MethodSignature) {
        MethodSignature methodSignature = (MethodSignature) signature;
        Method method = methodSignature.getMethod();

        //检测是否由SingleClick注解
        boolean isExcept = method != null && method.isAnnotationPresent(SingleClick.class);
        Logger.d("AOP", "the click method is except=" + isExcept);
        // Clicks on a method annotated SingleClick bypass the interval test and do not stamp the
        // view.
        if(isExcept){
          Logger.d("AOP", "the click method is except, so proceed it");
          proceeded = true;
          DismissFragmentClickListener.dismissFragment(listener,view,joinPoint1);
          return;

        }
      }
      //获取触发点击事件的主体
      View triggerView = SingleClickAspect.findViewIn(aspectOf,joinPoint1.getArgs());
      //触发View为null，则不拦截
      if (null == triggerView) {
        // A null trigger view means the clicked view could not be identified, so throttling cannot
        // apply and the click passes.
        Logger.d("AOP", "unknown type method, so proceed it");
        proceeded = true;
        DismissFragmentClickListener.dismissFragment(listener,view,joinPoint1);
        return;
      }
      //首次触发的点击事件
      Long lastClick = (Long) triggerView.getTag(R.id.tag_method_lastClick);
      if (null == lastClick) {
        Logger.d("AOP", "the click event is first time, so proceed it");
        // The first click on the view writes the current elapsedRealtime value and passes.
        triggerView.setTag(R.id.tag_method_lastClick, SystemClock.elapsedRealtime());
        proceeded = true;
        DismissFragmentClickListener.dismissFragment(listener,view,joinPoint1);
        return;
      }
      //时间间隔大于给定的值，放行
      boolean checkIntervalElapsed = SingleClickAspect.checkIntervalElapsed(aspectOf,lastClick);
      // If the stored 5000 ms tag and the current time satisfy checkIntervalElapsed, the tag
      // becomes the new time and the click passes. Otherwise nothing runs and 5000 ms stays as the
      // base.
      if (checkIntervalElapsed) {
        Logger.d("AOP", "the click event time interval is legal, so proceed it");
        triggerView.setTag(R.id.tag_method_lastClick, SystemClock.elapsedRealtime());
        proceeded = true;
        DismissFragmentClickListener.dismissFragment(listener,view,joinPoint1);
        return;
      }
      //拦截其他情况
      Logger.d("AOP", "throttle the click event, view id = " + triggerView.getId());
    } catch (Throwable throwable) {
      throwable.printStackTrace();
      Logger.d("AOP", throwable.getMessage());
      //在数据处理时发生了错误，为了防止意外发生，点击事件默认放行
      if (!proceeded) {
        // An error in the checks still dismisses, but only if dismissFragment has not already run
        // for this click.
        DismissFragmentClickListener.dismissFragment(listener,view,joinPoint1);
      }
    }
  }
}
