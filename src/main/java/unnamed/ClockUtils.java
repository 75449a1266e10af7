/*
 * Each method ignores its Clock argument and reads the platform directly: wall-clock milliseconds,
 * nanoseconds since boot, or a default-zone Calendar.
 */
package unnamed;

import android.os.SystemClock;

import java.util.Calendar;

public final class ClockUtils {
	public static final long getCurrentTimeMillis(Clock clock) {
		return System.currentTimeMillis();
	}

	public static final long getElapsedRealtimeNanos(Clock clock) {
		return SystemClock.elapsedRealtimeNanos();
	}

	public static final Calendar getCalendar(Clock clock) {
		return Calendar.getInstance();
	}
}
