/*
 * Handles taps on items in the premium plan list, throttled like the other click listeners.
 * onItemClick packs the adapter, the view and the boxed position into an AspectJ join point and
 * calls aroundItemClick, which asks SingleClickAspect whether the tap should go through. An
 * accepted tap reaches selectItem. selectItem moves the checked flag from the previous selection
 * to the tapped item, stores the new index in the activity, logs a per-position event and redraws
 * the list. The selected index and the item list live in the activity and are shared with the buy
 * listener, which purchases whichever item is selected.
 */
package app.premium.member;

import android.os.SystemClock;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import in.inno.jasmin.R;
import in.inno.jasmin.mvp.premium.PremiumMemberActivity;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import app.aop.SingleClick;
import app.aop.SingleClickAspect;
import app.analytics.AnalyticsManager;
import d.j.a.Logger;

public class PremiumItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final PremiumMemberActivity activity;

    public PremiumItemClickListener(PremiumMemberActivity activity) {
        this.activity = activity;
    }

    /**
     * Shared by all instances and filled once in the static block.
     */
    public static JoinPoint.StaticPart joinPointStaticPart;

    static {
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("PremiumMemberActivity.java", PremiumItemClickListener.class);
        joinPointStaticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onItemClick", "in.inno.jasmin.mvp.premium.PremiumMemberActivity$5", "com.chad.library.adapter.base.BaseQuickAdapter:android.view.View:int", "adapter:view:position", "", "void"), 196);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The int position is boxed because join point arguments are objects. findViewIn later
        // scans this array for a view.
        JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, new Object[]{adapter, view, Conversions.intObject(position)});
        PremiumItemClickListener.aroundItemClick(this, adapter, view, position, joinPoint, SingleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    // Throttles repeated clicks unless the method is exempt or the view cannot be found.
    public static final void aroundItemClick(PremiumItemClickListener shadow, BaseQuickAdapter adapter, View view, int position, JoinPoint joinPoint, SingleClickAspect singleClickAspect, ProceedingJoinPoint joinPoint2) {
        // With throttling off, the selection changes directly and no time is recorded.
        if (!SingleClickAspect.isEnabled(singleClickAspect)) {
            selectItem(shadow, adapter, view, position, joinPoint2);
            return;
        }

        // Keeps the catch block from selecting a second time when selectItem itself throws after
        // being called.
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
                    selectItem(shadow, adapter, view, position, joinPoint2);
                    return;
                }
            }
            // Timing is keyed on a View taken from the arguments. If none is found, the tap is not
            // throttled.
            View view2 = SingleClickAspect.findViewIn(singleClickAspect, joinPoint2.getArgs());
            if (view2 == null) {
                Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                selectItem(shadow, adapter, view, position, joinPoint2);
                return;
            }
            // A null tag means the first accepted tap on that view. The stored value is
            // elapsedRealtime in milliseconds.
            Long timeTag = (Long) view2.getTag(R.id.key_view_click_elapsed_realtime);
            if (timeTag == null) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                view2.setTag(R.id.key_view_click_elapsed_realtime, SystemClock.elapsedRealtime());
                proceeded = true;
                selectItem(shadow, adapter, view, position, joinPoint2);
                return;
            }
            // Example: a tap accepted at 3000 ms, then another at 3100 ms. The second proceeds
            // only if the aspect says the interval since 3000 has passed, and only then is the tag
            // moved to the new time.
            if (SingleClickAspect.checkIntervalElapsed(singleClickAspect, timeTag)) {
                Logger.d("AOP", "the click event time interval is legal, so proceed it");
                view2.setTag(R.id.key_view_click_elapsed_realtime, SystemClock.elapsedRealtime());
                proceeded = true;
                selectItem(shadow, adapter, view, position, joinPoint2);
                return;
            }
            // A dropped tap changes neither the selection nor the stored time.
            Logger.d("AOP", "throttle the click event, view id = " + view2.getId());
        } catch (Throwable e) {
            e.printStackTrace();
            Logger.d("AOP", e.getMessage());
            if (!proceeded) {
                selectItem(shadow, adapter, view, position, joinPoint2);
            }
        }
    }

    public static final void selectItem(PremiumItemClickListener shadow, BaseQuickAdapter adapter, View view, int position, JoinPoint joinPoint) {
        // Re-tapping the selected row, or tapping a position at or past the end of the list,
        // leaves the selection alone but still logs and redraws.
        if (PremiumMemberActivity.getSelectedIndex(shadow.activity) != position && position < PremiumMemberActivity.getItemList(shadow.activity).size()) {
            // Clears the old row before checking the new one, so the two rows do not both show as
            // checked.
            PremiumMemberActivity.getItemList(shadow.activity).get(PremiumMemberActivity.getSelectedIndex(shadow.activity)).isChecked = false; // deselect last

            PremiumMemberActivity.getItemList(shadow.activity).get(position).isChecked = true;
            PremiumMemberActivity.setSelectedIndex(shadow.activity, position);
        }
        // The position is appended to the event name, so tapping row 2 logs
        // premium_bottom_dialog_item_click_2.
        AnalyticsManager.getInstance().onEvent("premium_bottom_dialog_item_click_" + position);
        // A full refresh redraws both the previously checked row and the newly checked one.
        PremiumMemberActivity.getItemAdapter(shadow.activity).notifyDataSetChanged();
    }
}
