/*
 * Lets a bound client download the update APK and install it. A client binds with bind, gets the
 * DownloadBinder in onServiceConnected, and calls startDownload or cancel, which forward to the
 * service. startDownload starts a FileDownloader task to a fixed cache path and hands
 * NotificationCallback and that path to a DownloadListener. It keeps the task id for cancel.
 * NotificationCallback shares notificationBuilder and notificationManager with the service:
 * onStart builds the notification, onProgress updates it, and onComplete and onError remove it,
 * with onComplete passing the file to install.
 */
package in.inno.jasmin.download;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

import app.download.DownloadListener;
import app.util.FileUtils;

import d.j.a.Logger;

import in.inno.jasmin.R;
import in.inno.jasmin.model.UpdateInfo;

/**
 * Downloads the update APK with FileDownloader while bound, shows the progress as a
 * notification, and opens the system installer on the finished file through the app's
 * FileProvider.
 */
public class DownloadService extends Service {

    public static final String TAG = "DownloadService";
    public static final String CHANNEL_ID = "update";
    /**
     * Every notify and cancel here uses this one id, so each progress post replaces the same
     * notification and a single cancel removes it.
     */
    public static final int NOTIFICATION_ID = 1001;
    /**
     * Must match the authority of the FileProvider declared for the app, or getUriForFile throws.
     */
    public static final String AUTHORITY = "in.inno.jasmin.FileProvider";
    public static final String APK_NAME = "update.apk";

    /**
     * What the download reports, on the main thread.
     */
    public interface DownloadCallback {
        void onStart();

        void onProgress(int soFarBytes, int totalBytes);

        void onComplete(File file);

        void onError(Throwable e);
    }

    /**
     * Handed to the client in onServiceConnected.
     */
    public class DownloadBinder extends Binder {

        public void startDownload(UpdateInfo.UpdateBean updateBean) {
            DownloadService.this.startDownload(updateBean);
        }

        public void cancel(String reason) {
            DownloadService.this.cancel(reason);
        }
    }

    /**
     * BIND_AUTO_CREATE creates the service on the first bind, so onCreate has set up
     * notificationManager before the client can call the binder.
     */
    public static void bind(Context context, ServiceConnection connection) {
        context.bindService(new Intent(context, DownloadService.class), connection, Context.BIND_AUTO_CREATE);
    }

    public final DownloadBinder binder = new DownloadBinder();
    public final DownloadCallback callback = new NotificationCallback();
    public int downloadId;
    public NotificationManager notificationManager;
    public NotificationCompat.Builder notificationBuilder;

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android 8, and a notification posted to CHANNEL_ID
        // needs the channel to exist first. IMPORTANCE_LOW shows it without sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * The APK goes to the cache folder, which the FileProvider shares, replacing an older one.
     */
    public void startDownload(UpdateInfo.UpdateBean updateBean) {
        String path = new File(FileUtils.getCacheDirectory(this), APK_NAME).getAbsolutePath();
        // setForceReDownload(true) fetches anew even when a complete file already sits at path.
        // The returned id is kept so that cancel can pause this task.
        downloadId = FileDownloader.getImpl().create(updateBean.getUrl())
                .setPath(path)
                .setForceReDownload(true)
                .setListener(new DownloadListener(this, callback, path))
                .start();
    }

    public void cancel(String reason) {
        Logger.d(TAG, "cancel: " + reason);
        // downloadId keeps its default 0 until startDownload has run, so 0 means there is no task
        // to pause.
        if (downloadId != 0) {
            FileDownloader.getImpl().pause(downloadId);
        }
        notificationManager.cancel(NOTIFICATION_ID);
    }

    /**
     * Shows the download in the notification bar and installs the finished file.
     */
    public class NotificationCallback implements DownloadCallback {

        @Override
        public void onStart() {
            // setOnlyAlertOnce keeps later progress posts from alerting again. The indeterminate
            // bar stays until progress arrives with a known total.
            notificationBuilder = new NotificationCompat.Builder(DownloadService.this, CHANNEL_ID)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(getString(R.string.app_name))
                    .setOnlyAlertOnce(true)
                    .setOngoing(true)
                    .setProgress(100, 0, true);
            notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
        }

        /**
         * Percent of the total; an unknown total (not above 0) shows a running bar.
         */
        @Override
        public void onProgress(int soFarBytes, int totalBytes) {
            // Progress that arrives before onStart has no builder to update, so it is dropped.
            if (notificationBuilder == null) {
                return;
            }
            if (totalBytes > 0) {
                // The multiplication is done in long to avoid int overflow on large files. For
                // example, 30,000,000 of 60,000,000 bytes gives 3,000,000,000 / 60,000,000 = 50.
                int percent = (int) (soFarBytes * 100L / totalBytes);
                notificationBuilder.setProgress(100, percent, false).setContentText(percent + "%");
            } else {
                notificationBuilder.setProgress(100, 0, true);
            }
            notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
        }

        @Override
        public void onComplete(File file) {
            notificationManager.cancel(NOTIFICATION_ID);
            install(file);
        }

        @Override
        public void onError(Throwable e) {
            Logger.e(TAG, "download failed", e);
            notificationManager.cancel(NOTIFICATION_ID);
        }
    }

    /**
     * From Android 7 the installer reads the file through a content uri with a read grant;
     * earlier versions take the file uri.
     */
    public void install(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, AUTHORITY, file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // A service has no task of its own, so starting the installer activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
