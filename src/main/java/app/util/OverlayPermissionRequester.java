package app.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Sends the user from the permission dialog to this app's page in the system settings, where
 * denied permissions can be granted; the result comes back to the activity under the request
 * code.
 */
public class OverlayPermissionRequester {

    public final Activity activity;

    public OverlayPermissionRequester(Activity activity) {
        this.activity = activity;
    }

    public void start(int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                activity.startActivityForResult(new Intent(Settings.ACTION_SETTINGS), requestCode);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
}
