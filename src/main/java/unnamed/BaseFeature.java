package unnamed;

public abstract class BaseFeature extends ut7 {
  public BaseFeature() {
    super(false, null);
  }

  /**
   * Delegates to the no-argument constructor and ignores the marker argument.
   */
  public /* synthetic */ BaseFeature(z65 $constructor_marker) {
    this();
  }
}
