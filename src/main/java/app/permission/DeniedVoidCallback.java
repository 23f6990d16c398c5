/*
 * Passes the overlay request's denial to PermissionCallback.onDenied with a null list. Nothing is
 * passed once the activity is destroyed.
 */
package app.permission;

import android.app.Activity;

public final class DeniedVoidCallback implements com.yanzhenjie.permission.Action<Void> {

    public final Activity context;
    public final PermissionCallback callback;

    public DeniedVoidCallback(Activity context, PermissionCallback listener) {
        this.context = context;
        this.callback = listener;
    }

    @Override
    public void onAction(Void data) {
        if (!context.isDestroyed()) callback.onDenied(null);
    }
}
