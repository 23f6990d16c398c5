/*
 * Starts the MediaPlayer as soon as it reports being prepared, so a caller only has to set the
 * source and prepare it.
 */
package app.util;

import android.media.MediaPlayer;

public class PlaybackPreparedListener implements MediaPlayer.OnPreparedListener {

    private final VoicePlayer voicePlayer;

    public PlaybackPreparedListener(VoicePlayer voicePlayer) {

        this.voicePlayer = voicePlayer;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
    }
}
