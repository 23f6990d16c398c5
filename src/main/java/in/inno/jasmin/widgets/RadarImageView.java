package in.inno.jasmin.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Round avatar placed on the radar by RadarViewGroup: it sits at an angle and at a proportion of
 * the scan radius, and stays hidden until the sweep has passed it.
 */
public class RadarImageView extends CircleImageView {

    /**
     * Layout angle in degrees, 0 pointing right and growing clockwise.
     */
    public int angle;
    /**
     * Distance from the centre as a share of the scan radius.
     */
    public float proportion;
    public boolean sweep;
    public float disX;
    public float disY;

    public RadarImageView(Context context) {
        super(context);
    }

    public RadarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadarImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getAngle() {
        return angle;
    }

    public void setAngle(int angle) {
        this.angle = angle;
    }

    public float getProportion() {
        return proportion;
    }

    public void setProportion(float proportion) {
        this.proportion = proportion;
    }

    public boolean isSweep() {
        return sweep;
    }

    public void setIsSweep(boolean sweep) {
        this.sweep = sweep;
    }

    public float getDisX() {
        return disX;
    }

    public void setDisX(float disX) {
        this.disX = disX;
    }

    public float getDisY() {
        return disY;
    }

    public void setDisY(float disY) {
        this.disY = disY;
    }
}
