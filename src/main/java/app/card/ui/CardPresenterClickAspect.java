/*
 * Reloads month-card info when a view on the calling-card screen is tapped, after dropping taps
 * that come too fast. onClick creates an AspectJ join point by hand, with the clicked view as its
 * one argument. It passes that join point, with the SingleClickAspect instance, to aroundClick,
 * which applies the same exemption and view-tag timing rules as the other click aspects here.
 * handleClick does the reload, with no user check.
 */
package app.card.ui;

import android.os.SystemClock;
import android.view.View;

import app.aop.SingleClick;
import app.aop.SingleClickAspect;

import in.inno.jasmin.mvp.card.CallingCardActivity;

import java.lang.reflect.Method;

import d.j.a.Logger;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

public class CardPresenterClickAspect implements View.OnClickListener {

    /**
     * Static part for onClick(View v), made once when the class loads.
     */
    public static JoinPoint.StaticPart clickStaticPart;

    public final CallingCardActivity activity;

    static {
        initPointcuts();
    }

    public CardPresenterClickAspect(CallingCardActivity activity) {
        this.activity = activity;
    }

    public static void initPointcuts() {
        Factory factory = new Factory("CallingCardActivity.java", CardPresenterClickAspect.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig(
                        "1",
                        "onClick",
                        "in.inno.jasmin.mvp.card.CallingCardActivity$8",
                        "android.view.View",
                        "v",
                        "",
                        "void"),
                395);
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, view);

        SingleClickAspect aspect = SingleClickAspect.getInstance();

        ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
        aroundClick(this, view, joinPoint, aspect, proceedingJoinPoint);
    }

    public static final void aroundClick(final CardPresenterClickAspect aspect, View v, JoinPoint joinPoint, SingleClickAspect aspect2, ProceedingJoinPoint proceedingJoinPoint) {

        // Throttling disabled: reload at once.
        if (!SingleClickAspect.isEnabled(aspect2)) {
            handleClick(aspect, v, proceedingJoinPoint);
            return;
        }

        // Guards the catch block: set before every handleClick call inside the try, so a handler
        // failure is not answered with a second reload.
        boolean proceeded = false;
        try {

            Signature signature = proceedingJoinPoint.getSignature();

            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();

                // SingleClick on the method turns throttling off for it.
                boolean isAnnotationSingleClick = method != null && method.isAnnotationPresent(SingleClick.class);

                Logger.d("AOP", "the click method is except=" + isAnnotationSingleClick);

                if (isAnnotationSingleClick) {
                    Logger.d("AOP", "the click method is except, so proceed it");
                    proceeded = true;
                    handleClick(aspect, v, proceedingJoinPoint);
                    return;
                }
            }

            View fastClickTargetView = SingleClickAspect.findViewIn(aspect2, proceedingJoinPoint.getArgs());

            // No View among the arguments means there is no tag to read, so the click proceeds.
            if (fastClickTargetView == null) {
                Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                handleClick(aspect, v, proceedingJoinPoint);
                return;
            }

            // the time of the last accepted click is kept as a tag on the view
            Object lastClickTime = fastClickTargetView.getTag(2131755689);

            // No stored time yet, so store elapsedRealtime and proceed.
            if (lastClickTime == null) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                fastClickTargetView.setTag(2131755689, SystemClock.elapsedRealtime());
                proceeded = true;
                handleClick(aspect, v, proceedingJoinPoint);
                return;
            }


            // Only an accepted click moves the stored time forward. For example, if a tap stamped
            // 1000 is followed by rejected taps, each of them is still compared against 1000.
            if (SingleClickAspect.checkIntervalElapsed(aspect2, (Long) lastClickTime)) {
                Logger.d("AOP", "the click event time interval is legal, so proceed it");
                fastClickTargetView.setTag(2131755689, SystemClock.elapsedRealtime());
                proceeded = true;
                handleClick(aspect, v, proceedingJoinPoint);
                return;
            } else {
                Logger.d("AOP", "throttle the click event, view id = " + fastClickTargetView.getId());
            }

        } catch (Throwable throwable) {
            throwable.printStackTrace();
            Logger.d("AOP", throwable.getMessage());
            // A stored tag that is not a Long throws at the cast above and lands here, where the
            // reload still happens unless it has already happened.
            if (!proceeded) {
                handleClick(aspect, v, proceedingJoinPoint);
            }
        }
    }

    public static final void handleClick(CardPresenterClickAspect aspect, View v, JoinPoint joinPoint) {
        // Does nothing when the activity has no presenter.
        if (CallingCardActivity.getLuckPresenter(aspect.activity) != null) {
            CallingCardActivity.getLuckPresenter(aspect.activity).loadMonthCardInfo();
        }
    }
}
