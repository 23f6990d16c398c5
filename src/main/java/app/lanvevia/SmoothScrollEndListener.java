/*
 * At the end of a smooth scroll animation, clears the view's scroll-animating flag and then passes
 * the end to the view's scroll-end handling, along with whether a change should be notified.
 */
package app.lanvevia;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import in.inno.jasmin.widgets.lanvevia.LanveViaView;

/**
 * 平滑滚动动画结束监听
 */
public class SmoothScrollEndListener extends AnimatorListenerAdapter {

    public final LanveViaView lanveViaView;
    /**
     * Fixed for the animation at construction and handed unchanged to onScrollEnd.
     */
    public final boolean notifyChange;

    public SmoothScrollEndListener(LanveViaView lanveViaView, boolean notifyChange) {
        this.lanveViaView = lanveViaView;
        this.notifyChange = notifyChange;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        LanveViaView.setScrollAnimating(lanveViaView, false);
        LanveViaView.onScrollEnd(lanveViaView, notifyChange);
    }
}
