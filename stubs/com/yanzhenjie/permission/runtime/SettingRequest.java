// Stand-in for AndPermission 2.x (com.yanzhenjie.permission), not served by any registry here: opens the app's details page in the
// system settings; the activity gets onActivityResult with the request code when the user comes back.
package com.yanzhenjie.permission.runtime;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class SettingRequest {

    private final Activity activity;

    SettingRequest(Activity activity) {
        this.activity = activity;
    }

    public void start(int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, requestCode);
    }
}
