/*
 * Receives the result of the storage permission request for picking a gallery photo. A denial
 * shows the overlay permission dialog, with the app name in its message. A grant opens a chooser
 * for any openable image content.
 */
package app.info.edit;

import android.content.Intent;

import androidx.annotation.NonNull;

import app.permission.PermissionCallback;
import app.permission.PermissionUtils;

import java.util.List;

import tv.danmaku.ijk.media.exo.R;

public class GalleryPermissionCallback implements PermissionCallback {

    public final PhotoSourceListener listener;

    public GalleryPermissionCallback(PhotoSourceListener listener){
        this.listener = listener;
    }
    @Override
    public void onDenied(@NonNull List<String> permissions) {
        PermissionUtils.buildOverlayDialog(listener.activity)
                .setMessage(listener.activity.getString(2131755564,
                        listener.activity.getString(R.string.app_name))).show();
    }
    @Override
    public void onGranted(@NonNull List<String> permissions) {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.setType("image/*");
        i.addCategory(Intent.CATEGORY_OPENABLE);
        // The picked image is delivered to the activity's onActivityResult under request code 104.
        listener.activity.startActivityForResult(Intent.createChooser(i,
                listener.activity.getString(2131755588)), 104);
    }
}
