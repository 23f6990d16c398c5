// Plain stand-in for the video-recording module's encoder base (search.digest, an unidentified camera/GL/encoder module that
// no registry serves). An encoder belongs to one FileMuxer, which starts and stops it; the listener hears both.
package search.digest.encoder;

public abstract class MediaEncoder {

    public interface Listener {
        void onEncoderStarted(MediaEncoder encoder);

        void onEncoderStopped(MediaEncoder encoder);
    }

    protected final FileMuxer muxer;
    protected final Listener listener;
    private volatile boolean recording;

    protected MediaEncoder(FileMuxer muxer, Listener listener) {
        this.muxer = muxer;
        this.listener = listener;
        muxer.addEncoder(this);
    }

    void startRecording() {
        recording = true;
        listener.onEncoderStarted(this);
    }

    void stopRecording() {
        if (!recording) {
            return;
        }
        recording = false;
        listener.onEncoderStopped(this);
    }

    public boolean isRecording() {
        return recording;
    }
}
