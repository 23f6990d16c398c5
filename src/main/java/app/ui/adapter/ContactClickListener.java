/*
 * Forwards a tap on a country row to the adapter's item click listener, but only after a
 * single-click throttle accepts it. onClick wraps the clicked view in a join point built from the
 * static part prepared at class load. It passes that join point and the shared SingleClickAspect
 * to aroundClick, which decides whether to proceed. An accepted tap reaches notifyItemClick, which
 * reports the row position captured when the listener was made. The last accepted click time is
 * kept as a tag on the clicked view, so throttle state belongs to that view.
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

public class ContactClickListener implements View.OnClickListener {
  public final CountryAdapter adapter;
  /**
   * Fixed when the listener is created; the adapter makes a new listener on every bind, so this is
   * the row position at the last bind.
   */
  public final int position;

  public ContactClickListener(CountryAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  /* Woven click: routed through the single-click aspect */
  @Override public void onClick(View v) {
    // The clicked view is the join point's only argument, which is where aroundClick later looks
    // for the view to throttle.
    JoinPoint jp = Factory.makeJP(joinPointStatic, this, this, v);
    aroundClick(this, v, jp, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) jp);
  }

  public static final void notifyItemClick(ContactClickListener tp, View view, JoinPoint jp) {
    // The listener is read at click time, so one set after binding still receives clicks; with
    // none set an accepted click does nothing.
    if (CountryAdapter.getItemClickListener(tp.adapter) != null) {
      CountryAdapter.getItemClickListener(tp.adapter).onItemClick(view, tp.position);
    }
  }

  /**
   * Has no initializer, so the value assigned by the static block stays in place for every
   * onClick.
   */
  public static JoinPoint.StaticPart joinPointStatic;

  static {
    initJoinPoints();
  }

  public static void initJoinPoints() {
    Factory fp = new Factory("ContactAdapter.java", ContactClickListener.class);
    joinPointStatic = fp.makeSJP(JoinPoint.METHOD_EXECUTION,
        fp.makeMethodSig("1", "onClick", "in.inno.jasmin.ui.adapter.ContactAdapter$1",
            "android.view.View", "v", "", "void"), 63);
  }

  public static final void aroundClick(ContactClickListener tp, View view, JoinPoint jp,
      SingleClickAspect aspect, ProceedingJoinPoint ajp) {

    // When throttling is off the handler runs outside the try, so its exceptions reach the caller
    // instead of being logged.
    if (!SingleClickAspect.isEnabled(aspect)) {
      /* Throttle disabled, proceed method invocation */
      notifyItemClick(tp, view, ajp);
      return;
    }

    // Set before each handler call so that, if the handler itself throws, the catch block does not
    // run it a second time.
    boolean proceeded = false;
    try {
      Signature signature = ajp.getSignature();
      if (signature instanceof MethodSignature) {
        MethodSignature methodSignature = (MethodSignature) signature;
        Method method = methodSignature.getMethod();
        // A method marked @SingleClick skips throttling; a null Method counts as not marked.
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

      if (targetView == null) {
        Logger.d("AOP", "unknown type method, so proceed it");
        /* Proceed if view not found */
        proceeded = true;
        notifyItemClick(tp, view, ajp);
        return;
      }

      /* Apply throttling depending upon last click */
      Long lastClickTime = (Long) targetView.getTag(2131755689);
      // A missing tag means no accepted click on this view yet; the stored value comes from
      // elapsedRealtime, which counts from boot and ignores wall-clock changes.
      if (lastClickTime == null) {
        Logger.d("AOP", "the click event is first time, so proceed it");
        /* Proceed if never clicked before */
        targetView.setTag(2131755689, SystemClock.elapsedRealtime());
        proceeded = true;
        notifyItemClick(tp, view, ajp);
        return;
      } else {
        // E.g. last accepted click stamped at 10000 ms and a new tap at 10200 ms: it proceeds only
        // if checkIntervalElapsed accepts that gap. Rejected taps leave the stamp as it was, so
        // the interval is always measured from the last accepted click.
        if (SingleClickAspect.checkIntervalElapsed(aspect, lastClickTime)) {
          Logger.d("AOP", "the click event time interval is legal, so proceed it");
          /* Proceed if last click older enough */
          targetView.setTag(2131755689, SystemClock.elapsedRealtime());
          proceeded = true;
          notifyItemClick(tp, view, ajp);
          return;
        }
      }

      // Reached only when the interval check fails: the click is dropped and only logged.
      Logger.d("AOP", "throttle the click event, view id = " + targetView.getId());
      /* Ignored click */
    } catch (Throwable e) {
      e.printStackTrace();
      Logger.d("AOP", e.getMessage());
      /* Proceed on error */
      if (!proceeded) {
        // An error in the checks before any handler call still lets the click through. Errors
        // thrown by the handler on this path are caught here and not rethrown.
        notifyItemClick(tp, view, ajp);
      }
    }
  }
}
