/*
 * Holds the milliseconds in one day: 24 × 60 × 60 × 1000 = 86,400,000.
 */
package unnamed;

public final class TimeConstants {

    public static final long DAY_MILLIS;

    static {
        DAY_MILLIS = 86400000;
    }
}
