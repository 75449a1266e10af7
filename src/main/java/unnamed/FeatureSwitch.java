package unnamed;

/**
 * A feature switch that can be read at any time.
 */
public interface FeatureSwitch {
    boolean isEnabled();

    default boolean isDisabled() {
        return !isEnabled();
    }
}
