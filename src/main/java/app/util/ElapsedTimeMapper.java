package app.util;

import g.d.d.e_2;

/**
 * Returns time minus the elapsed value. With time 10 and elapsed 3 the result is 7.
 */
public final class ElapsedTimeMapper implements e_2<Long, Long> {
        public final long time;

        public ElapsedTimeMapper(long time) {
            this.time = time;
        }

        @Override public Long apply(Long elapsed) {
            return time - elapsed.intValue();
        }
    }
