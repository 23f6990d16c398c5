package app.core.common.widget;

import android.animation.Animator;

import java.util.List;

import in.inno.jasmin.widgets.RadarImageView;
import in.inno.jasmin.widgets.RadarViewGroup;

/**
 * Starts a new round on every turn of the scan: the turn is counted, the avatars are hidden
 * again and get new places, and the sweep reveals them anew. Stopping is left to stopScan.
 */
public class ScanAnimatorListener implements Animator.AnimatorListener {

    public final RadarViewGroup radarView;

    public ScanAnimatorListener(RadarViewGroup radarView) {
        this.radarView = radarView;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        RadarViewGroup.incrementScanCount(radarView);
        List radarViews = RadarViewGroup.getRadarViews(radarView);
        for (Object view : radarViews) {
            ((RadarImageView) view).setIsSweep(false);
        }
        RadarViewGroup.setSweepView(radarView, null);
        radarView.randomizeRadarViews();
        radarView.requestLayout();
    }
}
