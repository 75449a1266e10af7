/*
 * Holds one shared constant, DefaultDelay, whose value is 34.
 */
package unnamed;

public final class MapConstants {
    public static final Integer DefaultDelay = 34;
}
