/*
 * Handles child-view clicks in the user-list adapter, with a single-click throttle applied in
 * line. Each click builds an AspectJ join point from the static part made in initJoinPoints, and
 * aroundItemChildClick then decides whether to run doItemChildClick. doItemChildClick forwards
 * only adduser clicks to the fragment's onChildClick. An accepted click stamps the clicked view's
 * tag with elapsedRealtime, and later clicks on that view pass only once
 * SingleClickAspect.checkIntervalElapsed approves that stamp.
 */
package app.main.userlist;

import android.os.SystemClock;
import android.view.View;

import app.aop.SingleClick;
import app.aop.SingleClickAspect;

import com.chad.library.adapter.base.BaseQuickAdapter;

import d.j.a.Logger;

import in.inno.jasmin.R;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class ThrottledChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    private final UserListFragment2 fragment;

    public ThrottledChildClickListener(UserListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position is boxed so that the join point's argument array matches the
        // three-parameter signature.
        JoinPoint makeJP = Factory.makeJP(clickJoinPoint, this, this, new Object[]{adapter, view, Conversions.intObject(position)});
        aroundItemChildClick(this, adapter, view, position, makeJP, SingleClickAspect.getInstance(), (ProceedingJoinPoint) makeJP);
    }

    /**
     * Built once by the static initializer, so it exists before the first click arrives.
     */
    public static JoinPoint.StaticPart clickJoinPoint;
    
        static {
            initJoinPoints();
    
        }
    
        public static void initJoinPoints() {
            Factory factory = new Factory("UserListFragment.java", ThrottledChildClickListener.class);
            clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemChildClick", "in.inno.jasmin.mvp.main.anchors.UserListFragment$3", "com.chad.library.adapter.base.BaseQuickAdapter:android.view.View:int", "adapter:view:position", "", "void"), 125);
    }

    // Throttles repeated clicks on the same view unless the clicked method carries the exception annotation.
    public static final void aroundItemChildClick(ThrottledChildClickListener throttledChildClickListener, BaseQuickAdapter adapter, View view, int position, JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint joinPoint2) {
        // With the aspect disabled, every click goes straight through.
        if (!SingleClickAspect.isEnabled(aspect)){
            doItemChildClick(throttledChildClickListener,adapter,view,position,joinPoint2);
            return;
        }
        // Records that the handler already ran, so the catch block does not run it a second time
        // when the handler itself throws.
        boolean proceeded = false;
        try {
            Signature target = joinPoint2.getSignature();
            StringBuilder sb;

            if (target instanceof MethodSignature) {
                Method method = ((MethodSignature) target).getMethod();
                // Methods carrying SingleClick are exempt from throttling and always proceed.
                boolean except = method != null && method.isAnnotationPresent(SingleClick.class);
                sb = new StringBuilder();
                sb.append("the click method is except=");
                sb.append(except);
                Logger.d("AOP", sb.toString());
                if (except) {
                    Logger.d("AOP", "the click method is except, so proceed it");
                    proceeded = true;
                    doItemChildClick(throttledChildClickListener, adapter, view, position, joinPoint2);
                    return;
                }
            }

            // Without a View among the arguments there is nothing to stamp, so the click proceeds.
            View findViewIn = SingleClickAspect.findViewIn(aspect,joinPoint2.getArgs());
            if (findViewIn == null) {
                Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                doItemChildClick(throttledChildClickListener, adapter, view, position, joinPoint2);
                return;
            }
            // The view tag holds the time of the last accepted click
            Long timestamp = (Long) findViewIn.getTag(2131755689);
            // First click on this view: record the time and proceed.
            if (timestamp == null) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                findViewIn.setTag(2131755689, SystemClock.elapsedRealtime());
                proceeded = true;
                doItemChildClick(throttledChildClickListener, adapter, view, position, joinPoint2);
                return;
            }
            // The stamp is rewritten only when a click proceeds, so throttled clicks do not push
            // the waiting window forward.
            boolean isNormal = SingleClickAspect.checkIntervalElapsed(aspect,timestamp);
            if (isNormal) {
                Logger.d("AOP", "the click event time interval is legal, so proceed it");
                findViewIn.setTag(2131755689, SystemClock.elapsedRealtime());
                proceeded = true;
                doItemChildClick(throttledChildClickListener, adapter, view, position, joinPoint2);
                return;
            }
            // Too soon after the last accepted click: the event is only logged and then dropped.
            sb = new StringBuilder();
            sb.append("throttle the click event, view id = ");
            sb.append(findViewIn.getId());
            Logger.d("AOP", sb.toString());
        } catch (Throwable th) {
            th.printStackTrace();
            Logger.d("AOP", th.getMessage());
            // Any failure during the checks falls back to running the click once.
            if (!proceeded) {
                doItemChildClick(throttledChildClickListener, adapter, view, position, joinPoint2);
            }
        }
    }

    public static final void doItemChildClick(ThrottledChildClickListener throttledChildClickListener, BaseQuickAdapter adapter, View view, int
            position, JoinPoint joinPoint) {
        // Only the adduser child reaches the fragment; clicks on other child ids are ignored.
        if (view.getId() == R.id.adduser) {
            throttledChildClickListener.fragment.onChildClick(view,position);
        }
    }
}
