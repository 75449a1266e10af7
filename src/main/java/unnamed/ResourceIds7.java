package unnamed;

public final class ResourceIds7 {
  /**
   * Assigned in a static initializer, so it is not a compile-time constant and is not inlined into
   * callers.
   */
  public static final int RESOURCE_ID;

  static {
    RESOURCE_ID = 2131886099;
  }
}
