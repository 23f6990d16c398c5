package app.ui.listeners;

import androidx.annotation.NonNull;

import app.analytics.AnalyticsManager;
import app.listeners.LocationManager;
import app.permission.Permission;
import app.permission.PermissionCallback;

import in.inno.jasmin.ui.act.SplashActivity;

import java.util.List;

/**
 * Handles the splash screen's permission request. Navigation continues only after a grant or a
 * phone denial.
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
            // Any other denial repeats the request for as long as the user refuses. A null or
            // empty array ends the flow with no navigation.
            activity.scheduleNavigation();
        } else if (
            this.permissions != null && this.permissions.length != 0
        ) {
            // other permissions has been rejected, request it again
            activity.requestSplashPermissions(this.permissions);
        }
    }

    @Override
    public void onGranted(@NonNull List<String> permissions) {
        LocationManager.getInstance(activity).connectClient();
        activity.scheduleNavigation();
    }
}
