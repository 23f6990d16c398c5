/*
 * Reports a MediaPlayer error to the VoicePlayer's play listener, if one is set, as
 * onPlayFinished(false).
 */
package app.util;

import android.media.MediaPlayer;

public class PlaybackErrorListener implements MediaPlayer.OnErrorListener {
    private final VoicePlayer voicePlayer;

    public PlaybackErrorListener(VoicePlayer voicePlayer) {

        this.voicePlayer = voicePlayer;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if(VoicePlayer.getPlayListener(voicePlayer) != null) {
            VoicePlayer.getPlayListener(voicePlayer).onPlayFinished(false);
        }
        // Returning false marks the error as not handled, so MediaPlayer then calls its completion
        // listener as well.
        return false;
    }
}
