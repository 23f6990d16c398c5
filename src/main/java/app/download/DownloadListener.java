package app.download;

import d.k.a.a_2;
import d.k.a.q_2;

import in.inno.jasmin.download.DownloadService;

import java.io.File;

/**
 * Each override runs the superclass handler first and then forwards to the DownloadCallback.
 */
public class DownloadListener extends q_2 {
    public final DownloadService.DownloadCallback callback;
    public final DownloadService service;
    public final String filePath;

    public DownloadListener(DownloadService service, DownloadService.DownloadCallback callback, String filePath) {
        this.service = service;
        this.callback = callback;
        this.filePath = filePath;
    }

    @Override
    public void a(a_2 task, Throwable e) {
        super.a(task, e);
        callback.onError(e);
    }

    @Override
    public void c(a_2 task, int currentOffset, int totalLength) {
        super.c(task, currentOffset, totalLength);
        callback.onProgress(currentOffset, totalLength);
    }


    @Override
    public void g(a_2 task) {
        super.g(task);
        // The File is built from the constructor's path, not taken from the task.
        callback.onComplete(new File(filePath));
    }

    @Override
    public void h(a_2 task) {
        super.h(task);
        callback.onStart();
    }
}
