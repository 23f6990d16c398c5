/*
 * Item-click handler for the recharge product list that starts a Google Play purchase of the
 * tapped product, gated by SingleClickAspect's click throttling. The static initializer builds one
 * join point describing onItemClick with its adapter, view and position parameters. Each click
 * packs those arguments into a join point and hands it to onItemClickAroundAdvice, which either
 * calls onItemClickBody or drops the click. The throttle keys on the view found among the
 * arguments and stores the last accepted click time as a tag on it.
 */
package app.ui.listeners;

import android.os.SystemClock;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.aop.SingleClick;
import app.aop.SingleClickAspect;

import app.store.purchase.StorePresenter;

import in.inno.jasmin.model.DiamondGPStoreListBean;
import in.inno.jasmin.ui.act.RechargeDialogActivity;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import d.j.a.Logger;

public class RechargeProductClickListener implements BaseQuickAdapter.OnItemClickListener {
  /**
   * Shared by every instance, and built once at class load, before any click.
   */
  public static JoinPoint.StaticPart joinPointStaticPart;
  public final RechargeDialogActivity activity;

  static {
    initJoinPoints();
  }

  public RechargeProductClickListener(RechargeDialogActivity activity) {
    this.activity = activity;
  }

  public static void initJoinPoints() {
    Factory factory = new Factory("RechargeDialogActivity.java", RechargeProductClickListener.class);
    // The parameter type and name lists are colon-separated in the same order as the arguments
    // later passed to makeJP: adapter, view, position.
    joinPointStaticPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "onItemClick", "in.inno.jasmin.ui.act.RechargeDialogActivity$6",
            "com.chad.library.adapter.base.BaseQuickAdapter:android.view.View:int", "adapter:view:position", "",
            "void"), 295);
  }

  //throttles repeated clicks on the same view unless the method is excepted
  public static final void onItemClickAroundAdvice(RechargeProductClickListener listener, BaseQuickAdapter adapter,
      View view, int position, JoinPoint joinPoint, SingleClickAspect aspect,
      ProceedingJoinPoint proceedingJoinPoint) {
    // With the aspect disabled, every item click starts a purchase without touching the view tag.
    if (!SingleClickAspect.isEnabled(aspect)) {
      onItemClickBody(listener, adapter, view, position, proceedingJoinPoint);
      return;
    }
    // Guards the catch block so a purchase is never started twice for one click.
    boolean proceeded = false;
    try {
      Signature signature = proceedingJoinPoint.getSignature();
      if (signature instanceof MethodSignature) {
        Method method = ((MethodSignature) signature).getMethod();
        boolean excepted;
        // @SingleClick on the described method exempts it from throttling, so every tap proceeds.
        if (method != null && method.isAnnotationPresent(SingleClick.class)) {
          excepted = true;
        } else {
          excepted = false;
        }
        Logger.d("AOP", "the click method is except=" + excepted);
        if (excepted) {
          Logger.d("AOP", "the click method is except, so proceed it");
          proceeded = true;
          onItemClickBody(listener, adapter, view, position, proceedingJoinPoint);
          return;
        }
      }
      // The arguments hold the adapter, the item view and the boxed position; the item view is the
      // one whose tag holds the timestamp.
      View clickedView = SingleClickAspect.findClickedView(aspect, proceedingJoinPoint.getArgs());
      if (clickedView == null) {
        Logger.d("AOP", "unknown type method, so proceed it");
        proceeded = true;
        onItemClickBody(listener, adapter, view, position, proceedingJoinPoint);
        return;
      }
      //time of the last accepted click, kept as a view tag
      Long lastClickTime = (Long) clickedView.getTag(2131755689);
      // First accepted tap on this item view: stamp it with the current elapsed time and purchase.
      if (lastClickTime == null) {
        Logger.d("AOP", "the click event is first time, so proceed it");
        clickedView.setTag(2131755689, Long.valueOf(SystemClock.elapsedRealtime()));
        proceeded = true;
        onItemClickBody(listener, adapter, view, position, proceedingJoinPoint);
        return;
      }
      // Only accepted taps refresh the tag, so a rapid series of rejected taps keeps being
      // measured against the first accepted one rather than pushing the window forward.
      if (SingleClickAspect.isIntervalLegal(aspect, lastClickTime.longValue())) {
        Logger.d("AOP", "the click event time interval is legal, so proceed it");
        clickedView.setTag(2131755689, Long.valueOf(SystemClock.elapsedRealtime()));
        proceeded = true;
        onItemClickBody(listener, adapter, view, position, proceedingJoinPoint);
        return;
      }
      // A throttled tap starts no purchase; it is only logged with the view id.
      Logger.d("AOP", "throttle the click event, view id = " + clickedView.getId());
    } catch (Throwable e) {
      e.printStackTrace();
      Logger.d("AOP", e.getMessage());
      // A failure before the body ran still lets the tap start its purchase.
      if (!proceeded) {
        onItemClickBody(listener, adapter, view, position, proceedingJoinPoint);
      }
    }
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    // The position is boxed through Conversions.intObject because join point arguments are an
    // Object array.
    JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this,
        new Object[]{adapter, view, Conversions.intObject(position)});
    onItemClickAroundAdvice(this, adapter, view, position, joinPoint, SingleClickAspect.aspectOf(),
        (ProceedingJoinPoint) joinPoint);
  }

  public static final void onItemClickBody(RechargeProductClickListener listener, BaseQuickAdapter adapter,
      View view, int position, JoinPoint joinPoint) {
    // The presenter is read from the activity on each click rather than cached in this listener.
    StorePresenter presenter = RechargeDialogActivity.getPresenter(listener.activity);
    RechargeDialogActivity activity = listener.activity;
    // The position indexes the goods adapter's data list directly, so it must be within the
    // current list.
    DiamondGPStoreListBean diamondBean =
        RechargeDialogActivity.getGoodsAdapter(activity).getData().get(position);
    // Only the product's pid is sent to the presenter, along with the activity.
    presenter.purchaseGooglePlay(activity, diamondBean.pid);
  }
}
