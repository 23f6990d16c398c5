/*
 * Animation listener that starts a one-second follow-up effect on the image when the watched
 * animation ends. The image shrinks from 120% to 100% about its center while fading from 30% to
 * full opacity, decelerating as it goes. The start and repeat callbacks do nothing.
 */
package app.ui.dialog;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

public final class ScaleFadeAnimationListener implements Animation.AnimationListener {

    public final ImageView imageView;

    public ScaleFadeAnimationListener(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {

        // Passing true makes the scale and alpha parts share the set's DecelerateInterpolator.
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.2f, 1.0f, 1.2f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.3f, 1.0f);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setDuration(1000);
        animationSet.setInterpolator(new DecelerateInterpolator());
        // With fillAfter false no transform remains once the effect ends; because it finishes at
        // scale 1 and alpha 1, the image looks the same either way.
        animationSet.setFillAfter(false);
        imageView.startAnimation(animationSet);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
