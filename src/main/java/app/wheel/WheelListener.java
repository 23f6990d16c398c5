/*
 * Callbacks from the wheel views: each spin animation frame, taps on the wheel image, and the
 * chosen sector's position and code.
 */
package app.wheel;

import android.animation.ValueAnimator;
import android.widget.ImageView;

/**
 * 转盘回调
 */
public interface WheelListener {

    void onAnimate(ValueAnimator animation);

    void onImageClick(ImageView imageView);

    void onSelected(int position, String code);
}
