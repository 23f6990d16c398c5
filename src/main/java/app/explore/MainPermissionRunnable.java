/*
 * Queues files for upload through the activity: first every path returned by Logger.listLogFiles,
 * then, only when the constructor flag is set, each path in the pending video-call upload list.
 */
package app.explore;

import app.mvp.videocall.ui.VideoCallUploads;

import d.j.a.Logger;

import in.inno.jasmin.mvp.main.MainActivity;

import java.util.List;

public class MainPermissionRunnable implements Runnable {

  private final MainActivity activity;
  private final boolean includeExtraUsers;

  public MainPermissionRunnable(MainActivity activity, boolean includeExtraUsers) {
    this.activity = activity;
    this.includeExtraUsers = includeExtraUsers;
  }

  @Override
  public void run() {
    String[] listLogs = Logger.listLogFiles();
    for (String listLog : listLogs) {
      activity.uploadFile(listLog);
    }
    if (includeExtraUsers) {
      List<String> pendingUploads = VideoCallUploads.getPendingUploads();
      // A null pending list is skipped, so the run then uploads only the log files.
      if (pendingUploads != null) {
        for (String pendingUpload : pendingUploads) {
          activity.uploadFile(pendingUpload);
        }
      }
    }
  }
}
