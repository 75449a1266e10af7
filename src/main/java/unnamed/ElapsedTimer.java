package unnamed;

import android.os.SystemClock;

/*
 * This class tracks the time elapsed. Use ElapsedTimer.elapsedRealtimeNanos()
 * to mark a start time. Use ElapsedTimer.elapsedMillis(markedStartTime) to know
 * the milliseconds elapsed since the marked start time.
 */
public final class ElapsedTimer {
    /**
     * Multiplying by 1e-6 turns nanoseconds into milliseconds; for example, 2,500,000 ns becomes
     * 2.5 ms.
     */
    public final static double NANOS_TO_MILLIS = 1.0d / Math.pow(10d, 6d);

    public static double elapsedMillis(long t0) {
        return (elapsedRealtimeNanos()-t0)*NANOS_TO_MILLIS;
    }

    /**
     * This clock keeps counting through deep sleep and is not affected by wall-clock changes.
     */
    public static long elapsedRealtimeNanos() {
        return SystemClock.elapsedRealtimeNanos();
    }

}
