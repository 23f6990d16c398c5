package app.videocall.ui;

import android.animation.Animator;

/**
 * Vertical half of the count pulse; GiftAnimRepeatListener counts the repeats on the horizontal
 * half.
 */
public class GiftScaleListener implements Animator.AnimatorListener {
    public final BaseVideoChatActivity activity;

    public GiftScaleListener(BaseVideoChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // no op
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Resets the scale so the count is not left at a partial pulse height.
        activity.layoutGiftCount.setScaleY(1.0f);
        activity.layoutGiftCount.requestLayout();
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
