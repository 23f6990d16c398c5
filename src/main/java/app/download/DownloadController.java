/*
 * Drives an update download through a bound DownloadService. download binds with a
 * DownloadServiceConnection. Once connected, that connection marks the controller bound and calls
 * onServiceBound, which keeps the binder and starts the download. cancelDownload stops the
 * binder's download if one was started, and unbinds only while bound.
 */
package app.download;

import android.content.Context;
import android.content.ServiceConnection;

import androidx.annotation.NonNull;

import in.inno.jasmin.download.DownloadService;
import in.inno.jasmin.model.UpdateInfo;

public class DownloadController {
    public ServiceConnection mServiceConnection;
    public boolean isBound;
    public Context mContext;
    public DownloadService.DownloadBinder downloadBinder;

    public void cancelDownload() {
        if (downloadBinder != null) {
            downloadBinder.cancel("取消下载");
        }
        // Calling this before download does no harm: isBound is still false, so the null mContext
        // is never used.
        if (isBound && null != mServiceConnection) {
            mContext.unbindService(mServiceConnection);
            isBound = false;
        }
    }

    public void download(Context context, @NonNull UpdateInfo.UpdateBean updateBean) {
        mContext = context;
        mServiceConnection = new DownloadServiceConnection(this, updateBean);
        DownloadService.bind(context, mServiceConnection);
    }


    public final void startDownload(DownloadService.DownloadBinder binder, @NonNull UpdateInfo.UpdateBean updateBean) {
        this.downloadBinder = binder;
        downloadBinder.startDownload(updateBean);
    }

    /**
     * Stores the flag and returns the same value it stored.
     */
    public static boolean setBound(DownloadController controller, boolean bound) {
        controller.isBound = bound;
        return bound;
    }

    public static void onServiceBound(DownloadController controller, DownloadService.DownloadBinder service, UpdateInfo.UpdateBean updateBean) {
        controller.startDownload(service, updateBean);
    }

}
