/*
 * Final error handler of the host request. It clears roomId and matchSuccess so a later
 * cancelMatch skips the stop call, and it logs the code inside the event name: code 500 gives
 * get_match_host_failed_code_500.
 */
package app.quickmatch.ui;

import app.analytics.AnalyticsManager;

import app.network.ApiErrorConsumer;

import d.j.a.Logger;

public class MatchHostErrorCallback extends ApiErrorConsumer {

    public final QuickMatchPresenter presenter;

    public MatchHostErrorCallback(QuickMatchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int code, String msg) {
        presenter.setRoomId("");
        AnalyticsManager.getInstance().onEvent("get_match_host_failed_code_" + code);
        //1007 是没有host
        if (code != 1007) {
            presenter.getView().showErrorMessage(msg);
        }
        Logger.d(presenter.TAG_MATCH, "get Match host error");
        presenter.setMatchSuccess(false);
    }
}
