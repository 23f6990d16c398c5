/*
 * Handles a failed match-host fetch: it logs the message, sends an analytics event whose name ends
 * with the error code, and tells the view through onMatchHostsError.
 */
package app.call.waiting;

import app.network.ApiErrorConsumer;
import app.analytics.AnalyticsManager;

import d.j.a.Logger;

public class MatchHostErrorConsumer extends ApiErrorConsumer {
    public final CallingWaitPresenterImpl presenter;

    public MatchHostErrorConsumer(CallingWaitPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int code, String message) {
        Logger.E("message " + message);
        AnalyticsManager.getInstance().onEvent("call_wait_get_match_host_error_" + code);
        presenter.getView().onMatchHostsError();
    }
}
