/*
 * Static shortcut that reads the enabled flag from the FeatureStore singleton.
 */
package unnamed;

public final class FeatureFlagsKt {

    public static final boolean isEnabled() {
        return FeatureStore.getInstance().isEnabled();
    }
}
