// Plain stand-in for the video-recording module's camera/beauty presenter (search.digest, an unidentified camera/GL/encoder
// module that no registry serves). The camera and GL filters are a device: this keeps the settings the record screen gives it
// and hands back a texture id for each frame; it draws nothing. Frames come from search.digest.camera.CameraSource through
// app.upload.presenter.task.VideoRenderer.
package search.digest;

import android.content.Context;

public class AppStartup {

    /** Camera and preview events, reported to the record screen. */
    public interface RecordCallback {
        void onReady();

        void onError(int error);

        void onSizeChanged(int width, int height);

        void onZoomChanged(double zoom, double maxZoom);
    }

    /** One camera frame, to draw and to encode; returns the texture id it was drawn to. */
    public interface EncoderCallback {
        int onFrameData(byte[] data, int format, int width, int height, float[] mtx, long timestamp);
    }

    public static class Builder {
        private final Context context;
        private int mode;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public AppStartup build() {
            return new AppStartup(context, mode);
        }
    }

    private final Context context;
    private final int mode;
    private int width;
    private int height;
    private int rotation;
    private int textureId;
    private boolean rendererReady;
    private float smoothing;
    private float whitening;
    private float eyeEnlarge;
    private float faceSlim;

    AppStartup(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    /** The GL surface exists: the stand-in's one "texture" is id 1. */
    public void onSurfaceCreated() {
        textureId = 1;
    }

    public void onRendererReady() {
        rendererReady = true;
    }

    /** Draws a camera frame (direct mode); 0 until the GL surface exists. */
    public int renderFrame(byte[] data, int format, int width, int height) {
        return textureId;
    }

    /** Draws a frame from the caller's copy of the data (copy mode). */
    public int renderCopiedFrame(byte[] data, int width, int height) {
        return textureId;
    }

    public void setSmoothing(float smoothing) {
        this.smoothing = smoothing;
    }

    public void setWhitening(float whitening) {
        this.whitening = whitening;
    }

    public void setEyeEnlarge(float eyeEnlarge) {
        this.eyeEnlarge = eyeEnlarge;
    }

    public void setFaceSlim(float faceSlim) {
        this.faceSlim = faceSlim;
    }
}
