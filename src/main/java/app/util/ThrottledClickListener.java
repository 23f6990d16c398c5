package app.util;

import android.os.SystemClock;
import android.view.View;

import java.lang.reflect.Method;

import app.aop.SingleClick;
import app.aop.SingleClickAspect;
import d.j.a.Logger;
import in.inno.jasmin.R;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

/**
 * @description: Click로 인하여 두번 click되는 문제를 해결하기 위하여 시간간격을 주는 class
 */
public abstract class ThrottledClickListener implements View.OnClickListener {

    /**
     * Static, so one timestamp is shared by every listener. A click on any of them can suppress a
     * click on another within that listener's delay. It uses wall-clock time, unlike the per-view
     * tag, which uses elapsedRealtime.
     */
    public static long lastTime;
    public long delay;

    /**
     * 기본적으로 SingleClickAspect를 실행하기 위하여 ThrottledClickListener에서도 joinPoint실행이 필요함.
     */
    public static JoinPoint.StaticPart clickJoinPoint;

    static {
        initJoinPoints();
    }

    public ThrottledClickListener(long delay) {
        this.delay = delay;
    }

    /**
     * AspectJ관련 joinPoint세팅
     */
    public static void initJoinPoints() {
        Factory factory = new Factory("OnClickEvent.java", ThrottledClickListener.class);
        // Static join point describing onClick(View), so the SingleClickAspect checks can run for
        // clicks on this listener.
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "in.inno.jasmin.utils.OnClickEvent", "android.view.View", "v", "", "void"), 21);
    }

    /**
     * click처리
     */
    public abstract void doClick(View v);

    /**
     * click처리 prehandler
     */
    public final static void handleClick(ThrottledClickListener clickListener, View v, JoinPoint joinPoint) {

        // click 시간간격을 판단한다, 시간간격안에서 발생되는 click는 다음처리로 넘어가지 않는다.
        if (clickListener.isWithinDelay(v)) {
            return;
        }
        clickListener.doClick(v);
    }

    /**
     * click 시간간격을 판단한다, 시간간격안에서 발생되는 click는 다음처리로 넘어가지 않는다.
     */
    public boolean isWithinDelay(View v) {
        // The result is taken before lastTime is updated, and the update happens only when the
        // click is not suppressed. With delay 500, taps at 0, 300 and 600 ms run the first and third.
        boolean result = System.currentTimeMillis() - lastTime < delay;
        if (!result) {
            lastTime = System.currentTimeMillis();
        }
        return result;
    }

    /**
     * onClick 처리과정
     */
    @Override
    public void onClick(View v) {
        // The view goes into the join point's args so findViewIn can locate it.
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        ThrottledClickListener listener = this;
        View clickedView = v;
        ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
        handleClickAspect(listener, clickedView, joinPoint, SingleClickAspect.getInstance(), proceedingJoinPoint);
    }

    /**
     * 기본적으로 SingleClickAspect로 click를 관리하지만 Aspect가 해해제되거나  click를 관리를 하지 않고자
     * annotation을 조작하면 (제외하면) click가 ThrottledClickListener에서 처리한다.
     */
    public final static void handleClickAspect(ThrottledClickListener clickListener, View v, JoinPoint joinPoint,
                                               SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // SingleClickAspect가 비활성화되였을때에 ThrottledClickListener에서 처리한다.
        if (!SingleClickAspect.isEnabled(aspect)) {
            // Aspect disabled: only the shared wall-clock delay applies.
            handleClick(clickListener, v, proceedingJoinPoint);
            return;
        }
        boolean proceeded = false;
        try {
            Signature sig = proceedingJoinPoint.getSignature();
            if (sig instanceof MethodSignature) {
                MethodSignature mthSig = (MethodSignature) sig;
                Method method = mthSig.getMethod();
                // 타가 annotation를 부탁한 Click event를 제외한다. (single click를 진행하지 않는다.)
                boolean isExcept = method != null && method.isAnnotationPresent(SingleClick.class);
                Logger.d("AOP", "the click method is except="+isExcept);
                if (isExcept) {
                    Logger.d("AOP", "the click method is except, so proceed it");
                    // 타가 (annotation을 부탁한)Click event case는 일단 passing한다.
                    proceeded = true;
                    handleClick(clickListener, v, proceedingJoinPoint);
                    return;
                }
            }
            View targetView = SingleClickAspect.findViewIn(aspect, proceedingJoinPoint.getArgs());
            // click event의 view를 찾지 못하면 일단 pass한다.
            if (targetView == null) {
                Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                handleClick(clickListener, v, proceedingJoinPoint);
                return;
            }
            // Per-view time of the last click that passed the aspect check, stored as an
            // elapsedRealtime Long.
            Long lastTime = (Long) targetView.getTag(R.id.tag_last_click_time);
            // 처음으로 click하는 경우에는 즉시 진행한다.
            if (lastTime == null) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                // The tag is set before handleClick, so it advances even if handleClick's own
                // delay check then drops the click.
                targetView.setTag(R.id.tag_last_click_time, SystemClock.elapsedRealtime());
                proceeded = true;
                handleClick(clickListener, v, proceedingJoinPoint);
                return;
            }
            // click event간격이 target되는 시간이상일때에는 다음 처리를 한다.
            if (SingleClickAspect.checkIntervalElapsed(aspect, lastTime)) {
                Logger.d("AOP", "the click event time interval is legal, so proceed it");
                targetView.setTag(R.id.tag_last_click_time, SystemClock.elapsedRealtime());
                proceeded = true;
                handleClick(clickListener, v, proceedingJoinPoint);
                return;
            }
            // Throttled: neither the view tag nor the shared lastTime is updated here.
            Logger.d("AOP", "throttle the click event, view id = " + targetView.getId());
        } catch (Throwable e) {
            // Exceptions thrown by doClick on the paths above are rethrown.
            if (proceeded) {
                if (e instanceof RuntimeException) {
                    throw (RuntimeException) e;
                }
                throw (Error) e;
            }
            e.printStackTrace();
            Logger.d("AOP", e.getMessage());
            // aop처리 중 문제가 발생되면 pass한다.
            handleClick(clickListener, v, proceedingJoinPoint);
        }
    }
}
