/*
 * Handles the photo source dialog. Option 0 logs a camera event and requests the camera
 * permission. Any other option logs a gallery event and requests the storage permission. The
 * permission callbacks receive this listener so they can reach the activity and open the camera or
 * an image chooser.
 */
package app.info.edit;

import app.analytics.AnalyticsManager;
import app.permission.Permission;
import app.permission.PermissionUtils;
import app.ui.dialog.DialogFactory;

import in.inno.jasmin.mvp.info.InfoEditActivity;

public class PhotoSourceListener implements DialogFactory.ItemSelectListener {

    public final InfoEditActivity activity;

    public PhotoSourceListener(InfoEditActivity activity){
        this.activity = activity;
    }
    @Override
    public void onItemSelected(int which) {
        String event = which == 0
                ? "infoedit_dialog_camera_click_" + InfoEditActivity.getEntrySource(activity)
                : "infoedit_dialog_gallery_click_" + InfoEditActivity.getEntrySource(activity);
        AnalyticsManager.getInstance().onEvent(event);

        if (which == 0){
            PermissionUtils.requestPermissions(activity,
                    new CameraPermissionCallback(this),
                    Permission.CAMERA);

        } else {
            PermissionUtils.requestPermissions(activity,
                    new GalleryPermissionCallback(this),
                    Permission.STORAGE);
        }

    }

}
