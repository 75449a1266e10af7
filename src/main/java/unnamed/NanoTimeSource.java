/*
 * Measures elapsed time as System.nanoTime differences from a start value captured when the class
 * initializes. It hands those nanosecond values to veb helpers with o06.NANOSECONDS for spans
 * between readings.
 */
package unnamed;

public final class NanoTimeSource {
    public static final NanoTimeSource INSTANCE = new NanoTimeSource();
    public static final long startTime = System.nanoTime();

    public final long elapsedNanos() {
        return System.nanoTime() - startTime;
    }

    public long getTimestamp() {
        return ((vzl.a) null).a(elapsedNanos());
    }

    @Override
    public String toString() {
        return "TimeSource(System.nanoTime())";
    }

    public final long durationBetween(long startNanos, long endNanos) {
        o06 unit = o06.NANOSECONDS;
        return veb.d(startNanos, endNanos, unit);
    }

    public final long elapsedSince(long startNanos) {
        return veb.b(elapsedNanos(), startNanos, o06.NANOSECONDS);
    }
}
