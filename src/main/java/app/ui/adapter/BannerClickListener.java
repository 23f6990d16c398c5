/*
 * Forwards clicks on a banner page to the item listener held by its BannerPagerAdapter, along with
 * the page position, but only after a click-throttle check through SingleClickAspect. onClick
 * builds an AspectJ join point from the static part prepared in the class initializer. It then
 * hands that join point and the aspect singleton to aroundOnClick, which decides whether
 * dispatchBannerClick runs. The time of the last accepted click is kept as a tag on the clicked
 * view, not in this object. So it survives when getView replaces the listener on that view.
 */
package app.ui.adapter;

import android.os.SystemClock;
import android.view.View;

import app.aop.SingleClick;
import app.aop.SingleClickAspect;

import d.j.a.Logger;

import in.inno.jasmin.R;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

public class BannerClickListener implements View.OnClickListener {
    static {
        // The signature built here is what pointCut.getSignature() returns in aroundOnClick, where
        // its method is checked for the SingleClick annotation.
        Factory factory = new Factory("HomeBannerAdapter.java", BannerClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "in.inno.jasmin.ui.adapter.HomeBannerAdapter$1", "android.view.View", "view", "", "void"), 88);
    }

    public static JoinPoint.StaticPart joinPointStaticPart;
    public final BannerPagerAdapter adapter;
    public final int position;

    /**
     * The click reaches the adapter's listener only when one has been set through setListener;
     * with none, the click is dropped without any error.
     */
    public static final void dispatchBannerClick(BannerClickListener bannerClickListener, View view, JoinPoint joinPoint) {
        if (BannerPagerAdapter.getListener(bannerClickListener.adapter) != null) {
            BannerPagerAdapter.getListener(bannerClickListener.adapter).onItemClick(view, bannerClickListener.position);
        }
    }

    // Lets the click through unless it comes again within the aspect's interval on the same view.
    public static final void aroundOnClick(final BannerClickListener bannerClickListener, final View view, JoinPoint joinPoint, SingleClickAspect singleClickAspect, ProceedingJoinPoint pointCut) {
        // With the aspect disabled, the click goes straight through: no timing check is made and
        // no tag is written.
        if (!SingleClickAspect.isEnabled(singleClickAspect)) {
            dispatchBannerClick(bannerClickListener, view, pointCut);
            return;
        }
        // Set just before each call to dispatchBannerClick inside the try block.
        boolean dispatched = false;
        try {
            Signature signature = pointCut.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                // A SingleClick annotation on the method exempts the click from throttling, so it
                // is delivered without reading or writing the time tag.
                boolean isExceptMethod = method != null && method.isAnnotationPresent(SingleClick.class);
                Logger.d("AOP", "the click method is except=" + isExceptMethod);
                if (isExceptMethod) {
                    Logger.d("AOP", "the click method is except, so proceed it");
                    dispatched = true;
                    dispatchBannerClick(bannerClickListener, view, pointCut);
                    return;
                }
            }
            // Searches the join point arguments, which here hold only the clicked view; when no
            // view is found, the click is delivered unthrottled.
            View findViewInMultipleViews = SingleClickAspect.findViewIn(singleClickAspect, pointCut.getArgs());
            if (findViewInMultipleViews == null) {
                Logger.d("AOP", "unknown type method, so proceed it");
                dispatched = true;
                dispatchBannerClick(bannerClickListener, view, pointCut);
                return;
            }
            // The tag holds the elapsedRealtime milliseconds of the last accepted click. A
            // non-Long value under this key throws ClassCastException before dispatch, and the
            // catch block then forwards the click.
            Long timeStampTag = (Long) findViewInMultipleViews.getTag(R.string.last_click_time);
            if (timeStampTag == null) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                findViewInMultipleViews.setTag(R.string.last_click_time, Long.valueOf(SystemClock.elapsedRealtime()));
                dispatched = true;
                dispatchBannerClick(bannerClickListener, view, pointCut);
            } else if (SingleClickAspect.checkIntervalElapsed(singleClickAspect, timeStampTag.longValue())) {
                Logger.d("AOP", "the click event time interval is legal, so proceed it");
                findViewInMultipleViews.setTag(R.string.last_click_time, Long.valueOf(SystemClock.elapsedRealtime()));
                dispatched = true;
                dispatchBannerClick(bannerClickListener, view, pointCut);
            } else {
                Logger.d("AOP", "throttle the click event, view id = " + findViewInMultipleViews.getId());
            }
        } catch (Throwable throwable) {
            // Errors in the checks still forward the click. An exception from the listener itself
            // is passed on to the caller.
            if (dispatched) {
                throw throwable;
            }
            throwable.printStackTrace();
            Logger.d("AOP", throwable.getMessage());
            dispatchBannerClick(bannerClickListener, view, pointCut);
        }
    }

    /**
     * The position is fixed when the listener is created; getView makes a new listener on every
     * bind, so it matches the page being shown.
     */
    public BannerClickListener(BannerPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The join point carries this listener as both this and target, with the view as its only
        // argument, which is what findViewIn searches.
        JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, view);
        BannerClickListener.aroundOnClick(this, view, joinPoint, SingleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }
}
