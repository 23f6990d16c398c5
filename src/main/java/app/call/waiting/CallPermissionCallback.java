/*
 * Handles the result of a permission request made before placing a call. A grant starts calling
 * through CallingWaitActivity.startCalling. A denial logs the no-permission event and shows a
 * settings dialog built with code 1000, which keeps the activity open.
 */
package app.call.waiting;

import app.permission.PermissionCallback;
import app.permission.PermissionUtils;
import app.analytics.AnalyticsManager;

import in.inno.jasmin.mvp.video.waiting.CallingWaitActivity;

import java.util.List;

public class CallPermissionCallback implements PermissionCallback {
    public final CallingWaitActivity activity;

    public CallPermissionCallback(CallingWaitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDenied(List<String> permissions) {
        AnalyticsManager.getInstance().onEvent("chat_start_send_agree_failed_no_permission");
        PermissionUtils.buildSettingsDialog(activity, 1000).show();
    }

    @Override
    public void onGranted(List<String> permissions) {
        CallingWaitActivity.startCalling(activity);
    }
}
