/*
 * Handles a tap on an item inside a RevealPopupWindow: it reports the tapped view's Integer tag to
 * an ItemSelectListener and then closes the popup. onClick wraps the click in an AspectJ join
 * point and hands it to onClickAround, which applies the SingleClickAspect throttling before
 * calling onClickBody. The last accepted click time is stored as a tag on the clicked view, so
 * each item view is throttled on its own.
 */
package app.ui.dialog;

import android.os.SystemClock;
import android.view.View;

import app.aop.SingleClick;
import app.aop.SingleClickAspect;

import d.j.a.Logger;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

public final class DialogFactory$14 implements View.OnClickListener {
    /**
     * Filled once by the static block; each click builds its JoinPoint from it.
     */
    public static JoinPoint.StaticPart clickStaticPart;
    public final DialogFactory.ItemSelectListener val$result;
    public final RevealPopupWindow val$popup;

    static {
        initStaticParts();
    }

    public static void initStaticParts() {
        Factory factory = new Factory("DialogFactory.java", DialogFactory$14.class);
        clickStaticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "in.inno.jasmin.widgets.dialog.DialogFactory$29", "android.view.View", "v", "", "void"), 893);
    }

    public DialogFactory$14(DialogFactory.ItemSelectListener itemSelectListener, RevealPopupWindow revealPopupWindow) {
        this.val$result = itemSelectListener;
        this.val$popup = revealPopupWindow;
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        // Passing v as the only argument lets findViewIn locate the tapped item through getArgs.
        JoinPoint makeJP = Factory.makeJP(clickStaticPart, this, this, v);
        onClickAround(this, v, makeJP, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) makeJP);
    }

    // Drops repeated clicks on the same view unless the clicked method is exempt
    public static final void onClickAround(DialogFactory$14 listener, View v, JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // A disabled aspect lets every tap through with no timestamp kept.
        if (!SingleClickAspect.isEnabled(aspect)) {
            onClickBody(listener, v, proceedingJoinPoint);
            return;
        }
        // A Throwable from the checks or the body is printed and logged, and the body is then
        // called from the catch block.
        try {
            View view;
            Signature signature = proceedingJoinPoint.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                // The @SingleClick annotation on the resolved method makes the tap exempt; a null
                // method goes on to the timing check.
                boolean except = method != null && method.isAnnotationPresent(SingleClick.class);
                Logger.d("AOP", "the click method is except=" + except);
                if (except) {
                    Logger.d("AOP", "the click method is except, so proceed it");
                    onClickBody(listener, v, proceedingJoinPoint);
                    return;
                }
            }
            view = SingleClickAspect.findViewIn(aspect, proceedingJoinPoint.getArgs());
            if (view == null) {
                Logger.d("AOP", "unknown type method, so proceed it");
                onClickBody(listener, v, proceedingJoinPoint);
                return;
            }
            // Each item view has its own tag, so a tap on one item does not throttle a different
            // item.
            Long lastClickTime = (Long) view.getTag(2131755689);
            if (lastClickTime == null) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                view.setTag(2131755689, Long.valueOf(SystemClock.elapsedRealtime()));
                onClickBody(listener, v, proceedingJoinPoint);
            } else if (SingleClickAspect.checkIntervalElapsed(aspect, lastClickTime.longValue())) {
                Logger.d("AOP", "the click event time interval is legal, so proceed it");
                view.setTag(2131755689, Long.valueOf(SystemClock.elapsedRealtime()));
                onClickBody(listener, v, proceedingJoinPoint);
            } else {
                Logger.d("AOP", "throttle the click event, view id = " + view.getId());
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Logger.d("AOP", e.getMessage());
            onClickBody(listener, v, proceedingJoinPoint);
        }
    }

    public static final void onClickBody(DialogFactory$14 listener, View v, JoinPoint joinPoint) {
        if (listener.val$result != null) {
            // The index is read from the tag of the tapped view v, so each item must carry an
            // Integer tag, or the cast throws ClassCastException.
            listener.val$result.onItemSelected((Integer) v.getTag());
            // Dismissal happens inside the null check, so with no listener a tap leaves the popup
            // open.
            listener.val$popup.dismiss();
        }
    }
}
