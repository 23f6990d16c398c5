/*
 * Passes an AndPermission grant result, with the list of granted permissions, to
 * PermissionCallback.onGranted. The result is ignored when the activity is already destroyed.
 */
package app.permission;

import android.app.Activity;

import java.util.List;

public final class GrantedCallback implements com.yanzhenjie.permission.Action<List<String>> {

    public final Activity context;
    public final PermissionCallback listener;

    public GrantedCallback(Activity context, PermissionCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onAction(List<String> permissions) {
        if (!context.isDestroyed()) listener.onGranted(permissions);
    }
}
