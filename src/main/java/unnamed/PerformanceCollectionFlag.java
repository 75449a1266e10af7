package unnamed;

/**
 * Flag that deactivates performance collection.
 *
 * <p>This class is a {@link RemoteFlag} singleton.
 */
public final class PerformanceCollectionFlag extends RemoteFlag<Boolean> {

  /**
   * Creates the instance lazily. Synchronized, so concurrent first calls get the same object.
   */
  public static synchronized PerformanceCollectionFlag getInstance() {
    if (instance == null) {
      instance = new PerformanceCollectionFlag();
    }
    return instance;
  }

  /**
   * Get the flag key name.
   *
   * @return the flag key name.
   */
  @Override
  public String getKey() {
    return PERFORMANCE_COLLECTION_DEACTIVATION_KEY;
  }

  /**
   * Get the flag's default value.
   *
   * @return the flag's default value.
   */
  public Boolean getDefaultValue() {
    // Defaults to false, meaning collection is not deactivated.
    return false;
  }

  private static final String PERFORMANCE_COLLECTION_DEACTIVATION_KEY =
      "firebase_performance_collection_deactivated";

  // singleton
  public static PerformanceCollectionFlag instance;
}
