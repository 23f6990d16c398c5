/*
 * Glide request listener for SignInActivity images. Both callbacks return false, which tells Glide
 * the event was not consumed. Glide then does its normal work: on success it hands the drawable to
 * the target, and on failure it shows any error drawable that was set.
 */
package app.signin.mvp;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;

import in.inno.jasmin.mvp.signin.SignInActivity;

public class WheelImageListener implements RequestListener<Drawable> {

    public final SignInActivity activity;

    public WheelImageListener(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                           DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
