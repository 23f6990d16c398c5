package in.inno.jasmin.widgets;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Heart image that beats: it grows and shrinks without end once attached, and restartAnimation
 * starts the beat again from the beginning.
 */
public class HeartImageView extends AppCompatImageView {

    public AnimatorSet beatAnimator;

    public HeartImageView(Context context) {
        super(context);
    }

    public HeartImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeartImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void restartAnimation() {
        if (beatAnimator != null) {
            beatAnimator.cancel();
        }
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(this, "scaleX", 1.0f, 1.2f, 1.0f);
        scaleX.setRepeatCount(ValueAnimator.INFINITE);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(this, "scaleY", 1.0f, 1.2f, 1.0f);
        scaleY.setRepeatCount(ValueAnimator.INFINITE);
        beatAnimator = new AnimatorSet();
        beatAnimator.playTogether(scaleX, scaleY);
        beatAnimator.setDuration(800);
        beatAnimator.start();
    }

    /**
     * Starts the beat again (the player listener calls this when a video ends).
     */
    public void start() {
        restartAnimation();
    }

    /**
     * Stops the beat (when a video starts playing or the call guide is tapped).
     */
    public void stop() {
        if (beatAnimator != null) {
            beatAnimator.cancel();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartAnimation();
    }

    @Override
    public void onDetachedFromWindow() {
        if (beatAnimator != null) {
            beatAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
