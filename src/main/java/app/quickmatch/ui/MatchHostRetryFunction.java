/*
 * Decides for each host-request error whether to retry. Only ApiException 1007 is retried, each
 * time after a five-second timer; any other error is passed on unchanged.
 */
package app.quickmatch.ui;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import in.inno.jasmin.http.exception.ApiException;

import d.j.a.Logger;

public class MatchHostRetryFunction implements Function<Throwable, ObservableSource<?>> {

    public final RetryNotifierFunction notifier;

    public MatchHostRetryFunction(RetryNotifierFunction notifier) {
        this.notifier = notifier;
    }

    @Override
    public ObservableSource<?> apply(Throwable throwable) {
        //5秒后重试
        if (throwable instanceof ApiException && ((ApiException) throwable).getCode() == 1007) {
            notifier.presenter.incrementHostRetryCount();
            // The counter is raised before this check, so failures 1 to 4 retry. The fifth failure
            // reads 5, resets the counter to 0 and ends the stream with the error, which then
            // reaches MatchHostErrorCallback.
            if (notifier.presenter.getHostRetryCount() < 5) {
                Logger.d(notifier.presenter.TAG_MATCH, "retry get match host count=" + notifier.presenter.getHostRetryCount());
                return Observable.timer(5L, TimeUnit.SECONDS);
            } else {
                notifier.presenter.setHostRetryCount(0);
                return Observable.error(throwable);
            }
        } else {
            return Observable.error(throwable);
        }
    }
}
