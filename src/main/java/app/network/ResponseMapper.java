package app.network;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * flatMap step placed after the unwrapped result: passes the value on as it is.
 */
public class ResponseMapper<T> implements Function<T, ObservableSource<T>> {

    @Override
    public ObservableSource<T> apply(T t) {
        return Observable.just(t);
    }
}
