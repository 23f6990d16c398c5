/*
 * Turns an elapsed tick count into the time left by subtracting it from the fixed time;
 * RxTimer.countdown uses it.
 */
package app.util;

import io.reactivex.functions.Function;

public final class ElapsedTimeMapper implements Function<Long, Long> {
        public final long time;

        public ElapsedTimeMapper(long time) {
            this.time = time;
        }

        @Override public Long apply(Long elapsed) {
            return time - elapsed.intValue();
        }
    }
