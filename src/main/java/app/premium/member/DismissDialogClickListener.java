/*
 * Closes a bottom-sheet dialog on the premium screen when its button is clicked, passing each
 * click through the same single-click throttle as the other listeners here. onClick wraps the view
 * in an AspectJ join point and calls aroundClick. aroundClick uses SingleClickAspect and the time
 * stored on the view to decide whether dismissDialog runs. The activity reference is kept, but
 * only the dialog is used.
 */
package app.premium.member;

import android.os.SystemClock;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import in.inno.jasmin.R;
import in.inno.jasmin.mvp.premium.PremiumMemberActivity;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

import app.aop.SingleClick;
import app.aop.SingleClickAspect;
import d.j.a.Logger;

public class DismissDialogClickListener implements View.OnClickListener {
    public final PremiumMemberActivity activity;
    public final BottomSheetDialog dialog;

    public DismissDialogClickListener(PremiumMemberActivity activity, BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Prepared by the static block when the class loads, so it is ready before the first onClick.
     */
    public static JoinPoint.StaticPart joinPointStaticPart;
    static {
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("PremiumMemberActivity.java", DismissDialogClickListener.class);
        joinPointStaticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "in.inno.jasmin.mvp.premium.PremiumMemberActivity$4", "android.view.View", "v", "", "void"), 189);
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, view);
        DismissDialogClickListener.aroundClick(this, view, joinPoint, SingleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    // Throttles repeated clicks unless the method is exempt or the view cannot be found.
    public static final void aroundClick(DismissDialogClickListener shadow, View v, JoinPoint joinPoint, SingleClickAspect singleClickAspect, ProceedingJoinPoint joinPoint2) {
        // When throttling is disabled, all checks are bypassed and the view's time tag is left
        // untouched.
        if (!SingleClickAspect.isEnabled(singleClickAspect)) {
            dismissDialog(shadow, v, joinPoint2);
            return;
        }

        // Marks that dismissDialog has been called, so the catch block will not call it again
        // after an exception.
        boolean proceeded = false;
        try {
            Signature signature = joinPoint2.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                // A SingleClick annotation exempts the method from throttling. A null Method
                // counts as not exempt.
                boolean except = method == null ? false : method.isAnnotationPresent(SingleClick.class);
                Logger.d("AOP", "the click method is except=" + except);
                if (except) {
                    Logger.d("AOP", "the click method is except, so proceed it");
                    proceeded = true;
                    dismissDialog(shadow, v, joinPoint2);
                    return;
                }
            }
            // Throttle state is stored on a View found in the call's arguments. Without one there
            // is nothing to time, so the click proceeds.
            View view = SingleClickAspect.findViewIn(singleClickAspect, joinPoint2.getArgs());
            if (view == null) {
                Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                dismissDialog(shadow, v, joinPoint2);
                return;
            }
            // Milliseconds since boot of the last accepted click, stored under a dedicated tag
            // key. Null means no click on this view has been let through yet.
            Long timeTag = (Long) view.getTag(R.id.key_view_click_elapsed_realtime);
            if (timeTag == null) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                view.setTag(R.id.key_view_click_elapsed_realtime, SystemClock.elapsedRealtime());
                proceeded = true;
                dismissDialog(shadow, v, joinPoint2);
                return;
            }
            // Only accepted clicks refresh the stored time, so rapid repeated taps do not keep
            // extending the blocked period.
            if (SingleClickAspect.checkIntervalElapsed(singleClickAspect, timeTag)) {
                Logger.d("AOP", "the click event time interval is legal, so proceed it");
                view.setTag(R.id.key_view_click_elapsed_realtime, SystemClock.elapsedRealtime());
                proceeded = true;
                dismissDialog(shadow, v, joinPoint2);
                return;
            }
            // Reaching here means the click is dropped and the dialog stays open.
            Logger.d("AOP", "throttle the click event, view id = " + view.getId());
        } catch (Throwable e) {
            e.printStackTrace();
            Logger.d("AOP", e.getMessage());

            if (!proceeded) {
                dismissDialog(shadow, v, joinPoint2);
            }
        }
    }

    public static final void dismissDialog(DismissDialogClickListener shadow, View v, JoinPoint joinPoint) {
        shadow.dialog.dismiss();
    }
}
