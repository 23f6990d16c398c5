/*
 * Maps each tick of the presenter's start timer to a new fetchMatchHost call and ignores the tick
 * value. Every subscription, including each retry, therefore sends a fresh request.
 */
package app.quickmatch.ui;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import in.inno.jasmin.model.response.MatchHostResponse;

public class RequestHostFunction implements Function<Long, ObservableSource<MatchHostResponse>> {
    public final QuickMatchPresenter presenter;

    public RequestHostFunction(QuickMatchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public ObservableSource<MatchHostResponse> apply(Long aLong) {
        return presenter.getMatchApi().fetchMatchHost();
    }
}
