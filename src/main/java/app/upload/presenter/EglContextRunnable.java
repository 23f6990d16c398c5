/*
 * Runs on the GL thread through glView.queueEvent and gives a started SurfaceEncoder the EGL
 * context current there. It then stores the encoder in the activity, after which encodeFrame
 * begins feeding it.
 */
package app.upload.presenter;

import android.opengl.EGL14;

import search.digest.encoder.SurfaceEncoder;

/**
 * 设置EGL上下文
 */
public class EglContextRunnable implements Runnable {
    
    public final EncoderListener                listener;
    public final SurfaceEncoder                 encoder;
    
    public EglContextRunnable(EncoderListener listener, SurfaceEncoder encoder) {
        this.listener = listener;
        this.encoder = encoder;
    }

    @Override
    public void run() {
        encoder.setEglContext(EGL14.eglGetCurrentContext());
        BaseRecordActivity.setEncoder(listener.activity, encoder);
    }
}
