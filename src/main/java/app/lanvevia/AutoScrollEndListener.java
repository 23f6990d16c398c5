/*
 * Clears the view's scroll-animating flag when an automatic scroll animation ends, then tells the
 * view's scroll listener, if one is set, that scrolling has finished.
 */
package app.lanvevia;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import in.inno.jasmin.widgets.lanvevia.LanveViaView;

/**
 * 滚动动画结束监听
 */
public class AutoScrollEndListener extends AnimatorListenerAdapter {

    public final LanveViaView lanveViaView;

    public AutoScrollEndListener(LanveViaView lanveViaView) {
        this.lanveViaView = lanveViaView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Cleared before the callback, so the listener runs with the flag already off.
        LanveViaView.setScrollAnimating(lanveViaView, false);
        if (LanveViaView.getScrollListener(lanveViaView) != null) {
            LanveViaView.getScrollListener(lanveViaView).onScrollFinished();
        }
    }
}
