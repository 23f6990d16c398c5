/*
 * Links a DownloadController to DownloadService binding events, carrying the update to download.
 */
package app.download;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import in.inno.jasmin.download.DownloadService;
import in.inno.jasmin.model.UpdateInfo;

public class DownloadServiceConnection implements ServiceConnection {
    public final DownloadController controller;
    public final UpdateInfo.UpdateBean updateBean;

    public DownloadServiceConnection(DownloadController controller, UpdateInfo.UpdateBean updateBean) {
        this.controller = controller;
        this.updateBean = updateBean;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        DownloadController.setBound(controller, true);
        // The cast needs the service to return a DownloadBinder; any other binder type throws
        // ClassCastException.
        DownloadController.onServiceBound(controller, (DownloadService.DownloadBinder) service, updateBean);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // The bound flag is cleared first, so cancelDownload stops the binder's download but skips
        // unbindService.
        DownloadController.setBound(controller, false);
        controller.cancelDownload();
    }
}
