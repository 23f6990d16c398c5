// Plain stand-in for the video-recording module's file muxer (search.digest, an unidentified camera/GL/encoder module that no
// registry serves). It writes a small MP4-shaped file: an 'ftyp' box, then an 'mdat' box running to the end of the file
// (size 0) that holds one 12-byte sample per encoded frame (microseconds since start, texture id). There is no 'moov' box, so
// players will not play it; it stands for the recording on the upload path.
package search.digest.encoder;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class FileMuxer {

    private final String path;
    private final List<MediaEncoder> encoders = new ArrayList<>();
    private DataOutputStream out;
    private long startNanos;

    public FileMuxer(String path) throws IOException {
        this.path = path;
        File parent = new File(path).getAbsoluteFile().getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(path)));
    }

    void addEncoder(MediaEncoder encoder) {
        encoders.add(encoder);
    }

    public synchronized void prepare() throws IOException {
        out.writeInt(24);
        out.write("ftypisom".getBytes(StandardCharsets.US_ASCII));
        out.writeInt(0x200);
        out.write("isommp41".getBytes(StandardCharsets.US_ASCII));
        out.writeInt(0);
        out.write("mdat".getBytes(StandardCharsets.US_ASCII));
    }

    public void startRecording() {
        startNanos = System.nanoTime();
        for (MediaEncoder encoder : encoders) {
            encoder.startRecording();
        }
    }

    public void stopRecording() {
        for (MediaEncoder encoder : encoders) {
            encoder.stopRecording();
        }
        synchronized (this) {
            if (out == null) {
                return;
            }
            try {
                out.close();
            } catch (IOException e) {
                android.util.Log.e("FileMuxer", "close " + path, e);
            }
            out = null;
        }
    }

    synchronized void writeSample(int textureId) {
        if (out == null) {
            return;
        }
        try {
            out.writeLong((System.nanoTime() - startNanos) / 1000L);
            out.writeInt(textureId);
        } catch (IOException e) {
            android.util.Log.e("FileMuxer", "write " + path, e);
        }
    }
}
