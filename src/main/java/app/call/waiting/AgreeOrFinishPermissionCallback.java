/*
 * Handles the result of a permission request on the call waiting screen. A grant logs an agree
 * event and sends the agreement through CallingWaitActivity.sendAgree. A denial logs a failure
 * event and closes the activity.
 */
package app.call.waiting;

import app.permission.PermissionCallback;
import app.analytics.AnalyticsManager;

import in.inno.jasmin.mvp.video.waiting.CallingWaitActivity;

import java.util.List;

public class AgreeOrFinishPermissionCallback implements PermissionCallback {
    public final CallingWaitActivity activity;

    public AgreeOrFinishPermissionCallback(CallingWaitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDenied(List<String> permissions) {
        AnalyticsManager.getInstance().onEvent("chat_start_send_agree_failed_no_permission");
        activity.finish();
    }

    @Override
    public void onGranted(List<String> permissions) {
        AnalyticsManager.getInstance().onEvent("chat_start_send_agree");
        CallingWaitActivity.sendAgree(activity);
    }
}
