// Stand-in for AndPermission 2.x (com.yanzhenjie.permission), not served by any registry here: one runtime-permission request.
// start() answers at once when every permission is already held; otherwise it asks through the Android runtime
// permission dialog (bridge.RequestFragment) and reports the granted list, or the denied ones.
package com.yanzhenjie.permission.runtime;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.bridge.RequestFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionRequest {

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();
    private Action<List<String>> granted;
    private Action<List<String>> denied;

    PermissionRequest(Activity activity, String[]... groups) {
        this.activity = activity;
        for (String[] group : groups) {
            permissions.addAll(Arrays.asList(group));
        }
    }

    /**
     * An option the app sets to false on every request (the call is obfuscated in the app and matches no public
     * member of the library); it changes nothing here.
     */
    public PermissionRequest f(boolean value) {
        return this;
    }

    public PermissionRequest onGranted(Action<List<String>> granted) {
        this.granted = granted;
        return this;
    }

    public PermissionRequest onDenied(Action<List<String>> denied) {
        this.denied = denied;
        return this;
    }

    public void start() {
        if (missing(activity, permissions).isEmpty()) {
            deliver(activity, permissions, granted, denied);
        } else if (activity instanceof FragmentActivity) {
            RequestFragment.requestPermissions((FragmentActivity) activity, permissions.toArray(new String[0]),
                    () -> deliver(activity, permissions, granted, denied));
        } else {
            deliver(activity, permissions, granted, denied);
        }
    }

    static List<String> missing(Activity activity, List<String> permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }

    static void deliver(Activity activity, List<String> permissions, Action<List<String>> granted,
                        Action<List<String>> denied) {
        List<String> missing = missing(activity, permissions);
        if (missing.isEmpty()) {
            if (granted != null) granted.onAction(permissions);
        } else {
            if (denied != null) denied.onAction(missing);
        }
    }
}
