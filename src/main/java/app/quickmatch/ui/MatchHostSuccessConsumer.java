/*
 * Handles a validated host response on the main thread. It marks the match as successful and
 * stores the host's aid as roomId, which cancelMatch needs. It then shows the host and disposes
 * the request, which also resets the retry counter.
 */
package app.quickmatch.ui;

import app.analytics.AnalyticsManager;

import io.reactivex.functions.Consumer;

import in.inno.jasmin.model.response.MatchHostResponse;

import d.j.a.Logger;

public class MatchHostSuccessConsumer implements Consumer<MatchHostResponse> {

    public final QuickMatchPresenter presenter;

    public MatchHostSuccessConsumer(QuickMatchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(MatchHostResponse response) {
        AnalyticsManager.getInstance().onEvent("get_match_host_success");
        presenter.setMatchSuccess(true);
        presenter.setRoomId(response.aid);
        Logger.d(presenter.TAG_MATCH, "get Match host success roomId=" + presenter.getRoomId());
        presenter.getView().showMatchHost(response);
        presenter.stopHostRequest();
    }
}
