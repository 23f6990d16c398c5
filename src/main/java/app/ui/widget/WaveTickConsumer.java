/*
 * Adds one ripple to a WaveView for each value an RxJava stream emits; the emitted number itself
 * is not used.
 */
package app.ui.widget;

import io.reactivex.functions.Consumer;

import in.inno.jasmin.widgets.WaveView;

public class WaveTickConsumer implements Consumer<Long> {

    public final WaveView waveView;

    public WaveTickConsumer(WaveView waveView) {
        this.waveView = waveView;
    }

    @Override
    public void accept(Long num) {
        WaveView.addRippleOf(waveView);
    }
}
