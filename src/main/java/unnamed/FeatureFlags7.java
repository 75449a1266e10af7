/*
 * Singleton holder of one mutable static switch, which starts out enabled.
 */
package unnamed;

public final class FeatureFlags7 {
   public static final FeatureFlags7 INSTANCE = new FeatureFlags7();
   public static boolean enabled = true;
}
