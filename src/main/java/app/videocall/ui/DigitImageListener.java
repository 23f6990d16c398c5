/*
 * Glide target that puts the bitmap loaded for one digit of a gift's count into a single
 * ImageView, so each digit view needs its own target.
 */
package app.videocall.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * One digit of a gift's count.
 */
public class DigitImageListener extends SimpleTarget<Bitmap> {
    public final BaseVideoChatActivity activity;
    /**
     * Fixed when the target is made, unlike BitmapTarget, which reads its view from the activity
     * when the image arrives.
     */
    public final ImageView imageView;

    public DigitImageListener(BaseVideoChatActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
        imageView.setImageBitmap(bitmap);
    }
}
