// Plain stand-in for the video-recording module's surface (GL texture) video encoder (search.digest, an unidentified
// camera/GL/encoder module that no registry serves). A hardware encoder is a device: each frame handed to encode() while
// recording becomes one sample in the muxer's file (its time and texture id); no pixels are read.
package search.digest.encoder;

import android.opengl.EGLContext;

public class SurfaceEncoder extends MediaEncoder {

    private final int width;
    private final int height;
    private EGLContext eglContext;

    public SurfaceEncoder(FileMuxer muxer, MediaEncoder.Listener listener, int width, int height) {
        super(muxer, listener);
        this.width = width;
        this.height = height;
    }

    /** The GL context whose textures encode() receives (the record screen passes the GL thread's). */
    public void setEglContext(EGLContext eglContext) {
        this.eglContext = eglContext;
    }

    public void encode(int textureId, float[] mvpMatrix, float[] texMatrix) {
        if (isRecording()) {
            muxer.writeSample(textureId);
        }
    }
}
