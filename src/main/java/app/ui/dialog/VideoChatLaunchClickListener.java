/*
 * Opens a separate app identified by a fixed package name. When the package manager gives no
 * launch intent, it falls back to PackageUtils.openInMarket with the same name. onClick builds a
 * join point from the static part made at class load and calls aroundClick. aroundClick either
 * runs openVideoChatApp or drops a repeat click. Repeats are detected from the elapsedRealtime
 * stamp of the last accepted click, kept in a tag on the clicked view.
 */
package app.ui.dialog;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.aop.SingleClick;
import app.aop.SingleClickAspect;
import app.util.PackageUtils;
import d.j.a.Logger;

import in.inno.jasmin.R;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

public final class VideoChatLaunchClickListener implements View.OnClickListener {

    /**
     * Filled by the static block before first use; shared by all instances.
     */
    public static JoinPoint.StaticPart onClickStaticPart;

    static {
        initJoinPoints();
    }

    /**
     * Supplies both the package manager lookup and the activity start.
     */
    public final FragmentActivity context;

    public VideoChatLaunchClickListener(FragmentActivity context) {
        this.context = context;
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("DialogFactory.java", VideoChatLaunchClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "in.inno.jasmin.widgets.dialog.DialogFactory$58", "android.view.View", "v", "", "void"),
                1479);
    }

    public static final void openVideoChatApp(VideoChatLaunchClickListener videoChatLaunchClickListener, View view, JoinPoint joinPoint) {
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity, which selects the fallback branch.
        Intent intent = videoChatLaunchClickListener.context.getPackageManager().getLaunchIntentForPackage("com.chacha.videochat");
        if (intent != null) {
            videoChatLaunchClickListener.context.startActivity(intent);
        } else {
            // The same package name as the lookup is passed here, so the two strings must stay in
            // sync.
            PackageUtils.openInMarket(videoChatLaunchClickListener.context, "com.chacha.videochat");
        }
    }

    // Runs the click body unless the same view was clicked again within the throttle interval.
    public static final void aroundClick(VideoChatLaunchClickListener videoChatLaunchClickListener, View v, JoinPoint thisJoinPoint, SingleClickAspect singleClickAspect, ProceedingJoinPoint proceedingJoinPoint) {
        boolean isExcept = false;
        // With the aspect off, it launches on every click with no exception handling.
        if (!SingleClickAspect.isEnabled(singleClickAspect)) {
            openVideoChatApp(videoChatLaunchClickListener, v, proceedingJoinPoint);
            return;
        }
        // Keeps the catch block from launching a second time when the launch itself threw.
        boolean proceeded = false;
        try {
            Signature signature = proceedingJoinPoint.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                // An annotated resolved method is launched immediately, without a stamp.
                if (method != null && method.isAnnotationPresent(SingleClick.class)) {
                    isExcept = true;
                }
                Logger.d("AOP", "the click method is except=" + isExcept);
                if (isExcept) {
                    Logger.d("AOP", "the click method is except, so proceed it");
                    proceeded = true;
                    openVideoChatApp(videoChatLaunchClickListener, v, proceedingJoinPoint);
                    return;
                }
            }
            View clickedView = SingleClickAspect.findViewIn(singleClickAspect, proceedingJoinPoint.getArgs());
            // No view among the arguments, so it launches without throttling.
            if (clickedView == null) {
                Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                openVideoChatApp(videoChatLaunchClickListener, v, proceedingJoinPoint);
                return;
            }
            // Null before the first accepted click. A tag of another type throws on the cast, and
            // the catch block then launches.
            Long lastClickTimestamp = (Long) clickedView.getTag(R.id.single_click_aspect_tag);
            if (lastClickTimestamp == null) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                clickedView.setTag(R.id.single_click_aspect_tag, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                openVideoChatApp(videoChatLaunchClickListener, v, proceedingJoinPoint);
            } else if (SingleClickAspect.checkIntervalElapsed(singleClickAspect, lastClickTimestamp.longValue())) {
                Logger.d("AOP", "the click event time interval is legal, so proceed it");
                // Restamped only on accepted clicks, so the interval is always measured from the
                // last launch attempt that was let through.
                clickedView.setTag(R.id.single_click_aspect_tag, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                openVideoChatApp(videoChatLaunchClickListener, v, proceedingJoinPoint);
            } else {
                // Throttled click: no launch, no fallback, and the stamp is unchanged.
                Logger.d("AOP", "throttle the click event, view id = " + clickedView.getId());
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            Logger.d("AOP", throwable.getMessage());
            if (!proceeded) {
                openVideoChatApp(videoChatLaunchClickListener, v, proceedingJoinPoint);
            }
        }
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        // Per-click join point with this listener as this and target and the view as its only
        // argument.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
        aroundClick(this, view, joinPoint, SingleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }
}
