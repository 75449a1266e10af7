/*
 * Exposes one global mutable boolean, read through isActive or set directly.
 */
package unnamed;

@Deprecated
public class LegacyFlags {
    public static boolean active;

    public static boolean isActive() {
        return active;
    }
}
