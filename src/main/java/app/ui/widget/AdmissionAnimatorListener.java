/*
 * Ties an animator's lifecycle to an SVipAdmissionView: when the animation starts, the view's snow
 * view starts, and when it ends, the whole admission view is removed from layout.
 */
package app.ui.widget;

import android.animation.Animator;
import android.view.View;

import in.inno.jasmin.widgets.SVipAdmissionView;

public class AdmissionAnimatorListener implements Animator.AnimatorListener {

    public final SVipAdmissionView admissionView;

    public AdmissionAnimatorListener(SVipAdmissionView admissionView) {
        this.admissionView = admissionView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // The snow view is reached through a static accessor on SVipAdmissionView and starts as
        // soon as the animation begins.
        SVipAdmissionView.getSnowView(admissionView).start();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // GONE rather than INVISIBLE, so the finished view takes no space in its parent.
        admissionView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

}
