// Stand-in for AndPermission 2.x (com.yanzhenjie.permission), not served by any registry here: the "draw over other apps"
// permission. start() answers at once when it is held; otherwise it opens the system overlay settings page
// (bridge.RequestFragment) and checks again when the user comes back.
package com.yanzhenjie.permission.overlay;

import android.app.Activity;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.bridge.RequestFragment;

public class OverlayRequest {

    private final Activity activity;
    private Action<Void> granted;
    private Action<Void> denied;

    public OverlayRequest(Activity activity) {
        this.activity = activity;
    }

    public OverlayRequest onGranted(Action<Void> granted) {
        this.granted = granted;
        return this;
    }

    public OverlayRequest onDenied(Action<Void> denied) {
        this.denied = denied;
        return this;
    }

    public void start() {
        if (!Settings.canDrawOverlays(activity) && activity instanceof FragmentActivity) {
            RequestFragment.requestOverlay((FragmentActivity) activity, this::deliver);
        } else {
            deliver();
        }
    }

    private void deliver() {
        if (Settings.canDrawOverlays(activity)) {
            if (granted != null) granted.onAction(null);
        } else {
            if (denied != null) denied.onAction(null);
        }
    }
}
