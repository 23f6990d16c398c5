package app.util;

import java.util.concurrent.TimeUnit;

import app.net.rx.SchedulerTransformers;
import g.d.j_2;

public class RxTimer {

    public static j_2<Long> intervalMillis(long millis) {
        return j_2.b(millis, TimeUnit.MILLISECONDS).a(SchedulerTransformers.ioToMain());
    }

    // counts down from end to 0, one value per period
    public static j_2<Long> countdown(long start, long end, TimeUnit timeUnit) {
        // Each upstream value v is mapped through ElapsedTimeMapper to end - v. With end 5, v = 2
        // becomes 3.
        return j_2.a(start, timeUnit)
                .c(new ElapsedTimeMapper(end))
                .K(end + 1)
                .a(SchedulerTransformers.ioToMain());
    }

    public static j_2<Long> interval(long start, long step, TimeUnit timeUnit) {
        return j_2.b(start, step, timeUnit).a(SchedulerTransformers.ioToMain());
    }

    public static j_2<Long> intervalSeconds(long start, long step) {
        return j_2.b(start, step, TimeUnit.SECONDS).a(SchedulerTransformers.ioToMain());
    }

}
