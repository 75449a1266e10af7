/*
 * Three-state feature setting; all() returns its constants in declaration order.
 */
package unnamed;

public enum FeatureState {
    AUTOMATIC,
    ENABLED,
    DISABLED;

    public static FeatureState[] all() {
        return new FeatureState[]{AUTOMATIC, ENABLED, DISABLED};
    }
}
