/*
 * Represents a sort direction as a plain int, with FORWARD as 1 and REVERSE as -1; constructorImpl
 * returns its value unchanged. The companion's getReverse returns the same REVERSE value from an
 * instance.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SortOrder {
  public static final Companion Companion = new Companion(null);

  public static final int REVERSE = constructorImpl(-1);

  public static final int FORWARD = constructorImpl(1);

  public static final int getReverse() {
    return REVERSE;
  }

  /** Wraps a raw value; the value is kept unchanged. */
  public static int constructorImpl(int value) {
    return value;
  }

  public static final class Companion {
    public Companion(DefaultConstructorMarker $constructor_marker) {
      this();
    }

    public final int getReverse() {
      return SortOrder.getReverse();
    }

    public Companion() {}
  }
}
