/*
 * Receives the result of a permission request for video recording: a denial only logs an analytics
 * event, while a grant logs another and starts VideoRecordActivity from the fragment.
 */
package app.mvp.me.listener;

import android.content.Intent;

import app.analytics.AnalyticsManager;
import app.permission.PermissionCallback;

import in.inno.jasmin.mvp.me.MeFragment;
import in.inno.jasmin.mvp.record.VideoRecordActivity;

import java.util.List;

public class MeVideoPermissionCallback implements PermissionCallback {

    public final MeFragment meFragment;

    public MeVideoPermissionCallback(MeFragment meFragment) {
        this.meFragment = meFragment;
    }

    @Override
    public void onDenied(List<String> permissions) {
        AnalyticsManager.getInstance().onEvent("goto_video_record_fail_no_permission");
    }

    @Override
    public void onGranted(List<String> permissions) {
        // The fragment may have lost its context by the time permissions return; then neither the
        // event nor the activity start happens.
        if (meFragment.getContext() != null) {
            AnalyticsManager.getInstance().onEvent("goto_video_record");
            meFragment.startActivity(new Intent(meFragment.getContext(), VideoRecordActivity.class));
        }
    }
}
