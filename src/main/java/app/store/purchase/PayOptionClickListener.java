/*
 * Handles a tap on an entry in the payment-option bottom sheet and routes the choice to a payment
 * route for the product. Each tap is first wrapped in an AspectJ join point and passed through
 * SingleClickAspect. That aspect may drop taps that repeat too quickly on the same view before
 * performItemClick runs. performItemClick closes the sheet and chooses the route from the tapped
 * PayInfo's url_type. The static join point is created at class load, before any tap can use it.
 */
package app.store.purchase;

import android.os.SystemClock;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.aop.SingleClick;
import app.aop.SingleClickAspect;

import d.j.a.Logger;

import in.inno.jasmin.R;
import in.inno.jasmin.model.PayInfo;
import in.inno.jasmin.mvp.store.StoreActivity;

import java.lang.reflect.Method;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class PayOptionClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final StoreActivity activity;
    /**
     * Holds PayInfo entries in adapter-position order; performItemClick casts the entry at the
     * tapped position to PayInfo.
     */
    public final List data;
    public final BottomSheetDialog dialog;
    /**
     * Product id passed to the Google Play, PayPal, Paytm and UPI routes; the pay-type dialog
     * route uses the activity's selected id instead.
     */
    public final String pid;

    public PayOptionClickListener(StoreActivity activity, List data, BottomSheetDialog dialog, String pid) {
        this.activity = activity;
        this.data = data;
        this.dialog = dialog;
        this.pid = pid;
    }

    static {
        // Runs when the class loads, so the static join point exists before onItemClick builds a
        // JoinPoint from it.
        initJoinPoints();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Boxes the int position so the join point's argument array carries all three click
        // arguments for the aspect to inspect.
        JoinPoint point = Factory.makeJP(joinPoint, this, this, new Object[]{adapter, view, Conversions.intObject(position)});
        // The same point is passed as both the plain join point and the proceeding join point that
        // the throttle logic reads.
        aroundItemClick( this,  adapter,  view,  position,  point,  SingleClickAspect.getInstance(),  (ProceedingJoinPoint) point);
    }

    public static JoinPoint.StaticPart joinPoint;

    public static void initJoinPoints() {
        Factory factory = new Factory("StoreActivity.java", PayOptionClickListener.class);
        // Records the click method signature (adapter, view, int, returning void), which the
        // throttle logic later reads back through getSignature.
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick", "in.inno.jasmin.mvp.store.StoreActivity$8", "com.chad.library.adapter.base.BaseQuickAdapter:android.view.View:int", "adapter:view:position", "", "void"), 520);
    }

    public static final void aroundItemClick(PayOptionClickListener __this, BaseQuickAdapter adapter, View view, int position, JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint joinPoint1) {

        // AOP 代码织入
        if (!SingleClickAspect.isEnabled(aspect)) {
            // With throttling disabled, every tap runs the click body at once.
            performItemClick(__this, adapter, view, position, joinPoint1);
            return;
        }

        // Tracks whether the click body has already run, so the catch block below never runs it a
        // second time.
        boolean proceeded = false;
        try {
            //获取签名
            Signature signature = joinPoint1.getSignature();
            if (signature instanceof MethodSignature) {
                MethodSignature methodSign = (MethodSignature) signature;

                // 获取方法
                Method method = methodSign.getMethod();
                // Methods annotated with SingleClick count as exempt and always run; a null method
                // counts as not exempt.
                boolean isExcept = method != null && method.isAnnotationPresent(SingleClick.class);
                Logger.d("AOP", "the click method is except=" + isExcept);
                if (isExcept) {
                    Logger.d("AOP", "the click method is except, so proceed it");
                    proceeded = true;
                    performItemClick(__this, adapter, view, position, joinPoint1);
                    return;
                }
            }

            // The aspect looks for a View among the arguments; if it finds none, the tap cannot be
            // throttled and simply runs.
            View fastClickView = SingleClickAspect.findViewIn(aspect, joinPoint1.getArgs());
            if (fastClickView == null) {
                Logger.d("AOP","unknown type method, so proceed it");
                proceeded = true;
                performItemClick(__this, adapter, view, position, joinPoint1);
                return;
            }

            // The last accepted tap time is stored on the view itself under the click_time tag, so
            // throttling applies per view.
            Long lastClickTime = (Long) fastClickView.getTag(R.id.click_time);
            if (lastClickTime == null) {
                // it's never clicked, so proceed it
                Logger.d("AOP", "the click event is first time, so proceed it");
                // elapsedRealtime keeps counting through device sleep and is unaffected by
                // wall-clock changes.
                fastClickView.setTag(R.id.click_time, SystemClock.elapsedRealtime());
                proceeded = true;
                performItemClick(__this, adapter, view, position, joinPoint1);
            } else {
                // it's not the first click
                boolean isLegalInterval = SingleClickAspect.checkIntervalElapsed(aspect, lastClickTime);
                // The aspect decides whether enough time has passed; an accepted tap restarts the
                // interval from now.
                if (isLegalInterval) {
                    Logger.d("AOP", "the click event time interval is legal, so proceed it");
                    fastClickView.setTag(R.id.click_time, SystemClock.elapsedRealtime());
                    proceeded = true;
                    performItemClick(__this, adapter, view, position, joinPoint1);
                    return;
                }

                Logger.d("AOP", "throttle the click event, view id = " + fastClickView.getId());
                // A tap inside the interval is dropped without updating the stored time, so the
                // interval still counts from the last accepted tap.
                return;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Logger.d("AOP", e.getMessage());
            // An error before the click body ran still lets the tap through; an error thrown by
            // the body itself is only logged.
            if (!proceeded) {
                performItemClick(__this, adapter, view, position, joinPoint1);
            }
        }
    }

    public static final void performItemClick(PayOptionClickListener __this, BaseQuickAdapter adapter, View view, int position, JoinPoint joinPoint) {
        // A position at or past the end of data is ignored, and the sheet stays open.
        if (position >= __this.data.size()) return;

        __this.dialog.dismiss();
        int type = ((PayInfo) __this.data.get(position)).url_type;
        // Types 0 through 4 select Google Play, the pay-type dialog, PayPal, Paytm and UPI; any
        // other value closes the sheet and does nothing more.
        if (type == 0) {
            StoreActivity.getPresenter(__this.activity).purchaseGooglePlay(__this.activity, __this.pid);
        } else if (type == 1) {
            StoreActivity.openPayTypeDialog(__this.activity, StoreActivity.getSelectedPid(__this.activity));
        } else if (type == 2) {
            StoreActivity.getPresenter(__this.activity).purchasePaypal(__this.pid);
        } else if (type == 3) {
            StoreActivity.getPresenter(__this.activity).purchasePaytm(__this.pid);
        } else if (type == 4) {
            StoreActivity.getPresenter(__this.activity).purchaseUpi(__this.pid);
        }
    }

}
