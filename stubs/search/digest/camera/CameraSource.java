// Plain stand-in for the video-recording module's camera (search.digest, an unidentified camera/GL/encoder module that no
// registry serves). A camera is a device: while started, this delivers a grey NV21 preview frame of the given size 15 times a
// second on the main looper (as android.hardware.Camera delivers preview callbacks), stamped with
// SystemClock.elapsedRealtimeNanos().
package search.digest.camera;

import android.graphics.ImageFormat;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.Arrays;

public class CameraSource {

    public interface FrameCallback {
        void onFrame(byte[] data, int format, int width, int height, long timestampNanos);
    }

    private static final long FRAME_INTERVAL_MS = 1000 / 15;

    private final int width;
    private final int height;
    private final byte[] frame;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private FrameCallback callback;
    private boolean started;

    private final Runnable frameTask = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            if (callback != null) {
                callback.onFrame(frame, ImageFormat.NV21, width, height, SystemClock.elapsedRealtimeNanos());
            }
            handler.postDelayed(this, FRAME_INTERVAL_MS);
        }
    };

    public CameraSource(int width, int height) {
        this.width = width;
        this.height = height;
        frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, (byte) 128);
    }

    public void setFrameCallback(FrameCallback callback) {
        this.callback = callback;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        handler.post(frameTask);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(frameTask);
    }

    public void release() {
        stop();
        callback = null;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
