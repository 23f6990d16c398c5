/*
 * Handles taps on the wheel image with a guard against rapid repeats. onClick wraps the tap in an
 * AspectJ join point and passes it to aroundClick, which either runs performClick or drops the
 * tap. The join point's static part is built once, when the class loads. A tap that passes reaches
 * the wheel view's listener as onImageClick, and the time of the last accepted tap is kept as a
 * tag on the target view.
 */
package app.wheel;

import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;

import app.aop.SingleClickAspect;
import app.aop.SingleClick;

import d.j.a.Logger;

import in.inno.jasmin.widgets.wheel.WheelSurfView;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

/**
 * 转盘点击事件,添加防护点击
 */
public class WheelSurfClickListener implements View.OnClickListener {

    static {
        // Has to finish before any onClick, which reads clickJoinPoint.
        initJoinPoints();
    }

    public final WheelSurfView wheelSurfView;

    public WheelSurfClickListener(WheelSurfView wheelSurfView) {
        this.wheelSurfView = wheelSurfView;
    }

    @Override
    public void onClick(View view) {
        // Both this and target are the listener; the clicked view is the only argument, and
        // findViewIn later searches the arguments for it.
        JoinPoint clickJp = Factory.makeJP(clickJoinPoint, this, this, view);
        aroundClick(this, view, clickJp, SingleClickAspect.getInstance(), (ProceedingJoinPoint) clickJp);
    }

    /**
     * Filled once by the static initializer.
     */
    public static JoinPoint.StaticPart clickJoinPoint;

    public static void initJoinPoints() {
        Factory factory = new Factory("WheelSurfView.java", WheelSurfClickListener.class);
        // The signature recorded here is what aroundClick later reads through getSignature.
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1",
                        "onClick",
                        "in.inno.jasmin.widgets.wheel.WheelSurfView$1",
                        "android.view.View",
                        "v",
                        "",
                        "void"),
                120);
    }

    /**
     * 禁止快速点击
     */
    public static final void aroundClick(WheelSurfClickListener listener, View view, JoinPoint jp,
                                         SingleClickAspect aspect, ProceedingJoinPoint joinPoint) {
        // With the aspect disabled, every tap goes straight through without throttling.
        if (!SingleClickAspect.isEnabled(aspect)) {
            performClick(listener, view, joinPoint);
            return;
        }
        // Records whether the click already ran, so the catch block does not deliver it again when
        // a later step throws.
        boolean proceeded = false;
        try {
            Signature signature = joinPoint.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                // A method carrying SingleClick is exempt and is never throttled.
                boolean isExcept = method != null && method.isAnnotationPresent(SingleClick.class);
                Logger.d("AOP", "the click method is except=" + isExcept);
                if (isExcept) {
                    Logger.d("AOP", "the click method is except, so proceed it");
                    proceeded = true;
                    performClick(listener, view, joinPoint);
                    return;
                }
            }

            // The throttle time is stored on a view found among the join point's arguments; if
            // there is none, there is nothing to key on, so the tap passes.
            View targetView = SingleClickAspect.findViewIn(aspect, joinPoint.getArgs());
            if (targetView == null) {
                Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                performClick(listener, view, joinPoint);
                return;
            }

            // Holds the last accepted tap time in elapsedRealtime milliseconds; null means this
            // view has never been tapped.
            Long lastClickMillis = (Long) targetView.getTag(2131755689);
            if (lastClickMillis == null) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                // The time is stored before performClick, so the next tap is measured from this
                // one.
                targetView.setTag(2131755689, SystemClock.elapsedRealtime());
                proceeded = true;
                performClick(listener, view, joinPoint);
                return;
            }

            // The aspect decides the required interval. A rejected tap leaves the stored time
            // unchanged, so the window counts from the last accepted tap and not from the last
            // attempt.
            boolean isLegal = SingleClickAspect.checkIntervalElapsed(aspect, lastClickMillis);
            if (isLegal) {
                Logger.d("AOP", "the click event time interval is legal, so proceed it");
                targetView.setTag(2131755689, SystemClock.elapsedRealtime());
                proceeded = true;
                performClick(listener, view, joinPoint);
                return;
            }
            // Reaching this line drops the tap: there is no callback and no tag update.
            Logger.d("AOP", "throttle the click event, view id = " + targetView.getId());
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            Logger.d("AOP", throwable.getMessage());
            // Any failure in the checks lets the tap through, unless it has already run.
            if (!proceeded) {
                performClick(listener, view, joinPoint);
            }
        }
    }

    /**
     * The join point is not used. The view is cast to ImageView, and nothing happens when no wheel
     * listener is set.
     */
    public static final void performClick(WheelSurfClickListener listener, View view, JoinPoint joinPoint) {
        if (WheelSurfView.getWheelListener(listener.wheelSurfView) != null) {
            WheelSurfView.getWheelListener(listener.wheelSurfView).onImageClick((ImageView) view);
        }
    }
}
