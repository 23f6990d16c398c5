/*
 * Tracks one S3 upload of a local file for the activity and ignores progress reports. A transfer
 * error or either terminal state clears the activity's isUploadingLog flag, and only a completed
 * transfer deletes the local file.
 */
package app.explore;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;

import app.util.FileUtils;

import d.j.a.Logger;

import in.inno.jasmin.mvp.main.MainActivity;

import java.io.File;

public class UploadTransferListener implements TransferListener {

  private final MainActivity activity;
  private final TransferObserver transferObserver;
  private final File file;

  public UploadTransferListener(MainActivity activity, TransferObserver transferObserver, File file) {
    this.activity = activity;
    this.transferObserver = transferObserver;
    this.file = file;
  }

  @Override
  public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
  }

  @Override
  public void onError(int id, Exception ex) {
    activity.isUploadingLog = false;
  }

  @Override
  public void onStateChanged(int id, TransferState state) {
    // Used only in log lines: bucket b and file a.log give the label b/a.log.
    String fileName = transferObserver.getBucket() + "/" + file.getName();
    if (state == TransferState.COMPLETED) {
      Logger.d("log", "upload file:" + fileName + " success");
      FileUtils.delete(file);
      activity.isUploadingLog = false;
    } else if (state == TransferState.FAILED) {
      activity.isUploadingLog = false;
      Logger.d("log", "upload file:" + fileName + " failed");
    }
  }
}
