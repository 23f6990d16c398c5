/*
 * Rx consumer that ignores the emitted tick value and forwards each tick to
 * VoicePlayer.handleSecondTick for the player given at construction.
 */
package app.util;

import io.reactivex.functions.Consumer;

public class SecondTickConsumer implements Consumer<Long> {
    private final VoicePlayer voicePlayer;

    public SecondTickConsumer(VoicePlayer voicePlayer) {

        this.voicePlayer = voicePlayer;
    }

    @Override
    public void accept(Long aLong) {
        VoicePlayer.handleSecondTick(voicePlayer);
    }
}
