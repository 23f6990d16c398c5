package app.ui.listeners;

import android.os.Build;

import androidx.annotation.NonNull;

import app.analytics.AnalyticsManager;
import app.listeners.LocationManager;
import app.permission.Permission;
import app.permission.PermissionCallback;

import in.inno.jasmin.ui.act.SplashActivity;

import java.util.List;

/**
 * Handles the splash screen's permission request. Navigation continues after a grant, a phone
 * denial, or a denial the user can no longer be asked about.
 */
public class SplashPermissionCallback implements PermissionCallback {

    public final SplashActivity activity;
    public final String[] permissions;

    public SplashPermissionCallback(
        SplashActivity activity, String[] permissions
    ) {
        this.activity = activity;
        this.permissions = permissions;
    }

    @Override
    public void onDenied(@NonNull List<String> permissions) {
        // Logged before the finishing check, so the event is recorded even when nothing else
        // happens.
        AnalyticsManager.getInstance().onEvent("splash_get_permission_failed");
        if (activity.isFinishing())
            return;

        // A phone denial is not fatal. Startup continues exactly as it does after a grant.
        if (activity.isSameStringArray(
            this.permissions, Permission.PHONE
        )) {
            // phone permission has been rejected
            LocationManager.getInstance(activity).connectClient();
            // Any other denial repeats the request while the user can still be asked. A null or
            // empty array ends the flow with no navigation.
            activity.scheduleNavigation();
        } else if (
            this.permissions != null && this.permissions.length != 0
        ) {
            // other permissions has been rejected, request it again
            if (isPermanentlyDenied(permissions)) {
                activity.scheduleNavigation();
            } else {
                activity.requestSplashPermissions(this.permissions);
            }
        }
    }

    private boolean isPermanentlyDenied(List<String> denied) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return false;
        for (String permission : denied) {
            if (!activity.shouldShowRequestPermissionRationale(permission))
                return true;
        }
        return false;
    }

    @Override
    public void onGranted(@NonNull List<String> permissions) {
        LocationManager.getInstance(activity).connectClient();
        activity.scheduleNavigation();
    }
}
