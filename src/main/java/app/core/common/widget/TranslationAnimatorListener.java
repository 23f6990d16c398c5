package app.core.common.widget;

import android.animation.Animator;
import android.view.View;

import in.inno.jasmin.widgets.SVipAdmissionView;

/**
 * Shows the admission view and its badge when the drop-in begins. AdmissionAnimatorListener hides
 * the view at the end of each run, so every showAdmission needs it visible again.
 */
public class TranslationAnimatorListener implements Animator.AnimatorListener {

    public final SVipAdmissionView admissionView;

    public TranslationAnimatorListener(SVipAdmissionView admissionView) {
        this.admissionView = admissionView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        SVipAdmissionView.getInflatedRoot(admissionView).setVisibility(View.VISIBLE);
        SVipAdmissionView.getBadgeView(admissionView).setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
