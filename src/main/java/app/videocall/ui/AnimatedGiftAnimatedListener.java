package app.videocall.ui;

import android.view.View;

import in.inno.jasmin.widgets.AnimatedImageView;

import java.io.File;

/**
 * When a gift animation ends, hides it and plays the next queued one.
 */
public class AnimatedGiftAnimatedListener implements AnimatedImageView.OnFinishedListener {
    public final BaseVideoChatActivity activity;

    public AnimatedGiftAnimatedListener(BaseVideoChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        activity.animatedGiftView.clearAnimation();
        activity.animatedGiftView.setVisibility(View.INVISIBLE);
        // Index 0 is the animation that just finished. It is removed only after playback, and the
        // new head is shown if one remains.
        if (BaseVideoChatActivity.getPendingFiles(activity).isEmpty()) {
            return;
        }
        BaseVideoChatActivity.getPendingFiles(activity).remove(0);
        if (BaseVideoChatActivity.getPendingFiles(activity).isEmpty()) {
            return;
        }
        BaseVideoChatActivity.showGiftAnimation(activity, (File) BaseVideoChatActivity.getPendingFiles(activity).get(0));
    }
}
