/*
 * Tracks one S3 video upload for the chat presenter, keyed by the timestamp given at construction.
 * It ignores state changes when there is no observer or the id belongs to another transfer. On
 * COMPLETED it reports a bucket-and-file-name key through onMessageSent; FAILED and onError both
 * report the timestamp through onCountdown.
 */
package app.chat.listener;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;

import app.util.FileUtils;

import in.inno.jasmin.core.App;
import in.inno.jasmin.mvp.chat.ChatPresenter;

import java.io.File;

import d.j.a.Logger;

public class VideoUploadTransferListener implements TransferListener {
    public final ChatPresenter presenter;
    public final TransferObserver observer;
    public final long time;

    public VideoUploadTransferListener(ChatPresenter presenter, TransferObserver observer, long time) {
        this.presenter = presenter;
        this.observer = observer;
        this.time = time;
    }

    @Override
    public void onStateChanged(int id, TransferState state) {
        // The id check keeps this listener from reacting to other transfers that share the same
        // event source.
        if (observer == null || id != observer.getId())
            return;
        if (state == TransferState.COMPLETED) {
            File file = FileUtils.getFile(App.getInstance(), observer.getAbsoluteFilePath());
            // The key is the bucket, a slash, and the name of the file FileUtils resolves from the
            // observer's local path.
            String key = observer.getBucket() + "/" + file.getName();
            Logger.log("  = " + key);
            presenter.getView().onMessageSent(key, time);
        } else if (state == TransferState.IN_PROGRESS) {
            // 正在上传
        } else if (state == TransferState.FAILED) {
            // 上传失败
            presenter.getView().onCountdown(time);
        } else if (state == TransferState.CANCELED) {
            // 上传取消
            Logger.log("upload video cancel");
        }
    }

    @Override
    public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
        // This gives the percent of bytes sent; for example, 2500 of 10000 gives 25.0. A total of
        // 0 gives NaN or Infinity from the double division instead of throwing.
        double progress = (double) bytesCurrent * 100.0d / (double) bytesTotal;
        Logger.trace("id=" + id + " " + progress + "%");
    }

    @Override
    public void onError(int id, Exception ex) {
        presenter.getView().onCountdown(time);
        Logger.log("upload video error ex=" + ex);
    }
}
