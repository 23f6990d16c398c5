/*
 * Passes a click on a grid cell through the SingleClickAspect throttle and, when the click is
 * accepted, tells GridRecommendAdapter to select that cell's position. onClick builds an AspectJ
 * join point from the static part prepared in the class initializer. It passes that join point and
 * the aspect singleton to aroundOnClick, which decides whether notifyItemClicked runs. The time of
 * the last accepted click is stored as a tag on the clicked view, so it outlives any single
 * listener instance.
 */
package app.ui.adapter;

import android.os.SystemClock;
import android.view.View;

import app.aop.SingleClick;
import app.aop.SingleClickAspect;

import d.j.a.Logger;

import in.inno.jasmin.R;
import in.inno.jasmin.ui.adapter.GridRecommendAdapter;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

public class GridItemClickListener implements View.OnClickListener {
    static {
        Factory factory = new Factory("GridRecommendAdapter.java", GridItemClickListener.class);
        // The signature built here is what pointCut.getSignature() returns in aroundOnClick, where
        // its method is checked for the SingleClick annotation.
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "in.inno.jasmin.ui.adapter.GridRecommendAdapter$1", "android.view.View", "v", "", "void"), 92);
    }
    public static JoinPoint.StaticPart joinPointStaticPart;
    public final GridRecommendAdapter adapter;
    public final int currentPosition;

    /**
     * The only effect is handing the stored position to setSelectedPosition; what selection does
     * is up to the adapter.
     */
    public static final void notifyItemClicked(final GridItemClickListener gridItemClickListener, View view, JoinPoint joinPoint) {
        gridItemClickListener.adapter.setSelectedPosition(gridItemClickListener.currentPosition);
    }

    // Lets the click through unless it comes again within the aspect's interval on the same view.
    public static final void aroundOnClick(final GridItemClickListener gridItemClickListener, final View view, JoinPoint joinPoint, SingleClickAspect singleClickAspect, ProceedingJoinPoint pointCut) {
        // With the aspect disabled, the cell is selected at once: no timing check is made and no
        // tag is written.
        if (!SingleClickAspect.isEnabled(singleClickAspect)) {
            notifyItemClicked(gridItemClickListener, view, pointCut);
            return;
        }
        // Set just before each call to notifyItemClicked inside the try block.
        boolean proceeded = false;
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
                    proceeded = true;
                    notifyItemClicked(gridItemClickListener, view, pointCut);
                    return;
                }
            }
            // Searches the join point arguments, which here hold only the clicked view; when no
            // view is found, the click is delivered unthrottled.
            View findViewInMultipleViews = SingleClickAspect.findViewIn(singleClickAspect, pointCut.getArgs());
            if (findViewInMultipleViews == null) {
                Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                notifyItemClicked(gridItemClickListener, view, pointCut);
                return;
            }
            // The tag holds the elapsedRealtime milliseconds of the last accepted click. A
            // non-Long value here throws ClassCastException, and the catch block then performs the
            // selection.
            Long timeStampTag = (Long) findViewInMultipleViews.getTag(R.string.last_click_time);
            if (timeStampTag == null) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                findViewInMultipleViews.setTag(R.string.last_click_time, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                notifyItemClicked(gridItemClickListener, view, pointCut);
            } else if (SingleClickAspect.checkIntervalElapsed(singleClickAspect, timeStampTag.longValue())) {
                Logger.d("AOP", "the click event time interval is legal, so proceed it");
                findViewInMultipleViews.setTag(R.string.last_click_time, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                notifyItemClicked(gridItemClickListener, view, pointCut);
            } else {
                Logger.d("AOP", "throttle the click event, view id = " + findViewInMultipleViews.getId());
            }
        } catch (Throwable throwable) {
            // Any failure in the checks delivers the click anyway. An exception from
            // notifyItemClicked itself also lands here, but it does not run a second time.
            throwable.printStackTrace();
            Logger.d("AOP", throwable.getMessage());
            if (!proceeded) {
                notifyItemClicked(gridItemClickListener, view, pointCut);
            }
        }
    }

    /**
     * The position is fixed when the listener is created, so a listener must be made for each cell
     * position it serves.
     */
    public GridItemClickListener(GridRecommendAdapter adapter, int i) {
        this.adapter = adapter;
        this.currentPosition = i;
    }

    @Override
    public void onClick(View view) {
        // The join point carries this listener as both this and target, with the view as its only
        // argument, which is what findViewIn searches.
        JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, view);
        GridItemClickListener.aroundOnClick(this, view, joinPoint, SingleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }
}
