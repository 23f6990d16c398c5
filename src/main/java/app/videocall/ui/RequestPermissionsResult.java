package app.videocall.ui;

import app.permission.PermissionCallback;
import app.util.MessageUtils;

import java.util.List;

/**
 * Result of the overlay permission asked for before the call moves into the float window.
 */
public class RequestPermissionsResult implements PermissionCallback {
    public final BaseVideoChatActivity activity;

    public RequestPermissionsResult(BaseVideoChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted(List<String> permissions) {
        activity.presenter.hangUp();
        // A screen asked for while the call was open (IntentEvent) opens once the call is in the
        // float window.
        if (BaseVideoChatActivity.getPendingIntent(activity) != null) {
            activity.startActivity(BaseVideoChatActivity.getPendingIntent(activity));
            BaseVideoChatActivity.setPendingIntent(activity, null);
        }
    }

    @Override
    public void onDenied(List<String> permissions) {
        MessageUtils.showToast("Permission Denied by user.Please Check it in Settings");
    }
}
