/*
 * Connects the wheel widget's events to SignInActivity. Tapping the wheel image starts a lottery.
 * When the wheel stops on an item, the spinning flag is cleared and, if a prize response has
 * arrived, the prize dialog opens with that response and its wheelCount. Animation frames are not
 * handled.
 */
package app.signin.mvp;

import android.animation.ValueAnimator;
import android.widget.ImageView;

import app.ui.dialog.DialogFactory;
import app.wheel.WheelListener;

import in.inno.jasmin.mvp.signin.SignInActivity;

public class WheelAnimationCallback implements WheelListener {

    public final SignInActivity activity;

    public WheelAnimationCallback(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimate(ValueAnimator valueAnimator) {

    }

    @Override
    public void onImageClick(ImageView iv) {
        SignInActivity.startLottery(activity);
    }

    @Override
    public void onSelected(int towards, String itemContent) {
        // Spinning is cleared before the null check, so the activity leaves the spinning state
        // even when no prize response is present and no dialog appears.
        SignInActivity.setSpinning(activity, false);
        if(SignInActivity.getPrizeResponse(activity) != null) {
            DialogFactory.showPrizeDialog(activity,
                    SignInActivity.getPrizeResponse(activity),
                    SignInActivity.getPrizeResponse(activity).wheelCount);
        }
    }
}
