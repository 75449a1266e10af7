/*
 * A singleton that exposes a fixed SIZE of 8 and an isEnabled check that always returns true.
 */
package unnamed;

public final class FeatureFlags4 {
    public static final FeatureFlags4 INSTANCE = new FeatureFlags4();
    public static final int SIZE = 8;

    public final boolean isEnabled() {
        return true;
    }
}
