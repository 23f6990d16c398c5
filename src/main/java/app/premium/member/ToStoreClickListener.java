/*
 * Handles a button in an alert dialog on the premium screen, behind the same single-click throttle
 * as the sibling listeners. An accepted click closes the dialog and calls LoginManager's toStore
 * with the activity. onClick wraps the click in an AspectJ join point. aroundClick then uses
 * SingleClickAspect and a per-view time tag to choose between running dismissAndOpenStore and
 * dropping the click.
 */
package app.premium.member;

import android.os.SystemClock;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import in.inno.jasmin.R;
import in.inno.jasmin.login.LoginManager;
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

public class ToStoreClickListener implements View.OnClickListener {
    public final PremiumMemberActivity activity;
    public final AlertDialog dialog;

    public ToStoreClickListener(PremiumMemberActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Shared by all instances and set once by the static block on class load.
     */
    public static JoinPoint.StaticPart joinPointStaticPart;

    static {
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("PremiumMemberActivity.java", ToStoreClickListener.class);
        joinPointStaticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "in.inno.jasmin.mvp.premium.PremiumMemberActivity$8", "android.view.View", "v", "", "void"), 362);
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, view);
        ToStoreClickListener.aroundClick(this, view, joinPoint, SingleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    // Throttles repeated clicks unless the method is exempt or the view cannot be found.
    public static final void aroundClick(ToStoreClickListener shadow, View view, JoinPoint joinPoint, SingleClickAspect singleClickAspect, ProceedingJoinPoint joinPoint2) {
        // With throttling disabled, the handler runs immediately and no time tag is written.
        if (!SingleClickAspect.isEnabled(singleClickAspect)) {
            dismissAndOpenStore(shadow, view, joinPoint2);
            return;
        }

        // Set before each handler call, so an exception thrown inside dismissAndOpenStore does not
        // trigger a second run from the catch block.
        boolean proceeded = false;
        try {
            Signature signature = joinPoint2.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                // A method annotated SingleClick is exempt. A signature that is not a
                // MethodSignature skips this test and goes on to the view and time checks.
                boolean except = method == null ? false : method.isAnnotationPresent(SingleClick.class);
                Logger.d("AOP", "the click method is except=" + except);
                if (except) {
                    Logger.d("AOP", "the click method is except, so proceed it");
                    proceeded = true;
                    dismissAndOpenStore(shadow, view, joinPoint2);
                    return;
                }
            }
            View view2 = SingleClickAspect.findViewIn(singleClickAspect, joinPoint2.getArgs());
            if (view2 == null) {
                Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                dismissAndOpenStore(shadow, view, joinPoint2);
                return;
            }
            // Milliseconds since boot of the last accepted click on this view. Null on the first
            // click, which always proceeds and records the time.
            Long timeTag = (Long) view2.getTag(R.id.key_view_click_elapsed_realtime);
            if (timeTag == null) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                view2.setTag(R.id.key_view_click_elapsed_realtime, SystemClock.elapsedRealtime());
                proceeded = true;
                dismissAndOpenStore(shadow, view, joinPoint2);
                return;
            }
            // Example: a click accepted at 8000 ms and a repeat at 8100 ms. The repeat opens the
            // store only if the aspect reports the interval since 8000 elapsed. Otherwise it is
            // logged as throttled and the tag keeps 8000.
            if (SingleClickAspect.checkIntervalElapsed(singleClickAspect, timeTag)) {
                Logger.d("AOP", "the click event time interval is legal, so proceed it");
                view2.setTag(R.id.key_view_click_elapsed_realtime, SystemClock.elapsedRealtime());
                proceeded = true;
                dismissAndOpenStore(shadow, view, joinPoint2);
                return;
            }
            Logger.d("AOP", "throttle the click event, view id = " + view2.getId());
        } catch (Throwable e) {
            e.printStackTrace();
            Logger.d("AOP", e.getMessage());
            // If the checks throw before the handler ran, the click is still carried out.
            if (!proceeded) {
                dismissAndOpenStore(shadow, view, joinPoint2);
            }
        }
    }

    public static final void dismissAndOpenStore(ToStoreClickListener shadow, View view, JoinPoint joinPoint) {
        // The dialog is closed before the store call, so it is gone even if toStore throws.
        shadow.dialog.dismiss();
        LoginManager.getInstance().toStore(shadow.activity, false);
    }
}
