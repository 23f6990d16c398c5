/*
 * Runs on the UI thread after a SurfaceEncoder stops. It clears the activity's start time and the
 * button's time display. It then broadcasts a media-scanner request for outputFile, so the
 * recording appears in media listings.
 */
package app.upload.presenter;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import in.inno.jasmin.mvp.record.ui.RecordBtn;

/**
 * 停止编码
 */
public class StopEncoderRunnable implements Runnable {

    public final EncoderListener listener;

    public StopEncoderRunnable(EncoderListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Log.e(BaseRecordActivity.TAG, "stop encoder success");
        final RecordBtn recordButton = listener.activity.recordButton;
        BaseRecordActivity.setStartTime(listener.activity, 0);
        recordButton.setSecond(0);
        listener.activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.fromFile(listener.activity.outputFile)));
    }

}
