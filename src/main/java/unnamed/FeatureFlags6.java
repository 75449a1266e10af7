package unnamed;

/**
 * A feature switch that can be read at any time.
 */
public interface FeatureFlags6 {
    boolean isEnabled();

    default boolean isDisabled() {
        return !isEnabled();
    }
}
