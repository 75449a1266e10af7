/*
 * Returns VelocityEstimator when FeatureFlags.featureC is true, else DefaultProgressTracker.
 */
package unnamed;

public final class LoggerFactory {
    public static final ProgressTracker create() {
        return FeatureFlags.featureC ? new VelocityEstimator() : new DefaultProgressTracker();
    }
}
