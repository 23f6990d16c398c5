/*
 * Receives the result of the camera permission request started from the photo source dialog. When
 * permission is granted it asks the activity to open the camera. When it is denied it shows the
 * overlay permission dialog, with a message formatted with the app name.
 */
package app.info.edit;

import androidx.annotation.NonNull;

import app.permission.PermissionCallback;
import app.permission.PermissionUtils;

import in.inno.jasmin.mvp.info.InfoEditActivity;

import java.util.List;

import tv.danmaku.ijk.media.exo.R;

public class CameraPermissionCallback implements PermissionCallback {

    public final PhotoSourceListener listener;

    public CameraPermissionCallback(PhotoSourceListener listener){
        this.listener = listener;
    }

    @Override
    public void onDenied(@NonNull List<String> permissions) {
        PermissionUtils.buildOverlayDialog(listener.activity)
                .setMessage(listener.activity.getString(2131755566,
                        listener.activity.getString(R.string.app_name))).show();
    }

    @Override
    public void onGranted(@NonNull List<String> permissions) {
        InfoEditActivity.openCamera(listener.activity);
    }

}
