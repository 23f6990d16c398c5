/*
 * Relays every frame of the wheel pan's spin animation to the wheel listener's onAnimate when a
 * listener is set; otherwise the frame is dropped.
 */
package app.wheel;

import android.animation.ValueAnimator;

import in.inno.jasmin.widgets.wheel.WheelSurfPanView;

/**
 * 动画更新
 */
public class WheelSurfPanAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    public final WheelSurfPanView wheelSurfPanView;

    public WheelSurfPanAnimationListener(WheelSurfPanView wheelSurfPanView) {
        this.wheelSurfPanView = wheelSurfPanView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The listener is read again on each frame, so setting or clearing it during a spin takes
        // effect at the next frame.
        if (WheelSurfPanView.getWheelListener(wheelSurfPanView) != null) {
            WheelSurfPanView.getWheelListener(wheelSurfPanView).onAnimate(animation);
        }
    }
}
