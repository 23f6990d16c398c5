/*
 * Permission callback for opening video recording from the main activity. A denial records only an
 * analytics event; a grant records a different event and then starts VideoRecordActivity, so this
 * path starts recording only once permission is granted.
 */
package app.explore;

import android.content.Intent;

import app.analytics.AnalyticsManager;
import app.permission.PermissionCallback;

import in.inno.jasmin.mvp.main.MainActivity;
import in.inno.jasmin.mvp.record.VideoRecordActivity;

import java.util.List;

public class VideoRecordPermissionListener implements PermissionCallback {

  private final MainActivity activity;

  public VideoRecordPermissionListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDenied(List<String> list) {
    AnalyticsManager.getInstance().onEvent("goto_video_record_fail_no_permission");
  }

  @Override
  public void onGranted(List<String> list) {
    AnalyticsManager.getInstance().onEvent("goto_video_record");
    activity.startActivity(new Intent(activity, VideoRecordActivity.class));
  }
}
