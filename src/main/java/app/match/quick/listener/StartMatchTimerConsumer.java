/*
 * Timer-tick handler that, on every tick, logs an "au_start_match" event and sends a new
 * start-match request through the helper; the tick count is ignored.
 */
package app.match.quick.listener;

import app.analytics.AnalyticsManager;

import io.reactivex.functions.Consumer;

public class StartMatchTimerConsumer implements Consumer<Long> {

    public final QuickMatchHelper helper;

    public StartMatchTimerConsumer(QuickMatchHelper helper) {
        this.helper = helper;
    }

    @Override
    public void accept(Long num) {
        AnalyticsManager.getInstance().onEvent("au_start_match");
        QuickMatchHelper.startMatchSubscription(helper);
    }
}
