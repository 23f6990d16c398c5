/*
 * Opens the premium membership screen when a view is clicked, passing the string homepage. onClick
 * builds a join point from the static part created at class load and calls aroundClick.
 * aroundClick either runs openPremiumPage or drops the click as a repeat. Repeats are judged by
 * the elapsedRealtime stamp of the last accepted click, stored as a tag on the clicked view.
 */
package app.ui.dialog;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;

import app.aop.SingleClick;
import app.aop.SingleClickAspect;
import d.j.a.Logger;

import in.inno.jasmin.R;
import in.inno.jasmin.mvp.premium.PremiumMemberActivity;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

public final class PremiumClickListener implements View.OnClickListener {

    /**
     * Set by the static block before any instance can exist; shared by all instances.
     */
    public static JoinPoint.StaticPart onClickStaticPart;

    static {
        initJoinPoints();
    }

    /**
     * Only used to start the premium activity.
     */
    public final Context context;

    public PremiumClickListener(Context context) {
        this.context = context;
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("DialogFactory.java", PremiumClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "in.inno.jasmin.widgets.dialog.DialogFactory$60", "android.view.View", "v", "", "void"),
                1580);
    }

    /**
     * Sends no analytics event and dismisses nothing; the only effect is starting the activity.
     */
    public static final void openPremiumPage(PremiumClickListener premiumClickListener, View view, JoinPoint joinPoint) {
        PremiumMemberActivity.startActivity(premiumClickListener.context, "homepage");
    }

    // Runs the click body unless the same view was clicked again within the throttle interval.
    public static final void aroundClick(PremiumClickListener premiumClickListener, View v, JoinPoint thisJoinPoint, SingleClickAspect singleClickAspect, ProceedingJoinPoint proceedingJoinPoint) {
        boolean isExcept = false;
        // With the aspect off, the page opens on every click and exceptions are not caught.
        if (!SingleClickAspect.isEnabled(singleClickAspect)) {
            openPremiumPage(premiumClickListener, v, proceedingJoinPoint);
            return;
        }
        // Guards against opening the page twice when the activity start itself throws inside the
        // try block.
        boolean proceeded = false;
        try {
            Signature signature = proceedingJoinPoint.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                // A resolved method carrying SingleClick is exempt and opens the page without
                // checking or writing a stamp.
                if (method != null && method.isAnnotationPresent(SingleClick.class)) {
                    isExcept = true;
                }
                Logger.d("AOP", "the click method is except=" + isExcept);
                if (isExcept) {
                    Logger.d("AOP", "the click method is except, so proceed it");
                    proceeded = true;
                    openPremiumPage(premiumClickListener, v, proceedingJoinPoint);
                    return;
                }
            }
            View clickedView = SingleClickAspect.findViewIn(singleClickAspect, proceedingJoinPoint.getArgs());
            // No view is found in the arguments, so nothing can be throttled and the page opens.
            if (clickedView == null) {
                Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                openPremiumPage(premiumClickListener, v, proceedingJoinPoint);
                return;
            }
            // A non-Long tag under this id throws on the cast, and the catch block then opens the
            // page.
            Long lastClickTimestamp = (Long) clickedView.getTag(R.id.single_click_aspect_tag);
            if (lastClickTimestamp == null) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                // The first accepted click stores the current elapsedRealtime, which later clicks
                // are measured against.
                clickedView.setTag(R.id.single_click_aspect_tag, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                openPremiumPage(premiumClickListener, v, proceedingJoinPoint);
            } else if (SingleClickAspect.checkIntervalElapsed(singleClickAspect, lastClickTimestamp.longValue())) {
                Logger.d("AOP", "the click event time interval is legal, so proceed it");
                // Stamps are written only for accepted clicks, so a burst of rejected taps never
                // pushes the window forward.
                clickedView.setTag(R.id.single_click_aspect_tag, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                openPremiumPage(premiumClickListener, v, proceedingJoinPoint);
            } else {
                Logger.d("AOP", "throttle the click event, view id = " + clickedView.getId());
            }
        } catch (Throwable throwable) {
            // Any throwable in the decision is printed and logged. The page then opens unless it
            // had already begun opening.
            throwable.printStackTrace();
            Logger.d("AOP", throwable.getMessage());
            if (!proceeded) {
                openPremiumPage(premiumClickListener, v, proceedingJoinPoint);
            }
        }
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        // Per-click join point with this listener as this and target and the view as its only
        // argument.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
        aroundClick(this, view, joinPoint, SingleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }
}
