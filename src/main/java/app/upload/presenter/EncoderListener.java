/*
 * Reacts when a SurfaceEncoder starts or stops and ignores other encoders. On start it queues the
 * EGL context hand-off on the GL thread and zeroes the button's time on the UI thread. On stop it
 * clears the activity's encoder at once, which halts encodeFrame, and posts StopEncoderRunnable.
 */
package app.upload.presenter;

import search.digest.encoder.MediaEncoder;
import search.digest.encoder.SurfaceEncoder;

/**
 * 编码监听器
 */
public class EncoderListener implements MediaEncoder.Listener {

    public final BaseRecordActivity activity;

    public EncoderListener(BaseRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEncoderStarted(MediaEncoder encoder) {
        if (encoder instanceof SurfaceEncoder) {
            final SurfaceEncoder surfaceEncoder = (SurfaceEncoder) encoder;

            activity.glView.queueEvent(new EglContextRunnable(this, surfaceEncoder));
            activity.runOnUiThread(new ResetSecondRunnable(this));
        }
    }

    @Override
    public void onEncoderStopped(MediaEncoder encoder) {
        if (encoder instanceof SurfaceEncoder) {
            BaseRecordActivity.setEncoder(activity, null);
            activity.runOnUiThread(new StopEncoderRunnable(this));
        }
    }
}
