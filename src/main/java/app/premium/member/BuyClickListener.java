/*
 * Handles the buy button in a bottom-sheet dialog on the premium screen and filters out repeated
 * clicks. onClick builds an AspectJ join point from a static part prepared once per class and
 * hands it to aroundClick. aroundClick asks SingleClickAspect whether buyPremiumItem should run. A
 * click goes through when throttling is disabled, when the method carries SingleClick, when no
 * View is found among the arguments, when it is the first click on that view, or when enough time
 * has passed since the last accepted click. Otherwise the click is dropped. buyPremiumItem closes
 * the dialog, logs an event and purchases the selected item.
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
import app.analytics.AnalyticsManager;
import d.j.a.Logger;

public class BuyClickListener implements View.OnClickListener {
    public final PremiumMemberActivity activity;
    public final BottomSheetDialog dialog;

    public BuyClickListener(PremiumMemberActivity activity, BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Shared by every instance. It is set once by the static initializer, before any onClick can
     * use it.
     */
    public static JoinPoint.StaticPart joinPointStaticPart;

    static {
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("PremiumMemberActivity.java", BuyClickListener.class);
        joinPointStaticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "in.inno.jasmin.mvp.premium.PremiumMemberActivity$6", "android.view.View", "v", "", "void"), 208);
    }

    @Override
    public void onClick(View view) {
        // The clicked view is the join point's only argument, and findViewIn later searches these
        // arguments for the view to throttle.
        JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, view);
        BuyClickListener.aroundClick(this, view, joinPoint, SingleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    // Throttles repeated clicks unless the method is exempt or the view cannot be found.
    public static final void aroundClick(BuyClickListener shadow, View view, JoinPoint joinPoint, SingleClickAspect singleClickAspect, ProceedingJoinPoint joinPoint2) {
        // With throttling switched off, the purchase runs at once and no click time is recorded on
        // the view.
        if (!SingleClickAspect.isEnabled(singleClickAspect)) {
            buyPremiumItem(shadow, view, joinPoint2);
            return;
        }

        // Set before each call to buyPremiumItem so that, if that call throws, the catch block
        // does not start the purchase a second time.
        boolean proceeded = false;
        try {
            Signature signature = joinPoint2.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                boolean except = method == null ? false : method.isAnnotationPresent(SingleClick.class);
                Logger.d("AOP", "the click method is except=" + except);
                if (except) {
                    Logger.d("AOP", "the click method is except, so proceed it");
                    proceeded = true;
                    buyPremiumItem(shadow, view, joinPoint2);
                    return;
                }
            }
            View view2 = SingleClickAspect.findViewIn(singleClickAspect, joinPoint2.getArgs());
            if (view2 == null) {
                Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                buyPremiumItem(shadow, view, joinPoint2);
                return;
            }
            // Holds the elapsedRealtime value, in milliseconds since boot, of the last accepted
            // click on this view. It is rewritten only when a click is accepted, so the throttle
            // window counts from the last purchase attempt, not the last tap.
            Long timeTag = (Long) view2.getTag(R.id.key_view_click_elapsed_realtime);
            if (timeTag == null) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                view2.setTag(R.id.key_view_click_elapsed_realtime, SystemClock.elapsedRealtime());
                proceeded = true;
                buyPremiumItem(shadow, view, joinPoint2);
                return;
            }
            // Example: a first click at 5000 ms stores 5000. A tap at 5200 ms passes only if the
            // aspect judges the interval since 5000 elapsed. Otherwise it falls through to the
            // throttle log and nothing happens.
            if (SingleClickAspect.checkIntervalElapsed(singleClickAspect, timeTag)) {
                Logger.d("AOP", "the click event time interval is legal, so proceed it");
                view2.setTag(R.id.key_view_click_elapsed_realtime, SystemClock.elapsedRealtime());
                proceeded = true;
                buyPremiumItem(shadow, view, joinPoint2);
                return;
            }
            Logger.d("AOP", "throttle the click event, view id = " + view2.getId());
        } catch (Throwable e) {
            e.printStackTrace();
            Logger.d("AOP", e.getMessage());
            if (!proceeded) {
                buyPremiumItem(shadow, view, joinPoint2);
            }
        }
    }

    public static final void buyPremiumItem(BuyClickListener shadow, View v, JoinPoint joinPoint) {
        // The dialog is dismissed before the bounds check, so it closes even when no purchase is
        // made.
        shadow.dialog.dismiss();
        AnalyticsManager.getInstance().onEvent("premium_bottom_dialog_buy_click");
        // Skips the purchase when the selected index is at or past the end of the item list, for
        // example when the list is empty. Only the dismiss and the event happen in that case.
        if (PremiumMemberActivity.getSelectedIndex(shadow.activity) < PremiumMemberActivity.getItemList(shadow.activity).size()) {
            PremiumMemberActivity.getPresenter(shadow.activity).purchase(PremiumMemberActivity.getItemList(shadow.activity).get(PremiumMemberActivity.getSelectedIndex(shadow.activity)).pid);
        }
    }
}
