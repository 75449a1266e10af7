/*
 * Provides a static initialize method taking a FeatureRegistry.Entry; its body is empty.
 */
package unnamed;

public final class FeatureInitializer {
        /** Intentionally does nothing. */
        public static void initialize(FeatureRegistry.Entry entry) {
        }
}
