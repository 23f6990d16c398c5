package app.chat.listener;

import android.animation.Animator;

import in.inno.jasmin.mvp.chat.ChatActivity;

/**
 * Vertical half of the combo pulse; GiftPulseListener counts the repeats on the horizontal half.
 */
public class GiftScaleListener implements Animator.AnimatorListener {
    public final ChatActivity activity;

    public GiftScaleListener(ChatActivity chatAct) {
        activity = chatAct;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // no op
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Resets the scale so the combo layout is not left at a partial pulse height.
        activity.comboLayout.setScaleY(1.0f);
        activity.comboLayout.requestLayout();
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
