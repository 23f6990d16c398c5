/*
 * Drives a camera preview drawn on a GLSurfaceView and records it to an MP4 file. VideoRenderer
 * calls onFrameData for each frame, and the presenter from createPresenter turns the frame into a
 * texture. The texture goes to encodeFrame, which feeds the SurfaceEncoder once one exists and
 * posts a ProgressRunnable with the elapsed time. startRecording creates the muxer and encoder,
 * but the encoder field is set only later, through EncoderListener and EglContextRunnable on the
 * GL thread. stopRecording releases the muxer, accelerometer tilt sets the presenter's rotation,
 * and subclasses supply the presenter and finish setup in onCreate().
 */
package app.upload.presenter;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.upload.presenter.task.VideoRenderer;
import app.camera.util.NotchDetector;
import app.util.MessageUtils;
import app.util.FileUtils;

import in.inno.jasmin.mvp.record.ui.RecordBtn;

import java.io.File;
import java.io.IOException;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import search.digest.AppStartup;
import search.digest.encoder.FileMuxer;
import search.digest.encoder.MediaEncoder;
import search.digest.encoder.SurfaceEncoder;
import search.digest.gles.matrix.GlMatrix;
import search.digest.util.Constants;
import search.digest.util.DateUtils;

import tv.danmaku.ijk.media.exo.R;

/**
 * Base activity for the camera preview and video recording.
 */
public abstract class BaseRecordActivity extends AppCompatActivity implements VideoRenderer.Listener, SensorEventListener,
        AppStartup.RecordCallback, AppStartup.EncoderCallback {
    
    public static final String TAG = "j";
    public File outputFile;
    public SensorManager sensorManager;
    public Sensor accelerometer;
    /**
     * Null until EglContextRunnable stores it on the GL thread, and reset to null by
     * EncoderListener.onEncoderStopped; encodeFrame skips encoding while it is null.
     */
    public SurfaceEncoder encoder;
    public FileMuxer muxer;
    /**
     * Reused across frames when directMode is off, and reallocated only when the frame length
     * changes.
     */
    public byte[] copyBuffer;
    //binding
    public GLSurfaceView                glView;
    public VideoRenderer                renderer;
    public RecordBtn recordButton;
    //presenter
    public AppStartup presenter;
    //stop runnable
    public final Runnable               stopRunnable    = new ReleaseRunnable(this);
    //direct mode
    public volatile boolean             directMode      = true;
    public Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Timestamp of the first encoded frame in encodeFrame's units, with 0 meaning no frame yet.
     * encodeFrame writes it, ProgressRunnable reads it on the UI thread, and StopEncoderRunnable
     * resets it.
     */
    public volatile  long          mStartTime    = 0;
    public final            MediaEncoder.Listener        encoderListener = new EncoderListener(this);
    public Runnable refreshRunnable = new PreviewRefreshRunnable(this);

    public static SurfaceEncoder setEncoder(BaseRecordActivity activity, SurfaceEncoder encoder) {
        activity.encoder = encoder;
        return encoder;
    }

    @Override
    public void onSizeChanged(int width, int height) {
        presenter.setSize(width, height);
    }

    @Override
    public void onError(int error) {
        runOnUiThread(new IdleRunnable(this));
    }

    public boolean shouldConsumeTouch() {
        return true;
    }

    @Override
    public void onReady() {
        presenter.onRendererReady();
    }

    public abstract AppStartup createPresenter();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (NotchDetector.hasAnyNotch(this)) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(2131492920);
        glView = findViewById(2131296671);
        glView.setEGLContextClientVersion(2);
        renderer = new VideoRenderer(this, glView, this);
        glView.setRenderer(renderer);
        // Frames are drawn only when rendering is requested, not on every display refresh.
        glView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // The presenter is created after the renderer and the sensors and before the subclass
        // hook, so onCreate() implementations can use all three.
        presenter = createPresenter();
        onCreate();
    }

    public abstract void onCreate();

    @Override
    public void onPause() {
        super.onPause();
        sensorManager.unregisterListener(this);
        // The renderer is paused and destroyed on every pause and recreated in onResume, so its
        // lifetime follows the activity's resumed state.
        renderer.onPause();
        renderer.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        renderer.onCreate();
        renderer.onResume();
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            final float x = event.values[0];
            final float y = event.values[1];
            final float z = event.values[2];
            // Readings under 3 on both the x and y axes are ignored, which keeps the last rotation
            // while the device lies flat. Examples: x = 8 and y = 2 gives 0, x = -8 gives 180, y =
            // 9 gives 90, and y = -9 gives 270.
            if (Math.abs(x) > 3.0f || Math.abs(y) > 3.0f) {
                if (Math.abs(x) > Math.abs(y)) {
                    int rotation = x > 0.0f ? 0 : 180;
                    presenter.setRotation(rotation);
                } else {
                    int rotation = y > 0.0f ? 90 : 270;
                    presenter.setRotation(rotation);
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        presenter.onSurfaceCreated();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (super.onTouchEvent(event)) {
            return true;
        }
        if (!shouldConsumeTouch()) {
        }
        return false;
    }

    public void onRecordStopped(boolean isError) {
    }

    public void onClick(View view) {
    }

    public void startRecording() {
        MessageUtils.doNothing("start record");
        try {
            final String saveName = getString(R.string.app_name) + "_" + DateUtils.getCurrentDate() + ".mp4";
            outputFile = new File(Constants.RECORD_DIR, FileUtils.toFileName(saveName));
            muxer = new FileMuxer(outputFile.getAbsolutePath());
            // the encoder is handed back through encoderListener once it has started
            new SurfaceEncoder(muxer, encoderListener, renderer.getPreviewWidth(), renderer.getPreviewHeight());
            muxer.prepare();
            muxer.startRecording();
        } catch (IOException e) {
            // Failures are logged, the muxer is released and onRecordStopped reports the error.
            Log.e(TAG, "startCapture:", e);
            if (muxer != null) {
                muxer.stopRecording();
                muxer = null;
            }
            onRecordStopped(true);
        }
    }

    public void stopRecording() {
        MessageUtils.doNothing("stop record");
        // A second call finds muxer null and does nothing; the encoder field is cleared later by
        // EncoderListener.onEncoderStopped.
        if (muxer != null) {
            muxer.stopRecording();
            muxer = null;
        }
    }

    public static long getStartTime(BaseRecordActivity activity) {
        return activity.mStartTime;
    }

    public void refreshView(View view) {
        if (view != null) {
            // Removing before posting leaves at most one pending refresh per view, so repeated
            // calls coalesce.
            view.removeCallbacks(refreshRunnable);
            view.post(refreshRunnable);
        }
    }

    public static long setStartTime(BaseRecordActivity activity, long mStartTime) {
        activity.mStartTime = mStartTime;
        return mStartTime;
    }

    @Override
    public void onZoomChanged(double zoom, double maxZoom) {
        runOnUiThread(new PlaceholderRunnable(this));
    }

    @Override
    public int onFrameData(byte[] data, int format, int width, int height, float[] mtx, long timestamp) {
        int textureId = 0;
        if (directMode) {
            // Direct mode renders straight from the callback's buffer. Otherwise the data is
            // copied into copyBuffer first, and null data leaves textureId at 0.
            textureId = presenter.renderFrame(data, format, width, height);
        } else {
            if (data != null) {
                if (copyBuffer == null || copyBuffer.length != data.length) {
                    copyBuffer = new byte[data.length];
                }
                System.arraycopy(data, 0, copyBuffer, 0, data.length);
                textureId = presenter.renderCopiedFrame(copyBuffer, width, height);
            }
        }
        // The timestamp is divided by Constants.TIME_UNIT here, so mStartTime and the progress
        // value share that unit.
        encodeFrame(textureId, mtx, timestamp / Constants.TIME_UNIT);
        return textureId;
    }

    public void encodeFrame(int textureId, float[] mvpMatrix, long timestamp) {
        // The field is read once into a local, so a reset to null by onEncoderStopped cannot land
        // between the check and the encode call.
        final SurfaceEncoder encoder = BaseRecordActivity.this.encoder;
        if (encoder != null) {
            encoder.encode(textureId, mvpMatrix, GlMatrix.IDENTITY_MATRIX);
            // The first encoded frame fixes the start time. For example, a first timestamp of 500
            // and a later one of 3500 make ProgressRunnable call setSecond(3000).
            if (mStartTime == 0) {
                mStartTime = timestamp;
            }
            runOnUiThread(new ProgressRunnable(this, timestamp));
        }
    }

}
