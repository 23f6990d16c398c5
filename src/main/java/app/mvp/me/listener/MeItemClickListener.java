/*
 * Handles taps on items in a MeFragment adapter list, running each tap through the
 * SingleClickAspect throttle before acting. onItemClick packs adapter, view and boxed position
 * into an AspectJ join point and calls aroundItemClick, which decides whether openUserConfig runs;
 * the throttle stamp is kept as a tag on the View found in those arguments. openUserConfig reads
 * the tapped item from the adapter data, may resume the fragment's presenter once, and then asks
 * the fragment to navigate by the item's type. The flag behind isImInitialized is state shared
 * across taps.
 */
package app.mvp.me.listener;

import android.os.SystemClock;
import android.view.View;

import app.aop.SingleClick;
import app.aop.SingleClickAspect;

import com.chad.library.adapter.base.BaseQuickAdapter;

import d.j.a.Logger;

import in.inno.jasmin.model.response.UserConfigResponse;
import in.inno.jasmin.mvp.me.MeFragment;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class MeItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Set once by the static block; it describes the onItemClick signature that every join point
     * reuses.
     */
    public static JoinPoint.StaticPart staticPart;

    public final MeFragment meFragment;

    static {
        initStaticPart();
    }

    public MeItemClickListener(MeFragment meFragment) {
        this.meFragment = meFragment;
    }

    public static void initStaticPart() {
        Factory factory = new Factory("MeFragment.java", MeItemClickListener.class);
        staticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemClick", "in.inno.jasmin.mvp.me.MeFragment$17",
                        "com.chad.library.adapter.base.BaseQuickAdapter:android.view.View:int", "adapter:view:position", "",
                        "void"), 396);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The int position is boxed so it fits the Object argument array; the View among these
        // arguments is what findViewIn later picks out for throttling.
        JoinPoint thisJoinPoint = Factory.makeJP(staticPart, this, this, new Object[]{adapter, view, Conversions.intObject(position)});
        aroundItemClick(this, adapter, view, position, thisJoinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) thisJoinPoint);
    }

    // Throttles repeated clicks; methods carrying SingleClick are always let through.
    public static final void aroundItemClick(MeItemClickListener clickListener, BaseQuickAdapter adapter, View view, int position, JoinPoint thisJoinPoint, SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // With the aspect disabled, the item action runs at once and no timestamp is touched.
        if (!SingleClickAspect.isEnabled(aspect)) {
            openUserConfig(clickListener, adapter, view, position, proceedingJoinPoint);
            return;
        }
        // Marks that openUserConfig has started, so the catch block below does not call it twice.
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
                    openUserConfig(clickListener, adapter, view, position, proceedingJoinPoint);
                    return;
                }
            }
            // No View in the arguments leaves nowhere to store a time, so the tap proceeds
            // unthrottled.
            View targetView = SingleClickAspect.findViewIn(aspect, proceedingJoinPoint.getArgs());
            if (targetView == null) {
                Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                openUserConfig(clickListener, adapter, view, position, proceedingJoinPoint);
                return;
            }
            // view tag key holding the time of the last accepted click
            Long lastClickTime = (Long) targetView.getTag(2131755689);
            // The first accepted tap on a view stores the current elapsed time on it.
            if (lastClickTime == null) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                targetView.setTag(2131755689, SystemClock.elapsedRealtime());
                proceeded = true;
                openUserConfig(clickListener, adapter, view, position, proceedingJoinPoint);
                return;
            }
            // Only accepted taps move the stamp, so repeated rejected taps cannot keep extending
            // the wait.
            if (SingleClickAspect.checkIntervalElapsed(aspect, lastClickTime)) {
                Logger.d("AOP", "the click event time interval is legal, so proceed it");
                targetView.setTag(2131755689, SystemClock.elapsedRealtime());
                proceeded = true;
                openUserConfig(clickListener, adapter, view, position, proceedingJoinPoint);
                return;
            }
            // Throttled tap: nothing runs and the stored time is unchanged.
            Logger.d("AOP", "throttle the click event, view id = " + targetView.getId());
        } catch (Throwable e) {
            // Any Throwable raised in the try block lands here, and the click is still run if it
            // has not run yet.
            e.printStackTrace();
            Logger.d("AOP", e.getMessage());
            if (!proceeded) {
                openUserConfig(clickListener, adapter, view, position, proceedingJoinPoint);
            }
        }
    }

    public static final void openUserConfig(MeItemClickListener clickListener, BaseQuickAdapter adapter, View view, int position, JoinPoint thisJoinPoint) {
        // position indexes the adapter data directly, so it must be in range; items that are not
        // UserConfig are ignored.
        Object object = adapter.getData().get(position);
        if (object instanceof UserConfigResponse.UserConfig) {
            UserConfigResponse.UserConfig userConfig = (UserConfigResponse.UserConfig) object;
            MeFragment meFragment = clickListener.meFragment;
            // The presenter's onResume runs only while the flag is false, a presenter exists and
            // unread equals 1, and setting the flag then stops later taps from repeating it; an
            // item with unread 0 leaves the flag false, so a later unread item can still trigger
            // it.
            if (!MeFragment.isImInitialized(meFragment) && userConfig.unread == 1 && MeFragment.getPresenter(meFragment) != null) {
                MeFragment.getPresenter(meFragment).onResume();
                MeFragment.setImInitialized(meFragment, true);
            }
            // Navigation by type happens for every UserConfig item, whether or not the block above
            // ran.
            MeFragment.handleNavItemClick(meFragment, userConfig.type);
        }
    }
}
