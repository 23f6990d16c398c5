/*
 * A Glide target that only sets the delivered bitmap on the ImageView given at construction, so
 * the caller chooses which view gets filled; it also holds the activity.
 */
package app.chat.listener;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import in.inno.jasmin.mvp.chat.ChatActivity;

/**
 * 加载位图到 ImageView
 */
public class ChatImageTarget extends SimpleTarget<Bitmap> {
    public final ImageView imageView;
    public final ChatActivity activity;

    public ChatImageTarget(ChatActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // The transition argument is not applied, so the bitmap replaces whatever the view showed
        // at once.
        imageView.setImageBitmap(resource);
    }
}
