/*
 * Adapts FileDownloader task events to a DownloadService.DownloadCallback. Each override lets the
 * base listener run first, then forwards start, progress, completion or error to the callback. On
 * completion it hands over a File built from the path given at construction, not one taken from
 * the task.
 */
package app.download;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;

import in.inno.jasmin.download.DownloadService;

import java.io.File;

public class DownloadListener extends FileDownloadSampleListener {
    public final DownloadService.DownloadCallback callback;
    public final DownloadService service;
    public final String filePath;

    public DownloadListener(DownloadService service, DownloadService.DownloadCallback callback, String filePath) {
        this.service = service;
        this.callback = callback;
        this.filePath = filePath;
    }

    @Override
    public void error(BaseDownloadTask task, Throwable e) {
        super.error(task, e);
        callback.onError(e);
    }

    @Override
    public void progress(BaseDownloadTask task, int currentOffset, int totalLength) {
        super.progress(task, currentOffset, totalLength);
        // The offset and total length are ints as FileDownloader reports them, and they reach the
        // callback unchanged.
        callback.onProgress(currentOffset, totalLength);
    }


    @Override
    public void completed(BaseDownloadTask task) {
        super.completed(task);
        callback.onComplete(new File(filePath));
    }

    @Override
    public void started(BaseDownloadTask task) {
        super.started(task);
        callback.onStart();
    }
}
