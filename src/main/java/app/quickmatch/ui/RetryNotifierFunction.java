/*
 * retryWhen handler for the host request. Each error is flat-mapped through
 * MatchHostRetryFunction: a timer emission from it triggers a resubscribe, and an error from it
 * ends the stream.
 */
package app.quickmatch.ui;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class RetryNotifierFunction implements Function<Observable<Throwable>, ObservableSource<?>> {

    public final QuickMatchPresenter presenter;

    public RetryNotifierFunction(QuickMatchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public ObservableSource<?> apply(Observable<Throwable> throwableObservable) {
        return throwableObservable.flatMap(new MatchHostRetryFunction(this));
    }
}
