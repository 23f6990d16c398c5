/*
 * Opens the missed-order screen from the wallet, passing each click through the same per-view
 * throttle as the other wallet listeners. onClick wraps its view in a join point built from the
 * static part that initStaticParts fills at class load, then calls onClickAdvice with the shared
 * aspect. The advice either runs onClickBody, which starts MissOrderActivity from the wallet
 * screen, or drops the click when the view's last accepted click is too recent. Timing state is a
 * timestamp tag on each view, under the same key the other wallet listeners use.
 */
package app.wallet;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import app.aop.SingleClick;
import app.aop.SingleClickAspect;

import d.j.a.Logger;

import in.inno.jasmin.mvp.order.MissOrderActivity;
import in.inno.jasmin.mvp.wallet.WalletUI;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

public class WalletMissOrderClickListener implements View.OnClickListener {
    /**
     * Built once when the class loads and reused for every click.
     */
    public static JoinPoint.StaticPart onClickStaticPart;
    public final WalletUI ui;

    static {
        initStaticParts();
    }

    public WalletMissOrderClickListener(WalletUI ui) {
        this.ui = ui;
    }

    public static void initStaticParts() {
        Factory factory = new Factory("WalletUI.java", WalletMissOrderClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "in.inno.jasmin.mvp.wallet.WalletUI$2", "android.view.View",
                        "view", "", "void"), 79);
    }

    // Throttles repeated clicks on the same view unless the method carries SingleClick.
    public static final void onClickAdvice(WalletMissOrderClickListener listener, View view, JoinPoint joinPoint,
            SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // While the aspect is disabled, clicks are never throttled and the view's tag stays
        // untouched.
        if (!SingleClickAspect.isEnabled(aspect)) {
            onClickBody(listener, view, proceedingJoinPoint);
            return;
        }
        // Records whether onClickBody was already called so the catch block does not start the
        // activity twice.
        boolean proceeded = false;
        try {
            Signature signature = proceedingJoinPoint.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                boolean isExcepted = method != null && method.isAnnotationPresent(SingleClick.class);
                Logger.d("AOP", "the click method is except=" + isExcepted);
                if (isExcepted) {
                    Logger.d("AOP", "the click method is except, so proceed it");
                    proceeded = true;
                    onClickBody(listener, view, proceedingJoinPoint);
                    return;
                }
            }
            // Here the join point's arguments hold only the one view passed to onClick, so that
            // view is normally the one found.
            View clickedView = SingleClickAspect.findClickedView(aspect, proceedingJoinPoint.getArgs());
            if (clickedView == null) {
                Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                onClickBody(listener, view, proceedingJoinPoint);
                return;
            }
            // A null tag means this view has had no accepted click yet.
            Long lastClickTime = (Long) clickedView.getTag(2131755689);
            if (lastClickTime == null) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                clickedView.setTag(2131755689, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                onClickBody(listener, view, proceedingJoinPoint);
                return;
            }
            if (SingleClickAspect.isClickIntervalPassed(aspect, lastClickTime.longValue())) {
                Logger.d("AOP", "the click event time interval is legal, so proceed it");
                // The stamp is renewed before the body runs, so the next click is timed from this
                // one.
                clickedView.setTag(2131755689, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                onClickBody(listener, view, proceedingJoinPoint);
                return;
            }
            // The click is discarded here and the stored time is not updated.
            Logger.d("AOP", "throttle the click event, view id = " + clickedView.getId());
        } catch (Throwable e) {
            e.printStackTrace();
            Logger.d("AOP", e.getMessage());
            // If a check threw before the body ran, the activity is still started so the tap is
            // not lost.
            if (!proceeded) {
                onClickBody(listener, view, proceedingJoinPoint);
            }
        }
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
        onClickAdvice(this, view, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    public static final void onClickBody(WalletMissOrderClickListener listener, View view, JoinPoint joinPoint) {
        // The wallet screen serves as the Context both for building the Intent and for launching
        // it.
        Intent intent = new Intent(listener.ui, MissOrderActivity.class);
        listener.ui.startActivity(intent);
    }
}
