/*
 * Glide target for one prize image of the wheel. Each successful load stores its bitmap in its own
 * WheelConfig and bumps SignInActivity's loaded count. When the count reaches the number of prizes
 * in the check-in config, the wheel is built.
 */
package app.signin.mvp;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import in.inno.jasmin.model.response.CheckInConfigResponse;
import in.inno.jasmin.mvp.signin.SignInActivity;

public class WheelBitmapTarget extends SimpleTarget<Bitmap> {

    public final SignInActivity activity;
    public final CheckInConfigResponse.WheelConfig wheelConfig;

    public WheelBitmapTarget(SignInActivity activity, CheckInConfigResponse.WheelConfig wheelConfig) {
        this.activity = activity;
        this.wheelConfig = wheelConfig;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // On a destroyed activity the bitmap is neither stored nor counted, so the wheel is never
        // built there.
        if (activity.isDestroyed()) {
            return;
        }
        SignInActivity.incrementLoadedCount(activity);
        // Each target owns one WheelConfig, so images can arrive in any order.
        wheelConfig.mBitmap = resource;
        // With 8 prizes, the eighth bitmap to arrive brings the count to 8 and builds the wheel.
        // Because the test is equality, any later increment past 8 does not build it again.
        if (SignInActivity.getLoadedCount(activity) == SignInActivity.getCheckInConfig(activity).prizelist.size()) {
            SignInActivity.buildWheel(activity);
        }
    }
}
