/*
 * Handles the main button of the VIP dialog. Members only log "vip_dialog_click_ok"; non-members
 * log "vip_dialog_click_to_active" and are sent to the premium activity. The dialog is dismissed
 * either way. Each tap becomes an AspectJ join point built from a static part prepared at class
 * initialization, and throttleClick runs performAction only for the first tap or for taps the
 * aspect finds far enough apart. The last accepted tap time is kept as a tag on the tapped view.
 */
package app.ui.dialog;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.aop.SingleClick;
import app.aop.SingleClickAspect;
import app.analytics.AnalyticsManager;

import d.j.a.Logger;

import in.inno.jasmin.mvp.premium.PremiumMemberActivity;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

public final class VipDialogListener implements View.OnClickListener {

    /**
     * Created once by the static initializer; every tap builds a new join point from it.
     */
    public static JoinPoint.StaticPart onClickJoinPoint;

    static {
        initJoinPoints();
    }

    /**
     * Picks the branch in performAction; true means only the acknowledgement event is logged.
     */
    public final boolean vip;
    /**
     * Used only in the non-VIP branch, to start the premium activity.
     */
    public final Context context;
    public final AlertDialog dialog;

    public VipDialogListener(boolean vip, Context context, AlertDialog dialog) {
        this.vip = vip;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // v is the join point's single argument, and throttleClick searches it for the view to
        // throttle.
        JoinPoint joinPointPart = Factory.makeJP(onClickJoinPoint, this, this, v);
        VipDialogListener.throttleClick
                (this, v, joinPointPart, SingleClickAspect.getInstance(), (ProceedingJoinPoint) joinPointPart);
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("DialogFactory.java", VipDialogListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "in.inno.jasmin.widgets.dialog.DialogFactory$51",
                        "android.view.View", "v", "", "void"), 1344);
    }


    public static final void throttleClick(VipDialogListener listener, View view,
                                           JoinPoint joinPoint, SingleClickAspect aspect,
                                           ProceedingJoinPoint joinPointPart) {
        // With throttling off, performAction runs immediately and the view's timestamp tag is left
        // alone.
        if (!SingleClickAspect.isEnabled(aspect)) {
            performAction(listener, view, joinPointPart);
            return;
        }
        // Lets the catch block run performAction only when the failure happened before it, so one
        // tap never starts the premium activity twice.
        boolean proceeded = false;
        try {
            Signature signature = joinPointPart.getSignature();
            if (signature instanceof MethodSignature) {
                //获得方法的签名
                MethodSignature methodSignature = (MethodSignature) signature;
                //获得当前被点击的方法
                Method method = methodSignature.getMethod();

                //当前方法是否需要被except
                boolean except = method != null && method.isAnnotationPresent(SingleClick.class);
                Logger.d("AOP", "the click method is except=" + except);

                // A SingleClick-annotated method skips timing; a null Method is treated as
                // unannotated.
                if (except) {
                    Logger.d("AOP", "the click method is except, so proceed it");
                    proceeded = true;
                    performAction(listener, view, joinPointPart);
                    return;
                }
            }

            // No View argument means the tap cannot be timed and proceeds.
            View aimView = SingleClickAspect.findViewIn(aspect, joinPointPart.getArgs());
            if (aimView == null) {
                Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                performAction(listener, view, joinPointPart);
                return;
            }
            // elapsedRealtime milliseconds of the last accepted tap on this view, under a fixed
            // tag key; null on the first tap.
            Long lastClickTime = (Long) aimView.getTag(2131755689);
            if (lastClickTime == null) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                aimView.setTag(2131755689, SystemClock.elapsedRealtime());
                proceeded = true;
                performAction(listener, view, joinPointPart);
            } else {
                // Example: the tag holds 7000. The tap runs and the tag is reset to now only if
                // checkIntervalElapsed accepts 7000. A rejected tap keeps 7000, so rapid taps
                // cannot open the premium screen repeatedly.
                if (SingleClickAspect.checkIntervalElapsed(aspect, lastClickTime)) {
                    Logger.d("AOP", "the click event time interval is legal, so proceed it");
                    aimView.setTag(2131755689, SystemClock.elapsedRealtime());
                    proceeded = true;
                    performAction(listener, view, joinPointPart);
                } else {
                    Logger.d("AOP", "throttle the click event, view id = " + aimView.getId());
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
            Logger.d("AOP", e.getMessage());
            // Failures in the throttling checks still perform the tap once; failures inside
            // performAction are not retried.
            if (!proceeded) {
                performAction(listener, view, joinPointPart);
            }
        }

    }

    public static final void performAction(VipDialogListener listener, View view,
                                           JoinPoint joinPointPart) {
        // Non-members get the premium activity started with "vip_dialog" before the dialog closes;
        // members only log the event. The dismiss below runs in both branches.
        if (listener.vip) {
            AnalyticsManager.getInstance().onEvent("vip_dialog_click_ok");
        } else {
            AnalyticsManager.getInstance().onEvent("vip_dialog_click_to_active");
            PremiumMemberActivity.startActivity(listener.context, "vip_dialog");
        }
        listener.dialog.dismiss();
    }
}
