/*
 * Eases a wheel spin along a half-cosine curve and stores each interpolated value in the first
 * slot of the shared values array, so that array needs at least one slot.
 */
package app.wheel;

import android.animation.TimeInterpolator;

import in.inno.jasmin.widgets.wheel.WheelSurfPanView;

/**
 * 转盘动画插值器
 */
public class WheelInterpolator implements TimeInterpolator {

    public final WheelSurfPanView wheelSurfPanView;
    public final float[] values;

    public WheelInterpolator(WheelSurfPanView wheelSurfPanView, float[] values) {
        this.wheelSurfPanView = wheelSurfPanView;
        this.values = values;
    }

    @Override
    public float getInterpolation(float input) {
        // The shift maps input 0..1 onto cosine over pi..2pi: 0 gives 0, 0.5 gives 0.5 and 1 gives
        // 1.
        input = input + 1;
        double cos = Math.cos(input * Math.PI);
        values[0] = (float) (cos/2) + 0.5f;
        return values[0];
    }
}
