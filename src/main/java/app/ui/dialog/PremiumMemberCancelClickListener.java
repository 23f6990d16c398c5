package app.ui.dialog;

import android.os.SystemClock;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.aop.SingleClick;
import app.aop.SingleClickAspect;
import app.analytics.AnalyticsManager;

import d.j.a.Logger;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

/**
 * Cancel action of the premium member dialog: it logs an event and dismisses, once the
 * SingleClickAspect throttle lets the click through.
 */
public final class PremiumMemberCancelClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public PremiumMemberCancelClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is the join point's only argument, so findViewIn can find it there.
        JoinPoint joinPoint = Factory.makeJP(clickPointcut, this, this, v);
        onClick_aroundBody1$advice(this, v, joinPoint, SingleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    public static JoinPoint.StaticPart clickPointcut;

    static {
        initPointcuts();
    }

    public static void initPointcuts() {
        Factory factory = new Factory("DialogFactory.java", PremiumMemberCancelClickListener.class);
        clickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "in.inno.jasmin.widgets.dialog.DialogFactory$38", "android.view.View", "v", "", "void"), 1087);
    }

    // 点击节流：间隔过短的重复点击不执行
    public static final void onClick_aroundBody1$advice(PremiumMemberCancelClickListener ajc$this, View v, JoinPoint thiz, SingleClickAspect ajc$aspectOf, ProceedingJoinPoint joinPoint) {
        // With the aspect disabled, every click cancels the dialog with no timing check.
        if (!SingleClickAspect.isEnabled(ajc$aspectOf)) {
            PremiumMemberCancelClickListener.onClick_aroundBody1(ajc$this, v, joinPoint);
            return;
        }
        boolean proceeded = false;
        try {
            Signature signature = joinPoint.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                // A method annotated with SingleClick is never throttled; a null method counts as
                // not annotated.
                boolean isExcept = method != null && method.isAnnotationPresent(SingleClick.class);
                Logger.d("AOP", "the click method is except=" + isExcept);
                if (isExcept) {
                    Logger.d("AOP", "the click method is except, so proceed it");
                    proceeded = true;
                    PremiumMemberCancelClickListener.onClick_aroundBody1(ajc$this, v, joinPoint);
                    return;
                }
            }
            View view = SingleClickAspect.findViewIn(ajc$aspectOf, joinPoint.getArgs());
            if (view == null) {
                Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                PremiumMemberCancelClickListener.onClick_aroundBody1(ajc$this, v, joinPoint);
                return;
            }
            // The last accepted click time lives on the view as a tag, so each view is throttled
            // separately.
            Long lastTime = (Long) view.getTag(2131755689);
            if (lastTime == null) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                // elapsedRealtime is independent of the wall clock, so clock changes cannot
                // shorten or lengthen the wait.
                view.setTag(2131755689, SystemClock.elapsedRealtime());
                proceeded = true;
                PremiumMemberCancelClickListener.onClick_aroundBody1(ajc$this, v, joinPoint);
                return;
            }
            // Only accepted clicks refresh the time; a throttled click keeps the old time and the
            // dialog stays open.
            if (SingleClickAspect.checkIntervalElapsed(ajc$aspectOf, lastTime)) {
                Logger.d("AOP", "the click event time interval is legal, so proceed it");
                view.setTag(2131755689, SystemClock.elapsedRealtime());
                proceeded = true;
                PremiumMemberCancelClickListener.onClick_aroundBody1(ajc$this, v, joinPoint);
                return;
            }
            Logger.d("AOP", "throttle the click event, view id = " + view.getId());
        } catch (Throwable t) {
            // Even if the throttle fails, the cancel action still runs.
            t.printStackTrace();
            Logger.d("AOP", t.getMessage());
            if (!proceeded) {
                PremiumMemberCancelClickListener.onClick_aroundBody1(ajc$this, v, joinPoint);
            }
        }
    }

    public static final void onClick_aroundBody1(PremiumMemberCancelClickListener ajc$this, View v, JoinPoint ajc$thisJoinPoint) {
        // The event is logged only for clicks that pass the throttle, and before the dismiss.
        AnalyticsManager.getInstance().onEvent("dialog_goto_premium_member_cancel");
        ajc$this.dialog.dismiss();
    }

}
