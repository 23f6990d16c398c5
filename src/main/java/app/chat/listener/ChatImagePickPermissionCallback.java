/*
 * Handles the permission result before an image is picked in chat. On grant it calls
 * triggerPrepareFile on the activity and then opens a system chooser for any image type. On denial
 * it shows the overlay dialog with a message that names the app.
 */
package app.chat.listener;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import app.permission.PermissionCallback;
import app.permission.PermissionUtils;

import in.inno.jasmin.mvp.chat.ChatActivity;

import java.util.List;

import tv.danmaku.ijk.media.exo.R;

public class ChatImagePickPermissionCallback implements PermissionCallback {
    public final ChatActivity chatActivity;

    public ChatImagePickPermissionCallback(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onGranted(@NonNull List<String> permissions) {
        ChatActivity.triggerPrepareFile(chatActivity);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // The chooser starts with request code 2, which the activity's result handling has to
        // match to receive the picked image.
        chatActivity.startActivityForResult(
                Intent.createChooser(intent, chatActivity.getString(2131755588)), 2);
    }

    @Override
    public void onDenied(@NonNull List<String> permissions) {
        AlertDialog.Builder builder = PermissionUtils.buildOverlayDialog(chatActivity);
        // The message string takes the app name as its format argument.
        builder.setMessage(chatActivity.getString(2131755564, chatActivity.getString(R.string.app_name)))
                .show();
    }
}
