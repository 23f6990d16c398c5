/*
 * Glide target that shows a loaded bitmap in the chat activity's own avatar view as soon as it is
 * ready.
 */
package app.chat.listener;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import in.inno.jasmin.mvp.chat.ChatActivity;

public class GiftImageTarget extends SimpleTarget<Bitmap> {
    public final ChatActivity activity;

    public GiftImageTarget(ChatActivity chatAct) {
        activity = chatAct;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
        // Replaces whatever image the avatar view showed before.
        activity.selfAvatar.setImageBitmap(bitmap);
    }
}
