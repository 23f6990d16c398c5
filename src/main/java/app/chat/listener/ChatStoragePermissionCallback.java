/*
 * Handles the storage permission result before a photo is taken in chat. On grant it calls
 * triggerPrepareFile and then triggerTakePicture on the activity. On denial it shows the overlay
 * dialog with a message that names the app.
 */
package app.chat.listener;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import app.permission.PermissionCallback;
import app.permission.PermissionUtils;

import in.inno.jasmin.mvp.chat.ChatActivity;

import java.util.List;

import tv.danmaku.ijk.media.exo.R;

public class ChatStoragePermissionCallback implements PermissionCallback {
    public final ChatActivity chatActivity;

    public ChatStoragePermissionCallback(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onGranted(@NonNull List<String> permissions) {
        ChatActivity.triggerPrepareFile(chatActivity);
        // The preparation call comes before the picture request, the same order the image-pick
        // path uses.
        ChatActivity.triggerTakePicture(chatActivity);
    }

    @Override
    public void onDenied(@NonNull List<String> permissions) {
        AlertDialog.Builder builder = PermissionUtils.buildOverlayDialog(chatActivity);
        builder.setMessage(chatActivity.getString(2131755566, chatActivity.getString(R.string.app_name)))
                .show();
    }
}
