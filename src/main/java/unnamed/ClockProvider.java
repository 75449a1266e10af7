package unnamed;

import java.util.Calendar;

public final class ClockProvider {
    public static final ClockProvider INSTANCE = new ClockProvider();

    /**
     * Returns a new Clock4 on each call. Every method delegates to ClockUtils, passing the clock
     * itself.
     */
    public static final Clock4 getClock() {
        return new Clock4() {
            @Override
            public Calendar getCalendar() {
                return ClockUtils.getCalendar(this);
            }

            @Override
            public long getCurrentTimeMillis() {
                return ClockUtils.getCurrentTimeMillis(this);
            }

            @Override
            public long getElapsedRealtimeNanos() {
                return ClockUtils.getElapsedRealtimeNanos(this);
            }
        };
    }
}
