/*
 * Forwards each user list item click to the fragment's onChildClick, but filters it through the
 * single-click aspect first. onItemClick packs the adapter, view and boxed position into an
 * AspectJ join point built from a class-wide static part, and the around-advice decides whether
 * onItemClickBody runs. The last accepted click time is kept as a tag on the clicked view, so taps
 * on the same item view that come too soon are dropped, while a failure in the body is rethrown
 * instead of swallowed.
 */
package app.main.userlist;

import android.os.SystemClock;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.aop.SingleClick;
import app.aop.SingleClickAspect;

import d.j.a.Logger;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class ThrottledItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Built once in the static initializer and shared by all instances; join points created from
     * it expose the advised signature.
     */
    public static JoinPoint.StaticPart itemClickStaticPart;
    public final UserListFragment2 fragment;

    static {
        initStaticPart();
    }

    public ThrottledItemClickListener(UserListFragment2 fragment) {
        this.fragment = fragment;
    }

    public static void initStaticPart() {
        Factory factory;
        itemClickStaticPart = (factory = new Factory("UserListFragment.java", ThrottledItemClickListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemClick", "in.inno.jasmin.mvp.main.anchors.UserListFragment$2",
                "com.chad.library.adapter.base.BaseQuickAdapter:android.view.View:int", "adapter:view:position", "",
                "void"), 117);
    }

    // Woven around-advice: drops item clicks that come too soon after the previous one on the same view
    public static final void onItemClickAroundAdvice(ThrottledItemClickListener listener, BaseQuickAdapter adapter,
            View view, int position, JoinPoint joinPoint, SingleClickAspect aspect,
            ProceedingJoinPoint proceedingJoinPoint) {
        // With the aspect disabled, every click runs the body and no timestamp is read or written.
        if (!SingleClickAspect.isEnabled(aspect)) {
            onItemClickBody(listener, adapter, view, position, proceedingJoinPoint);
            return;
        }
        // Lets the catch block tell a failure inside onItemClickBody, which must surface, from one
        // in the throttling checks, which must not block the click.
        boolean proceeded = false;
        try {
            Signature signature = proceedingJoinPoint.getSignature();
            if (signature instanceof MethodSignature) {
                MethodSignature methodSignature = (MethodSignature) signature;
                Method method = methodSignature.getMethod();
                boolean except = false;
                // A method marked with SingleClick bypasses throttling and proceeds immediately.
                if (method != null && method.isAnnotationPresent(SingleClick.class)) {
                    except = true;
                }
                Logger.d("AOP", "the click method is except=" + except);
                if (except) {
                    Logger.d("AOP", "the click method is except, so proceed it");
                    proceeded = true;
                    onItemClickBody(listener, adapter, view, position, proceedingJoinPoint);
                    return;
                }
            }
            // The arguments are the adapter, the view and the boxed position; if findViewIn
            // returns null there is no view to tag and the click proceeds.
            View currentView = SingleClickAspect.findViewIn(aspect, proceedingJoinPoint.getArgs());
            if (currentView == null) {
                Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                onItemClickBody(listener, adapter, view, position, proceedingJoinPoint);
                return;
            }
            // Only accepted clicks rewrite this elapsedRealtime tag, so a dropped tap leaves the
            // older time and the wait is counted from the last click that went through.
            Long lastClickTime = (Long) currentView.getTag(2131755689);
            if (lastClickTime == null) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                currentView.setTag(2131755689, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                onItemClickBody(listener, adapter, view, position, proceedingJoinPoint);
                return;
            }
            if (SingleClickAspect.checkIntervalElapsed(aspect, lastClickTime.longValue())) {
                Logger.d("AOP", "the click event time interval is legal, so proceed it");
                currentView.setTag(2131755689, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                onItemClickBody(listener, adapter, view, position, proceedingJoinPoint);
                return;
            }
            Logger.d("AOP", "throttle the click event, view id = " + currentView.getId());
        }
        catch (Throwable throwable) {
            // A body failure is rethrown as is when it is a RuntimeException or Error and wrapped
            // in a RuntimeException otherwise, so the click is never replayed and the caller sees
            // the error.
            if (proceeded) {
                if (throwable instanceof RuntimeException) throw (RuntimeException) throwable;
                if (throwable instanceof Error) throw (Error) throwable;
                throw new RuntimeException(throwable);
            }
            // Failures in the throttling checks are only logged; the click then proceeds exactly
            // once.
            throwable.printStackTrace();
            Logger.d("AOP", throwable.getMessage());
            onItemClickBody(listener, adapter, view, position, proceedingJoinPoint);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        JoinPoint joinPoint = Factory.makeJP(itemClickStaticPart, this, this,
                new Object[]{adapter, view, Conversions.intObject(position)});
        onItemClickAroundAdvice(this, adapter, view, position, joinPoint, SingleClickAspect.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
    }

    public static final void onItemClickBody(ThrottledItemClickListener listener, BaseQuickAdapter adapter, View view,
            int position, JoinPoint joinPoint) {
        listener.fragment.onChildClick(view, position);
    }
}
