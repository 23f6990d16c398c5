/*
 * When the spin animation ends, reports the landed position to the wheel listener. Nothing is
 * reported if the listener or the codes array is null. In play mode 1 the report includes that
 * sector's code with all spaces removed; in any other mode the code is an empty string.
 */
package app.wheel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import in.inno.jasmin.widgets.wheel.WheelSurfPanView;

/**
 * 转盘动画结束监听
 */
public class WheelSurfPanEndListener extends AnimatorListenerAdapter {

    public final WheelSurfPanView wheelSurfPanView;
    public final int position;

    public WheelSurfPanEndListener(WheelSurfPanView wheelSurfPanView, int position) {
        this.wheelSurfPanView = wheelSurfPanView;
        this.position = position;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (WheelSurfPanView.getWheelListener(wheelSurfPanView) == null) {
            return;
        }
        if (WheelSurfPanView.getWheelCodes(wheelSurfPanView) == null) {
            return;
        }
        // Mode 1 maps position to a code index as (count - position + 1) % count: with 8 sectors,
        // position 1 reads index 0 and position 3 reads index 6. The codes array needs at least as
        // many entries as there are sectors.
        if (WheelSurfPanView.getPlayMode(wheelSurfPanView) == 1) {

            //记得数目要等于扇形扇数目
            String label = WheelSurfPanView.getWheelCodes(wheelSurfPanView)[
                    (WheelSurfPanView.getSectorCount(wheelSurfPanView) - position + 1) % WheelSurfPanView.getSectorCount(wheelSurfPanView)].trim().replaceAll(" ", "");

            // The raw position is reported, not the computed code index.
            WheelSurfPanView.getWheelListener(wheelSurfPanView).onSelected(position, label);

        } else {
            WheelSurfPanView.getWheelListener(wheelSurfPanView).onSelected(position, "");
        }
    }
}
