package app.network;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * retryWhen function: resubscribes after a failure up to maxRetries times, then lets the last
 * error through.
 */
public class RetryOperator implements Function<Observable<Throwable>, ObservableSource<?>> {

    private final int maxRetries;
    private int retryCount;

    public RetryOperator(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    @Override
    public ObservableSource<?> apply(Observable<Throwable> errors) {
        return errors.flatMap(throwable -> {
            if (++retryCount <= maxRetries) {
                return Observable.just(retryCount);
            }
            return Observable.error(throwable);
        });
    }
}
