// Plain stand-in for the video-recording module's GL matrix helper (search.digest, an unidentified camera/GL/encoder module
// that no registry serves): only the 4x4 identity matrix the record screen passes to the encoder.
package search.digest.gles.matrix;

public final class GlMatrix {

    public static final float[] IDENTITY_MATRIX = {
            1f, 0f, 0f, 0f,
            0f, 1f, 0f, 0f,
            0f, 0f, 1f, 0f,
            0f, 0f, 0f, 1f,
    };

    private GlMatrix() {
    }
}
