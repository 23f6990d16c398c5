package app.core.common.widget;

import android.animation.ValueAnimator;

import in.inno.jasmin.widgets.RadarViewGroup;

/**
 * Follows the scan rotation: each frame stores the current angle on the radar and lets it pulse
 * the avatars the sweep has reached.
 */
public class ScanUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final RadarViewGroup radarView;

    public ScanUpdateListener(RadarViewGroup radarView) {
        this.radarView = radarView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float angle = (Float) animation.getAnimatedValue();
        RadarViewGroup.setCurrentAngle(radarView, angle);
        RadarViewGroup.onScanAngle(radarView, angle);
    }
}
