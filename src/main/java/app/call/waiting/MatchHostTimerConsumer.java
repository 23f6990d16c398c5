/*
 * Runs on each timer tick and ignores the tick value. It logs an event and asks the activity's
 * presenter to fetch match hosts for the current call's aid; the results return through
 * onMatchHostsLoaded or MatchHostErrorConsumer.
 */
package app.call.waiting;

import app.analytics.AnalyticsManager;

import io.reactivex.functions.Consumer;

import in.inno.jasmin.mvp.video.waiting.CallingWaitActivity;

public class MatchHostTimerConsumer implements Consumer<Long> {
    public final CallingWaitActivity activity;

    public MatchHostTimerConsumer(CallingWaitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Long tick) {
        AnalyticsManager.getInstance().onEvent("call_wait_get_match_host");
        CallingWaitActivity.getPresenter(activity).fetchMatchHosts(CallingWaitActivity.getCallInfo(activity).aid);
    }
}
