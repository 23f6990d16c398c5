/*
 * Finishes the video-record flow that VideoRecordClickListener starts. When the permission request
 * is granted it opens VideoRecordActivity, and when it is denied it shows the dialog from
 * buildSettingsDialog; each path logs its own analytics event. The callback reaches the fragment
 * through the click listener that created it.
 */
package app.mvp.me.listener;

import android.content.Intent;

import app.analytics.AnalyticsManager;
import app.permission.PermissionCallback;
import app.permission.PermissionUtils;

import d.j.a.Logger;

import in.inno.jasmin.mvp.record.VideoRecordActivity;

import java.util.List;

public class VideoRecordPermissionCallback implements PermissionCallback {

    public final VideoRecordClickListener clickListener;

    public VideoRecordPermissionCallback(VideoRecordClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onGranted(List<String> list) {
        Logger.E("check permission success");
        // The context is checked again because time passes between the request and this result.
        // Without a context, nothing is logged or started.
        if (clickListener.fragment.getContext() != null) {
            AnalyticsManager.getInstance().onEvent("goto_video_record");
            clickListener.fragment.startActivity(new Intent(clickListener.fragment.getContext(), VideoRecordActivity.class));
        }
    }

    @Override
    public void onDenied(List<String> list) {
        // As with a grant, nothing happens when the fragment has no context, so no event is logged
        // and no dialog is shown.
        if (clickListener.fragment.getContext() != null) {
            AnalyticsManager.getInstance().onEvent("goto_video_record_fail_no_permission");
            PermissionUtils.buildSettingsDialog(clickListener.fragment.getActivity(), 2001)
                    .show();
        }
    }
}
