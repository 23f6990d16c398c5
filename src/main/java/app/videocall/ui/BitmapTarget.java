/*
 * Glide target that puts a loaded bitmap into the activity's count-sign image view. The view is
 * read from the activity only when the image arrives, not when the target is made.
 */
package app.videocall.ui;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * The multiply sign in front of a gift's count.
 */
public class BitmapTarget extends SimpleTarget<Bitmap> {
    public final BaseVideoChatActivity activity;

    public BitmapTarget(BaseVideoChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
        activity.ivCountSign.setImageBitmap(bitmap);
    }
}
