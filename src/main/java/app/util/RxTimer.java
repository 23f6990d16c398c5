/*
 * Builds RxJava timer and interval streams, each passed through SchedulerTransformers.ioToMain()
 * before it is returned.
 */
package app.util;

import java.util.concurrent.TimeUnit;

import app.net.rx.SchedulerTransformers;
import io.reactivex.Observable;

public class RxTimer {

    public static Observable<Long> intervalMillis(long millis) {
        return Observable.timer(millis, TimeUnit.MILLISECONDS).compose(SchedulerTransformers.ioToMain());
    }

    // counts down from end to 0, one value per period
    public static Observable<Long> countdown(long start, long end, TimeUnit timeUnit) {
        // interval(start, unit) uses start as both the first delay and the period. For end 3,
        // ElapsedTimeMapper turns ticks 0, 1, 2, 3 into 3, 2, 1, 0, and take(end + 1) completes
        // the stream after 0.
        return Observable.interval(start, timeUnit)
                .map(new ElapsedTimeMapper(end))
                .take(end + 1)
                .compose(SchedulerTransformers.ioToMain());
    }

    public static Observable<Long> interval(long start, long step, TimeUnit timeUnit) {
        return Observable.interval(start, step, timeUnit).compose(SchedulerTransformers.ioToMain());
    }

    public static Observable<Long> intervalSeconds(long start, long step) {
        return Observable.interval(start, step, TimeUnit.SECONDS).compose(SchedulerTransformers.ioToMain());
    }

}
