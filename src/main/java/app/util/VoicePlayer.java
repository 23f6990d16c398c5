package app.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.text.TextUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import d.j.a.Logger;
import io.reactivex.disposables.Disposable;

/**
 * Records the chat voice messages (AMR files) and plays one voice message at a time. While
 * recording, a 100 ms tick reports the loudness in decibels and a 1 s tick counts the seconds
 * that complete() returns.
 */
public class VoicePlayer {

    public static final String TAG = "VoicePlayer";

    /**
     * Loudness of the microphone while recording, in decibels (0 for silence, about 90 at most).
     */
    public interface OnVoiceLevelListener {
        void onVoiceLevel(double db);
    }

    /**
     * End of a playback: true when the file played to its end, false on a player error.
     */
    public interface OnPlayListener {
        void onPlayFinished(boolean completed);
    }

    public static VoicePlayer instance;

    public MediaRecorder recorder;
    public String recordPath;
    public int recordSeconds;
    public OnVoiceLevelListener levelListener;
    public Disposable levelTimer;
    public Disposable secondTimer;

    public MediaPlayer player;
    public String playPath;
    public OnPlayListener playListener;

    public static VoicePlayer getInstance() {
        if (instance == null) {
            instance = new VoicePlayer();
        }
        return instance;
    }

    /**
     * A new file path in the app's "voice" folder, named by the current time, e.g.
     * ".../voice/1600000000000.amr". The file itself is made by the recorder.
     */
    public String createVoicePath(Context context) {
        File dir = FileUtils.getAppDirectory(context, "voice");
        return new File(dir, System.currentTimeMillis() + ".amr").getAbsolutePath();
    }

    /**
     * Starts recording into path. A recorder that cannot start is released and nothing is
     * reported; complete() then returns 0.
     */
    public void startRecording(String path, OnVoiceLevelListener listener) {
        stopRecorder();
        recordPath = path;
        recordSeconds = 0;
        levelListener = listener;
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(path);
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            Logger.e(TAG, "start recording failed", e);
            releaseRecorder();
            return;
        }
        levelTimer = RxTimer.interval(0, 100, TimeUnit.MILLISECONDS).subscribe(new FirstTickConsumer(this));
        secondTimer = RxTimer.intervalSeconds(1, 1).subscribe(new SecondTickConsumer(this));
    }

    /**
     * Loudness tick: the peak amplitude since the last tick as decibels, 20 × log10(amplitude).
     */
    public static void handleFirstTick(VoicePlayer voicePlayer) {
        if (voicePlayer.recorder == null || voicePlayer.levelListener == null) {
            return;
        }
        int amplitude = voicePlayer.recorder.getMaxAmplitude();
        double db = amplitude > 1 ? 20 * Math.log10(amplitude) : 0;
        voicePlayer.levelListener.onVoiceLevel(db);
    }

    /**
     * One more second recorded.
     */
    public static void handleSecondTick(VoicePlayer voicePlayer) {
        if (voicePlayer.recorder != null) {
            voicePlayer.recordSeconds++;
        }
    }

    /**
     * Stops the recording and keeps the file; returns the whole seconds recorded.
     */
    public int complete() {
        int seconds = recorder == null ? 0 : recordSeconds;
        stopRecorder();
        return seconds;
    }

    /**
     * Stops the recording and deletes its file.
     */
    public void cancel() {
        stopRecorder();
        if (!TextUtils.isEmpty(recordPath)) {
            FileUtils.delete(new File(recordPath));
        }
    }

    public final void stopRecorder() {
        disposeTimers();
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // stop right after start throws, the file then holds no audio
                Logger.e(TAG, "stop recording failed", e);
            }
        }
        releaseRecorder();
    }

    public final void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        levelListener = null;
    }

    public final void disposeTimers() {
        if (levelTimer != null) {
            levelTimer.dispose();
            levelTimer = null;
        }
        if (secondTimer != null) {
            secondTimer.dispose();
            secondTimer = null;
        }
    }

    /**
     * Plays the voice message at path (a local file or a URL), stopping any other one first. The
     * listener hears of the end of this playback, but not of a stop().
     */
    public void play(String path, OnPlayListener listener) {
        stopPlay();
        playPath = path;
        playListener = listener;
        player = new MediaPlayer();
        player.setOnPreparedListener(new PlaybackPreparedListener(this));
        player.setOnCompletionListener(new PlaybackCompletionListener(this));
        player.setOnErrorListener(new PlaybackErrorListener(this));
        try {
            player.setDataSource(path);
            player.prepareAsync();
        } catch (Exception e) {
            Logger.e(TAG, "play failed: " + path, e);
            stopPlay();
            if (listener != null) {
                listener.onPlayFinished(false);
            }
        }
    }

    public static OnPlayListener getPlayListener(VoicePlayer voicePlayer) {
        return voicePlayer.playListener;
    }

    public boolean isPlaying(String path) {
        return player != null && TextUtils.equals(playPath, path);
    }

    public void stop() {
        stopPlay();
    }

    /**
     * Releases the player; the listener stays set so the completion callback can still reach it.
     */
    public void stopPlay() {
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException e) {
                // not prepared yet
            }
            player.release();
            player = null;
        }
        playPath = null;
    }

    /**
     * Ends both the playback and any recording, as the chat screen closes.
     */
    public void release() {
        stopPlay();
        playListener = null;
        stopRecorder();
    }
}
