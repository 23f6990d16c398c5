/*
 * Handles the result of a permission request made before agreeing to a call. A grant logs and
 * sends the agreement through CallingWaitActivity.sendAgree. A denial logs a failure event and
 * shows a settings dialog built with code 1001, leaving the activity open.
 */
package app.call.waiting;

import app.permission.PermissionCallback;
import app.permission.PermissionUtils;
import app.analytics.AnalyticsManager;

import d.j.a.Logger;

import in.inno.jasmin.mvp.video.waiting.CallingWaitActivity;

import java.util.List;

public class AgreePermissionCallback implements PermissionCallback {
    public final CallingWaitActivity activity;

    public AgreePermissionCallback(CallingWaitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDenied(List<String> permissions) {
        AnalyticsManager.getInstance().onEvent("chat_start_send_agree_failed_no_permission");
        PermissionUtils.buildSettingsDialog(activity, 1001).show();
    }

    @Override
    public void onGranted(List<String> permissions) {
        Logger.E("check permission success");
        AnalyticsManager.getInstance().onEvent("chat_start_send_agree");
        CallingWaitActivity.sendAgree(activity);
    }
}
