/*
 * Success callback for the presenter's stop-host-match request. It only writes a debug log under
 * the presenter's match tag and changes no screen or presenter state.
 */
package app.quickmatch.ui;

import app.model.EmptyResponse;

import io.reactivex.functions.Consumer;

import d.j.a.Logger;

public class CancelMatchSuccessConsumer implements Consumer<EmptyResponse> {

    public final QuickMatchPresenter presenter;

    public CancelMatchSuccessConsumer(QuickMatchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(EmptyResponse emptyResponse) {
        Logger.d(presenter.TAG_MATCH, "cancel match success");
    }
}
