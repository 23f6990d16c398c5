/*
 * Handles a click on the premium service entry after first running it through the
 * SingleClickAspect throttle. onClick builds an AspectJ join point and calls aroundClick, which
 * keeps the last accepted click time as a tag on the clicked View and calls onPremiumServiceClick
 * only for allowed clicks. That method logs an analytics event, then opens a text chat with the
 * account held in the CustomIdResponse for premium users, or offers a VIP upgrade dialog
 * otherwise.
 */
package app.mvp.me.listener;

import android.os.SystemClock;
import android.view.View;

import app.aop.SingleClick;
import app.aop.SingleClickAspect;
import app.analytics.AnalyticsManager;
import app.ui.dialog.DialogFactory;

import d.j.a.Logger;

import in.inno.jasmin.login.LoginManager;
import in.inno.jasmin.model.response.CustomIdResponse;
import in.inno.jasmin.mvp.me.MeFragment;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

public class PremiumServiceClickListener implements View.OnClickListener {

    /**
     * Set by the static block at class load; each onClick builds its join point from it.
     */
    public static JoinPoint.StaticPart staticPart;

    public final MeFragment meFragment;
    /**
     * Supplies the uid, name and head passed to the text chat; it is only read when the fragment
     * reports premium.
     */
    public final CustomIdResponse response;

    static {
        initStaticPart();
    }

    public PremiumServiceClickListener(MeFragment meFragment, CustomIdResponse response) {
        this.meFragment = meFragment;
        this.response = response;
    }

    public static void initStaticPart() {
        Factory factory = new Factory("MeFragment.java", PremiumServiceClickListener.class);
        staticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "in.inno.jasmin.mvp.me.MeFragment$19", "android.view.View", "v",
                        "", "void"), 609);
    }

    @Override
    public void onClick(View v) {
        JoinPoint thisJoinPoint = Factory.makeJP(staticPart, this, this, v);
        aroundClick(this, v, thisJoinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) thisJoinPoint);
    }

    // Throttles repeated clicks; methods carrying SingleClick are always let through.
    public static final void aroundClick(PremiumServiceClickListener clickListener, View view, JoinPoint thisJoinPoint, SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // A disabled aspect skips all throttling and calls onPremiumServiceClick directly.
        if (!SingleClickAspect.isEnabled(aspect)) {
            onPremiumServiceClick(clickListener, view, proceedingJoinPoint);
            return;
        }
        // Set right before onPremiumServiceClick, so the catch block cannot run it a second time.
        boolean proceeded = false;
        try {
            Signature signature = proceedingJoinPoint.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                boolean isExcepted = false;
                if (method != null) {
                    SingleClick click = method.getAnnotation(SingleClick.class);
                    if (click != null) {
                        isExcepted = true;
                    }
                }
                Logger.d("AOP", "the click method is except=" + isExcepted);
                if (isExcepted) {
                    Logger.d("AOP", "the click method is except, so proceed it");
                    proceeded = true;
                    onPremiumServiceClick(clickListener, view, proceedingJoinPoint);
                    return;
                }
            }
            // No View found in the arguments means no timestamp can be kept, so the click goes
            // through.
            View targetView = SingleClickAspect.findViewIn(aspect, proceedingJoinPoint.getArgs());
            if (targetView == null) {
                Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                onPremiumServiceClick(clickListener, view, proceedingJoinPoint);
                return;
            }
            // view tag key holding the time of the last accepted click
            Long lastClickTime = (Long) targetView.getTag(2131755689);
            // First accepted click on this view: record the current elapsed time and proceed.
            if (lastClickTime == null) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                targetView.setTag(2131755689, SystemClock.elapsedRealtime());
                proceeded = true;
                onPremiumServiceClick(clickListener, view, proceedingJoinPoint);
                return;
            }
            if (SingleClickAspect.checkIntervalElapsed(aspect, lastClickTime)) {
                Logger.d("AOP", "the click event time interval is legal, so proceed it");
                // The stamp moves only on accepted clicks, so the interval is measured from the
                // last click that ran.
                targetView.setTag(2131755689, SystemClock.elapsedRealtime());
                proceeded = true;
                onPremiumServiceClick(clickListener, view, proceedingJoinPoint);
                return;
            }
            Logger.d("AOP", "throttle the click event, view id = " + targetView.getId());
        } catch (Throwable e) {
            e.printStackTrace();
            Logger.d("AOP", e.getMessage());
            // A failure in the checks still runs the action once if it was not yet reached.
            if (!proceeded) {
                onPremiumServiceClick(clickListener, view, proceedingJoinPoint);
            }
        }
    }

    public static final void onPremiumServiceClick(PremiumServiceClickListener clickListener, View v, JoinPoint thisJoinPoint) {
        // The event is logged for every accepted click, before the premium check.
        AnalyticsManager.getInstance().onEvent("nav_premium_service_click");
        MeFragment meFragment = clickListener.meFragment;
        if (MeFragment.isPremium(meFragment)) {
            CustomIdResponse response = clickListener.response;
            LoginManager.getInstance().textChat(meFragment.getContext(), response.uid, response.name, response.head, 2);
        } else {
            // A detached fragment has no activity, so for non-premium users nothing beyond the
            // analytics event happens.
            if (meFragment.getActivity() != null) {
                DialogFactory.showVipUpgradeDialog(meFragment.getActivity());
            }
        }
    }
}
