/*
 * On playback completion, stops the VoicePlayer and, if a play listener is set, reports a
 * successful finish with onPlayFinished(true).
 */
package app.util;

import android.media.MediaPlayer;

public class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

    private final VoicePlayer voicePlayer;

    public PlaybackCompletionListener(VoicePlayer voicePlayer) {

        this.voicePlayer = voicePlayer;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // stopPlay runs before the callback, so the listener sees the player already stopped.
        voicePlayer.stopPlay();
        if(VoicePlayer.getPlayListener(voicePlayer) != null) {
            VoicePlayer.getPlayListener(voicePlayer).onPlayFinished(true);
        }
    }
}
