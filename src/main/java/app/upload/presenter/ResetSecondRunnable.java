/*
 * Zeroes the record button's time display; EncoderListener posts it to the UI thread when a
 * SurfaceEncoder starts.
 */
package app.upload.presenter;

/**
 * 重置秒数
 */
public class ResetSecondRunnable implements Runnable {
    
    public final EncoderListener listener;
    
    public ResetSecondRunnable(EncoderListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.recordButton.setSecond(0);
    }
}
