/*
 * Reads z13.b.a() once, when the class loads. getDuration then returns that stored value.
 */
package unnamed;

public final class TimeoutConstants {
    public static final long duration = z13.b.a();

    public static final long getDuration() {
        return duration;
    }
}
