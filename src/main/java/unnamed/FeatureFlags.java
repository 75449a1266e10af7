/*
 * Process-wide switches stored as public mutable statics, plus the MAX_BUFFER_SIZE constant of 8
 * set in the static initializer.
 */
package unnamed;

public final class FeatureFlags {
  public static final FeatureFlags INSTANCE = new FeatureFlags();
  /**
   * Any code can reassign these fields at run time, and nothing synchronizes access to them.
   */
  public static boolean featureB = true;
  public static boolean featureC = false;
  public static boolean featureD = true;
  public static boolean featureE = true;
  public static boolean featureF = false;
  public static boolean featureG = true;
  public static final int MAX_BUFFER_SIZE;

  static {
    MAX_BUFFER_SIZE = 8;
  }
}
