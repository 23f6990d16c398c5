/*
 * Forwards each frame of an automatic scroll animation to the view, passing the animator's current
 * integer value, the fixed end value and the elapsed time fraction.
 */
package app.lanvevia;

import android.animation.ValueAnimator;

import in.inno.jasmin.widgets.lanvevia.LanveViaView;

/**
 * 滚动动画更新
 */
public class AutoScrollUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final LanveViaView lanveViaView;
    public final int endValue;

    public AutoScrollUpdateListener(LanveViaView lanveViaView, int endValue) {
        this.lanveViaView = lanveViaView;
        this.endValue = endValue;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Raw play time over duration, so the interpolator is not applied and nothing clamps it:
        // 150 ms into a 300 ms animation gives 0.5.
        float fraction = animation.getCurrentPlayTime() * 1.0F / animation.getDuration();
        // The cast requires an animator built from int values.
        LanveViaView.onAnimatedScroll(lanveViaView, (Integer) animation.getAnimatedValue(), endValue, fraction);
    }
}
