package app.signin.mvp;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.GlideException;

import d.c.a.d.a_2;
import d.c.a.h.a.h_2;
import d.c.a.h.g_2;

import in.inno.jasmin.mvp.signin.SignInActivity;

public class WheelImageListener implements g_2<Drawable> {

    public final SignInActivity activity;

    public WheelImageListener(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean a(@Nullable GlideException e, Object model, h_2<Drawable> target, boolean isFirstResource) {
        return false;
    }

    /**
     * Returning false lets Glide deliver the loaded drawable to the target as usual.
     */
    @Override
    public boolean a(Drawable resource, Object model, h_2<Drawable> target,
                                           a_2 dataSource, boolean isFirstResource) {
        return false;
    }
}
