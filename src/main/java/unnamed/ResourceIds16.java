/*
 * Holds two fixed integer resource ids as compile-time constants.
 */
package unnamed;

public final class ResourceIds16 {
    public static final int firstId = 2130772003;

    public static final int secondId = 2130772006;
}
