/*
 * Passes the end of a FrameSequenceDrawable's playback on to the finish listener registered on an
 * AnimatedImageView. When that view has no listener set, the finish is ignored.
 */
package app.ui.widget;

import android.support.rastermill.FrameSequenceDrawable;

import in.inno.jasmin.widgets.AnimatedImageView;

public class AnimatedImageFinishListener implements FrameSequenceDrawable.OnFinishedListener {

    public final AnimatedImageView animatedImageView;

    public AnimatedImageFinishListener(AnimatedImageView animatedImageView) {
        this.animatedImageView = animatedImageView;
    }

    @Override
    public void onFinished(FrameSequenceDrawable drawable) {
        if (AnimatedImageView.getFinishListener(animatedImageView) != null) {
            AnimatedImageView.getFinishListener(animatedImageView).onFinished();
        }
    }
}
