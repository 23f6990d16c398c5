/*
 * Runs the buy action when a child view inside a card list item is tapped, after dropping taps
 * that come too fast. onItemChildClick packs the adapter, view and boxed position into a
 * hand-built AspectJ join point. It hands that join point, with the shared SingleClickAspect, to
 * aroundItemChildClick. That method follows the same rules as the other click aspects on this
 * screen: exempt methods and taps without a View pass, and otherwise the last accepted time stored
 * as a view tag decides. Accepted taps end in handleItemChildClick.
 */
package app.card.ui;

import android.os.SystemClock;
import android.view.View;

import app.account.UserManager;
import app.aop.SingleClick;
import app.aop.SingleClickAspect;
import app.util.MessageUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import in.inno.jasmin.mvp.card.CallingCardActivity;

import java.lang.reflect.Method;

import d.j.a.Logger;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class CardItemChildClickAspect implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Describes onItemChildClick(adapter, view, position) and is built in the static initializer,
     * before any instance can exist.
     */
    public static JoinPoint.StaticPart clickStaticPart;

    public final CallingCardActivity activity;

    static {
        initPointcuts();
    }

    public CardItemChildClickAspect(CallingCardActivity activity) {
        this.activity = activity;
    }

    public static void initPointcuts() {
        Factory factory = new Factory("CallingCardActivity.java", CardItemChildClickAspect.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig(
                        "1",
                        "onItemChildClick",
                        "in.inno.jasmin.mvp.card.CallingCardActivity$1",
                        "com.chad.library.adapter.base.BaseQuickAdapter:android.view.View:int",
                        "adapter:view:position",
                        "",
                        "void"),
                112);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Conversions.intObject boxes the position so that all three values fit the Object[]
        // argument array that findViewIn later scans.
        JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, new Object[]{adapter, view,
                Conversions.intObject(position)});

        SingleClickAspect aspect = SingleClickAspect.getInstance();

        aroundItemChildClick(this, adapter, view, position, joinPoint, aspect, (ProceedingJoinPoint) joinPoint);
    }

    public static final void aroundItemChildClick(final CardItemChildClickAspect aspect, BaseQuickAdapter adapter, View view, int position, JoinPoint joinPoint, SingleClickAspect aspect2, ProceedingJoinPoint proceedingJoinPoint) {

        if (!SingleClickAspect.isEnabled(aspect2)) {
            handleItemChildClick(aspect, adapter, view, position, proceedingJoinPoint);
            return;
        }

        // Marked just before each handleItemChildClick in the try; the catch checks it so that a
        // throw from inside the handler is not followed by a second call.
        boolean proceeded = false;
        try {

            Signature signature = proceedingJoinPoint.getSignature();

            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();

                // An annotated method is exempt from throttling; a null Method is treated as not
                // annotated.
                boolean isAnnotationSingleClick = method != null && method.isAnnotationPresent(SingleClick.class);

                Logger.d("AOP", "the click method is except=" + isAnnotationSingleClick);

                if (isAnnotationSingleClick) {
                    Logger.d("AOP", "the click method is except, so proceed it");
                    proceeded = true;
                    handleItemChildClick(aspect, adapter, view, position, proceedingJoinPoint);
                    return;
                }
            }

            // If findViewIn finds no View among the arguments, the tap passes without timing.
            View fastClickTargetView = SingleClickAspect.findViewIn(aspect2, proceedingJoinPoint.getArgs());

            if (fastClickTargetView == null) {
                Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                handleItemChildClick(aspect, adapter, view, position, proceedingJoinPoint);
                return;
            }

            // the time of the last accepted click is kept as a tag on the view
            Object lastClickTime = fastClickTargetView.getTag(2131755689);

            // The first tap on a view has no stored time, so its time is recorded and the tap is
            // allowed.
            if (lastClickTime == null) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                fastClickTargetView.setTag(2131755689, SystemClock.elapsedRealtime());
                proceeded = true;
                handleItemChildClick(aspect, adapter, view, position, proceedingJoinPoint);
                return;
            }


            // The cast expects a Long, which is what the setTag calls here store; any other tag
            // throws, and the catch then lets the tap through.
            if (SingleClickAspect.checkIntervalElapsed(aspect2, (Long) lastClickTime)) {
                Logger.d("AOP", "the click event time interval is legal, so proceed it");
                fastClickTargetView.setTag(2131755689, SystemClock.elapsedRealtime());
                proceeded = true;
                handleItemChildClick(aspect, adapter, view, position, proceedingJoinPoint);
                return;
            } else {
                // The tap is dropped here: the try ends without a handler call, and the stored
                // time is unchanged.
                Logger.d("AOP", "throttle the click event, view id = " + fastClickTargetView.getId());
            }

        } catch (Throwable throwable) {
            throwable.printStackTrace();
            Logger.d("AOP", throwable.getMessage());
            if (!proceeded) {
                handleItemChildClick(aspect, adapter, view, position, proceedingJoinPoint);
            }
        }
    }

    /**
     * Same gate as the spin click: users for whom isFemale() is true get the toast from resource
     * id 2131755400, and others reach triggerBuy on the activity.
     */
    public static final void handleItemChildClick(CardItemChildClickAspect aspect, BaseQuickAdapter adapter, View view, int position, JoinPoint joinPoint) {
        if (UserManager.getManager().isFemale()) {
            MessageUtils.showToast(aspect.activity.getString(2131755400));
            return;
        }

        CallingCardActivity.triggerBuy(aspect.activity);
    }
}
