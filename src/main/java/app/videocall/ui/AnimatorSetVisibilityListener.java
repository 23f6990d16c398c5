package app.videocall.ui;

import android.animation.Animator;
import android.view.View;

/**
 * Shows a sliding tip while it slides in and out, and hides it afterwards.
 */
public class AnimatorSetVisibilityListener implements Animator.AnimatorListener {
    public final BaseVideoChatActivity activity;
    public final View view;

    public AnimatorSetVisibilityListener(BaseVideoChatActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        view.setVisibility(View.INVISIBLE);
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
