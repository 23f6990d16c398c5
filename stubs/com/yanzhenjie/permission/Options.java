// Stand-in for AndPermission 2.x (com.yanzhenjie.permission), not served by any registry here: what AndPermission.with(activity)
// returns: the kinds of request the app makes.
package com.yanzhenjie.permission;

import android.app.Activity;

import com.yanzhenjie.permission.overlay.OverlayRequest;
import com.yanzhenjie.permission.runtime.Runtime;

public class Options {

    private final Activity activity;

    Options(Activity activity) {
        this.activity = activity;
    }

    public Runtime runtime() {
        return new Runtime(activity);
    }

    public OverlayRequest overlay() {
        return new OverlayRequest(activity);
    }
}
