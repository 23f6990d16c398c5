/*
 * Permission result for opening video recording: on grant it logs and starts the recording
 * activity, on denial it logs a failure event and shows a settings dialog.
 */
package app.explore;

import android.content.Intent;

import app.analytics.AnalyticsManager;
import app.permission.PermissionCallback;
import app.permission.PermissionUtils;

import d.j.a.Logger;

import in.inno.jasmin.mvp.main.MainActivity;
import in.inno.jasmin.mvp.record.VideoRecordActivity;

import java.util.List;

public class VideoRecordPermissionCallback implements PermissionCallback {
    public final MainActivity mainActivity;

    public VideoRecordPermissionCallback(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onDenied(List<String> permissions) {
        AnalyticsManager.getInstance().onEvent("goto_video_record_fail_no_permission");
        // No intent is started on this path, so recording begins only through a later granted
        // result.
        PermissionUtils.buildSettingsDialog(mainActivity, 2001).show();
    }

    @Override
    public void onGranted(List<String> permissions) {
        Logger.E("check permission success");
        AnalyticsManager.getInstance().onEvent("goto_video_record");
        Intent intent = new Intent(mainActivity, VideoRecordActivity.class);
        mainActivity.startActivity(intent);
    }
}
