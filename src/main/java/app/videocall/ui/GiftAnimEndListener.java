package app.videocall.ui;

import android.animation.Animator;
import android.view.View;

import app.videocall.gift.cache.CachePaths;

import in.inno.jasmin.model.ReceiveGiftPushModel;

import java.io.File;

/**
 * Shows the gift banner for its animation, restores it afterwards and queues the gift's own
 * animation from the gift cache.
 */
public class GiftAnimEndListener implements Animator.AnimatorListener {
    public final BaseVideoChatActivity activity;
    public final ReceiveGiftPushModel info;

    public GiftAnimEndListener(BaseVideoChatActivity activity, ReceiveGiftPushModel info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        if (activity.layoutGiftBanner.getVisibility() != View.VISIBLE) {
            activity.layoutGiftBanner.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        activity.layoutGiftCount.requestLayout();
        // Alpha goes back to fully opaque, so the next gift starts visible.
        activity.layoutGiftBanner.setAlpha(1.0f);
        BaseVideoChatActivity.queueGiftFile(activity, new File(CachePaths.getGiftPath(info.giftid, info.gname)));
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // no op
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        // no op
    }
}
