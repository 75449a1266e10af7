package unnamed;

public final class StringResIds {
  public static final int primaryText;
  public static final int secondaryText;

  static {
    // Assigned in a static block, so these are not compile-time constants and are not inlined into
    // callers.
    primaryText = 2131951851;
    secondaryText = 2131952233;
  }
}
