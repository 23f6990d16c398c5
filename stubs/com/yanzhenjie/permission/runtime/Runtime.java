// Stand-in for AndPermission 2.x (com.yanzhenjie.permission), not served by any registry here: runtime permissions, or the app's
// settings screen.
package com.yanzhenjie.permission.runtime;

import android.app.Activity;

public class Runtime {

    private final Activity activity;

    public Runtime(Activity activity) {
        this.activity = activity;
    }

    /** Each argument is one group of permissions; all of them are asked for in one request. */
    public PermissionRequest permission(String[]... groups) {
        return new PermissionRequest(activity, groups);
    }

    public SettingRequest setting() {
        return new SettingRequest(activity);
    }
}
