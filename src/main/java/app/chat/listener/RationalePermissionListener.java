/*
 * Permission callback for the chat screen that, on denial, shows an overlay dialog whose message
 * is a string resource with the app name inserted, and does nothing when permissions are granted.
 */
package app.chat.listener;

import androidx.annotation.NonNull;

import app.permission.PermissionCallback;
import app.permission.PermissionUtils;

import in.inno.jasmin.mvp.chat.ChatActivity;

import java.util.List;

import tv.danmaku.ijk.media.exo.R;

public class RationalePermissionListener implements PermissionCallback {
    public final ChatActivity chatActivity;

    public RationalePermissionListener(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onDenied(@NonNull List<String> permissions) {
        PermissionUtils.buildOverlayDialog(chatActivity)
                .setMessage(chatActivity.getString(2131755569
                        , chatActivity.getString(R.string.app_name)))
                .show();
    }

    /**
     * Granting needs no follow-up here.
     */
    @Override
    public void onGranted(@NonNull List<String> permissions) {

    }
}
