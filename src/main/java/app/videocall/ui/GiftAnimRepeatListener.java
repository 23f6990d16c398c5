package app.videocall.ui;

import android.animation.Animator;

import in.inno.jasmin.model.ReceiveGiftPushModel;

/**
 * Counts the repeats of the count pulse for one gift, showing the count so far.
 */
public class GiftAnimRepeatListener implements Animator.AnimatorListener {
    public final BaseVideoChatActivity activity;
    public final ReceiveGiftPushModel info;
    public final boolean cached;
    public int repeatIndex;

    public GiftAnimRepeatListener(BaseVideoChatActivity activity, ReceiveGiftPushModel info, boolean cached) {
        this.activity = activity;
        this.info = info;
        this.cached = cached;
        // The first repeat shows 2, and each later repeat one more.
        this.repeatIndex = 2;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // no op
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Resets the scale so the count is not left at a partial pulse size.
        activity.layoutGiftCount.setScaleX(1.0f);
        activity.layoutGiftCount.requestLayout();
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // no op
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        BaseVideoChatActivity.updateDigits(activity, repeatIndex, info.giftid, cached);
        repeatIndex++;
    }
}
