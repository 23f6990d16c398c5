/*
 * After a global layout pass, sizes the wheel image to 40% of targetSize in width and keeps the
 * image's measured aspect ratio for the height.
 */
package app.wheel;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import in.inno.jasmin.widgets.wheel.WheelSurfView;

/**
 * 测量布局
 */
public class WheelSurfLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final WheelSurfView wheelSurfView;
    public final int targetSize;

    public WheelSurfLayoutListener(WheelSurfView wheelSurfView, int targetSize) {
        this.wheelSurfView = wheelSurfView;
        this.targetSize = targetSize;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void onGlobalLayout() {

        // Removed first so the sizing runs once; the setLayoutParams call below starts another
        // layout, which would otherwise call this method again.
        WheelSurfView.getWheelSurfImage(wheelSurfView).getViewTreeObserver().removeGlobalOnLayoutListener(this);

        float imageWidth = (float) WheelSurfView.getWheelSurfImage(wheelSurfView).getMeasuredWidth();

        float imageHeight = (float) WheelSurfView.getWheelSurfImage(wheelSurfView).getMeasuredHeight();

        //长宽保证等比例
        final double desired  = (float) targetSize * 0.4;
        // For example, targetSize 1000 and a measured 200 by 300 image give 400 wide by 600 high.
        // A measured width of 0 makes this value infinite or NaN before the int cast.
        final double desired2 = (float) targetSize * 0.4 * imageHeight / imageWidth;
        final ViewGroup.LayoutParams layoutParams = WheelSurfView.getWheelSurfImage(wheelSurfView).getLayoutParams();

        layoutParams.width  = (int) desired;
        layoutParams.height = (int) desired2;
        WheelSurfView.getWheelSurfImage(wheelSurfView).setLayoutParams(layoutParams);
    }
}
