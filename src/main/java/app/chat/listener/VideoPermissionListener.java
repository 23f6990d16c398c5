/*
 * Permission callback that opens a system chooser for picking a video once permission is granted,
 * and otherwise explains the denial in an overlay dialog naming the app.
 */
package app.chat.listener;

import android.content.Intent;

import androidx.annotation.NonNull;

import app.permission.PermissionCallback;
import app.permission.PermissionUtils;

import in.inno.jasmin.mvp.chat.ChatActivity;

import java.util.List;

import tv.danmaku.ijk.media.exo.R;

public class VideoPermissionListener implements PermissionCallback {

    public final ChatActivity chatActivity;

    public VideoPermissionListener(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onDenied(@NonNull List<String> permissions) {
        PermissionUtils.buildOverlayDialog(chatActivity)
                .setMessage(chatActivity.getString(2131755564
                        , chatActivity.getString(R.string.app_name)))
                .show();
    }

    @Override
    public void onGranted(@NonNull List<String> permissions) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("video/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // CATEGORY_OPENABLE limits the choices to content that can be opened as a stream.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // The pick comes back to the activity's onActivityResult with request code 3, so that
        // handler must check the same code.
        chatActivity.startActivityForResult(Intent.createChooser(intent, chatActivity.getString(2131755761)), 3);
    }
}
