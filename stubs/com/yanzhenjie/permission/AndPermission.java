// Stand-in for AndPermission 2.x (com.yanzhenjie.permission), not served by any registry here: the entry point. with(activity)
// starts a runtime-permission, settings-screen or overlay request; requests are made through the Android runtime
// permission API (Fragment.requestPermissions) by the headless bridge.RequestFragment.
package com.yanzhenjie.permission;

import android.app.Activity;

public final class AndPermission {

    private AndPermission() {
    }

    public static Options with(Activity activity) {
        return new Options(activity);
    }
}
