/*
 * Rx consumer that ignores the emitted tick value and forwards each tick to
 * VoicePlayer.handleFirstTick for the player given at construction.
 */
package app.util;

import io.reactivex.functions.Consumer;

public class FirstTickConsumer implements Consumer<Long> {
    private final VoicePlayer voicePlayer;

    public FirstTickConsumer(VoicePlayer voicePlayer) {

        this.voicePlayer = voicePlayer;
    }

    @Override
    public void accept(Long aLong) {
        VoicePlayer.handleFirstTick(voicePlayer);
    }
}
