/*
 * Handles a purchase click for the current video: the user either buys it with gold or is sent to
 * the store, once the click passes the package's shared throttle. onClick packs the click into an
 * AspectJ join point and gives it to guardedOnClick with SingleClickAspect's instance.
 * guardedOnClick checks the enable switch, the SingleClick annotation and the view's last accepted
 * click time before calling purchaseVideo.
 */
package app.home;

import android.os.SystemClock;
import android.view.View;

import app.aop.SingleClick;
import app.aop.SingleClickAspect;
import app.account.UserManager;
import app.analytics.AnalyticsManager;

import d.j.a.Logger;

import in.inno.jasmin.login.LoginManager;
import in.inno.jasmin.mvp.home.VideoPlayActivity;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

public class PurchaseClickListener implements View.OnClickListener {
    public final VideoPlayActivity activity;

    public PurchaseClickListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    public static final void purchaseVideo(PurchaseClickListener inst, View view, JoinPoint jp) {
        // Logged before the balance check, so both the buy branch and the store branch count as
        // one click event.
        AnalyticsManager.getInstance().onEvent("private_video_play_click");

        // The balance must reach the price, ties included: with 50 gold and a price of 50 the
        // presenter buys the video. The video info is read here without a null check, so it must
        // be set before this runs.
        if (UserManager.getManager().getGold() >= VideoPlayActivity.getVideoInfo(inst.activity).price) {
            VideoPlayActivity.getPresenter(inst.activity).buyVideo(VideoPlayActivity.getVideoInfo(inst.activity).aid, VideoPlayActivity.getVideoId(inst.activity));
        } else {
            // When there is not enough gold, the user is sent to the store instead of a purchase
            // being attempted.
            LoginManager.getInstance().toStore(inst.activity);
        }
    }

    // Throttles repeated clicks before running the click body.
    public static final void guardedOnClick(PurchaseClickListener inst, View view, JoinPoint jp, SingleClickAspect aspect, ProceedingJoinPoint anchor) {
        if (!SingleClickAspect.isEnabled(aspect)) {
            purchaseVideo(inst, view, anchor);
            return;
        }

        // Keeps a buy request from being attempted twice: once the body has started, a throwable
        // from it is only logged.
        boolean proceeded = false;
        try {
            boolean isExcept = false;
            Signature signature = anchor.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                if (method != null) {
                    isExcept = method.isAnnotationPresent(SingleClick.class);
                }

                Logger.d("AOP", "the click method is except=" + isExcept);
                if (isExcept) {
                    Logger.d("AOP", "the click method is except, so proceed it");
                    proceeded = true;
                    purchaseVideo(inst, view, anchor);
                    return;
                }
            }

            // This is null when no View is among the arguments; the purchase then goes through
            // unthrottled.
            View targetView = SingleClickAspect.findViewIn(aspect, anchor.getArgs());
            if (targetView == null) {
                Logger.d("AOP", "unknown type method, so proceed it");
                proceeded = true;
                purchaseVideo(inst, view, anchor);
                return;
            }

            // The view tag holds the time of the last accepted click.
            Long lastClickTime = (Long) targetView.getTag(com.trello.rxlifecycle.R.id.tag_single_click_aspect);
            // The first click on a view stores elapsedRealtime and proceeds, so a button that has
            // never been clicked is not blocked.
            if (lastClickTime == null) {
                Logger.d("AOP", "the click event is first time, so proceed it");
                targetView.setTag(com.trello.rxlifecycle.R.id.tag_single_click_aspect, SystemClock.elapsedRealtime());
                proceeded = true;
                purchaseVideo(inst, view, anchor);
            } else {
                if (SingleClickAspect.checkIntervalElapsed(aspect, lastClickTime)) {
                    Logger.d("AOP", "the click event time interval is legal, so proceed it");
                    targetView.setTag(com.trello.rxlifecycle.R.id.tag_single_click_aspect, SystemClock.elapsedRealtime());
                    proceeded = true;
                    purchaseVideo(inst, view, anchor);
                } else {
                    // Dropped clicks send no buy request and leave the stored timestamp untouched.
                    Logger.d("AOP", "throttle the click event, view id = " + targetView.getId());
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            Logger.d("AOP", throwable.getMessage());
            if (!proceeded) {
                purchaseVideo(inst, view, anchor);
            }
        }
    }

    static {
        initJoinPoints();
    }

    @Override
    public void onClick(View view) {
        JoinPoint clickPoint = Factory.makeJP(PurchaseClickListener.clickPoint, this, this, view);
        PurchaseClickListener.guardedOnClick(this, view, clickPoint, SingleClickAspect.getInstance(), (ProceedingJoinPoint) clickPoint);
    }

    public static JoinPoint.StaticPart clickPoint;

    public static void initJoinPoints() {
        Factory factory = new Factory("VideoPlayActivity.java", PurchaseClickListener.class);
        // Built once at class initialization, since makeJP in onClick needs this static part on
        // every call.
        PurchaseClickListener.clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "in.inno.jasmin.mvp.home.VideoPlayActivity$8", "android.view.View", "view", "", "void"), 176);
    }
}
