/*
 * Per-frame update for smooth scroll animations, with the same body as the auto-scroll update
 * listener: the animated integer, the end value and the elapsed fraction go to the view.
 */
package app.lanvevia;

import android.animation.ValueAnimator;

import in.inno.jasmin.widgets.lanvevia.LanveViaView;

/**
 * 平滑滚动动画更新
 */
public class SmoothScrollUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final LanveViaView lanveViaView;
    public final int endValue;

    public SmoothScrollUpdateListener(LanveViaView lanveViaView, int endValue) {
        this.lanveViaView = lanveViaView;
        this.endValue = endValue;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // For example, 100 ms into a 400 ms animation gives 0.25. A zero duration gives Infinity
        // or NaN, not an exception.
        float fraction = animation.getCurrentPlayTime() * 1.0F / animation.getDuration();
        LanveViaView.onAnimatedScroll(lanveViaView, (Integer) animation.getAnimatedValue(), endValue, fraction);
    }
}
