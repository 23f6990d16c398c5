// Stand-in for AOSP framesequence (android.support.rastermill), no Maven coordinates found: an animated image; this one decodes only the first frame (through BitmapFactory).
package android.support.rastermill;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

public class FrameSequence {
    final Bitmap firstFrame;

    private FrameSequence(Bitmap firstFrame) {
        this.firstFrame = firstFrame;
    }

    /** null when the data cannot be decoded. */
    public static FrameSequence decodeStream(InputStream stream) {
        Bitmap bitmap = BitmapFactory.decodeStream(stream);
        return bitmap == null ? null : new FrameSequence(bitmap);
    }

    /** null when the data cannot be decoded. */
    public static FrameSequence decodeByteArray(byte[] data) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        return bitmap == null ? null : new FrameSequence(bitmap);
    }

    public int getWidth() {
        return firstFrame.getWidth();
    }

    public int getHeight() {
        return firstFrame.getHeight();
    }
}
