/*
 * Abstract base whose subclasses all construct ut7 with false and null.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class BaseFeature extends ut7 {
  public BaseFeature() {
    super(false, null);
  }

  public /* synthetic */ BaseFeature(DefaultConstructorMarker $constructor_marker) {
    this();
  }
}
