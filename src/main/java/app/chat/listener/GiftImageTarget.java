package app.chat.listener;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import d.c.a.h.a.f_2;
import d.c.a.h.b.b_2;

import in.inno.jasmin.mvp.chat.ChatActivity;

public class GiftImageTarget extends f_2<Bitmap> {
    public final ChatActivity activity;

    public GiftImageTarget(ChatActivity chatAct) {
        activity = chatAct;
    }

    @Override
    public void a(@NonNull Bitmap bitmap, @Nullable b_2<? super Bitmap> transition) {
        // The loaded bitmap replaces the self avatar image. The transition argument is not used.
        activity.selfAvatar.setImageBitmap(bitmap);
    }
}
