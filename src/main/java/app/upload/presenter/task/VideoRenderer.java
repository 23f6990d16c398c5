/*
 * The screen drives this renderer through onCreate, onResume, onPause and onDestroy, and the
 * camera exists only between onCreate and onDestroy. Each camera frame reaches onFrame, is passed
 * to the listener with a fresh identity transform, and then a redraw of the GL view is requested.
 * The GL callbacks for surface creation and size go straight to the listener. onDrawFrame itself
 * only clears the screen.
 */
package app.upload.presenter.task;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import search.digest.AppStartup;
import search.digest.camera.CameraSource;
import search.digest.gles.matrix.GlMatrix;

/**
 * Renderer of the record screen's preview. It owns the camera between onCreate and onDestroy and hands each camera frame
 * to the listener, which draws it and feeds the encoder.
 */
public class VideoRenderer implements GLSurfaceView.Renderer, CameraSource.FrameCallback {

    public interface Listener extends AppStartup.RecordCallback, AppStartup.EncoderCallback {
        void onSurfaceCreated(GL10 gl, EGLConfig config);

        void onSurfaceChanged(GL10 gl, int width, int height);
    }

    public static final int PREVIEW_WIDTH = 640;
    public static final int PREVIEW_HEIGHT = 480;

    public final Context context;
    public final GLSurfaceView glView;
    public final Listener listener;
    public CameraSource camera;

    public VideoRenderer(Context context, GLSurfaceView glView, Listener listener) {
        this.context = context;
        this.glView = glView;
        this.listener = listener;
    }

    public void onCreate() {
        camera = new CameraSource(PREVIEW_WIDTH, PREVIEW_HEIGHT);
        camera.setFrameCallback(this);
        // This reports the size the camera source gives back. getPreviewWidth and getPreviewHeight
        // return only the requested constants.
        listener.onSizeChanged(camera.getWidth(), camera.getHeight());
        listener.onReady();
    }

    public void onResume() {
        glView.onResume();
        // The camera is null before onCreate and after onDestroy, and the GL view still resumes
        // then.
        if (camera != null) {
            camera.start();
        }
    }

    public void onPause() {
        // The camera stops before the GL view pauses.
        if (camera != null) {
            camera.stop();
        }
        glView.onPause();
    }

    public void onDestroy() {
        if (camera != null) {
            camera.release();
            // Setting it to null makes later onResume, onPause and onDestroy calls skip the
            // released camera.
            camera = null;
        }
    }

    public void refresh() {
        glView.requestRender();
    }

    public int getPreviewWidth() {
        return PREVIEW_WIDTH;
    }

    public int getPreviewHeight() {
        return PREVIEW_HEIGHT;
    }

    @Override
    public void onFrame(byte[] data, int format, int width, int height, long timestampNanos) {
        // The clone gives the listener its own matrix, so changing it leaves the shared identity
        // matrix as it is.
        listener.onFrameData(data, format, width, height, GlMatrix.IDENTITY_MATRIX.clone(), timestampNanos);
        glView.requestRender();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        listener.onSurfaceCreated(gl, config);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // The viewport covers the whole surface before the listener hears of the new size.
        GLES20.glViewport(0, 0, width, height);
        listener.onSurfaceChanged(gl, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // Only the color buffer is cleared here; this class draws nothing else.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }
}
