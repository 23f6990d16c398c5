/*
 * Runnable that is posted to a popup's content view and plays a circular reveal centered on the
 * anchor. It converts the anchor's center into the content view's coordinates using both views'
 * screen locations. It then picks a radius that reaches the farthest corner and runs a 500 ms
 * reveal, but only while the content is still attached.
 */
package app.ui.dialog;

import android.animation.Animator;
import android.view.View;
import android.view.ViewAnimationUtils;

public class CircularRevealRunnable implements Runnable {

    public final RevealPopupWindow revealPopup;
    public final View contentView;
    public final View anchor;

    public CircularRevealRunnable(RevealPopupWindow revealPopup, View contentView, View anchor) {
        this.revealPopup = revealPopup;
        this.contentView = contentView;
        this.anchor = anchor;
    }

    @Override
    public void run() {
        int[] popupLocation = new int[2];
        int[] anchorLocation = new int[2];
        contentView.getLocationOnScreen(popupLocation);
        anchor.getLocationOnScreen(anchorLocation);
        int centerX = anchorLocation[0] - popupLocation[0] + anchor.getWidth() / 2;
        int centerY = anchorLocation[1] - popupLocation[1] + anchor.getHeight() / 2;

        contentView.measure(View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED);
        // The radius reaches the farthest corner: a center at (30, 20) in a 200×100 view gives
        // hypot(170, 80) ≈ 187.9.
        float radius = (float) Math.hypot(
                Math.max(centerX, contentView.getMeasuredWidth() - centerX),
                Math.max(centerY, contentView.getMeasuredHeight() - centerY));

        // This skips the reveal when the popup was dismissed before the posted task ran, because a
        // circular reveal requires an attached view.
        if (contentView.isAttachedToWindow()) {
            Animator anim = ViewAnimationUtils.createCircularReveal(
                    contentView, centerX, centerY, 0f, radius);
            anim.setDuration(500L);
            anim.start();
        }
    }
}
