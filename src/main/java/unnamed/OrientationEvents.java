/*
 * Closed set of orientation events: four stateless singletons for unknown, disabled, locked and
 * unlocked, plus OrientationChanged, which carries an int orientation. The singletons keep Object
 * equality, so only their INSTANCE compares equal to itself. OrientationChanged compares by value.
 */
package unnamed;

public interface OrientationEvents {

  public static final class OrientationUnknown implements OrientationEvents {
    public static final OrientationUnknown INSTANCE = new OrientationUnknown();
  }

  public static final class OrientationDisabled implements OrientationEvents {
    public static final OrientationDisabled INSTANCE = new OrientationDisabled();
  }

  public static final class OrientationLocked implements OrientationEvents {
    public static final OrientationLocked INSTANCE = new OrientationLocked();
  }

  public static final class OrientationUnlocked implements OrientationEvents {
    public static final OrientationUnlocked INSTANCE = new OrientationUnlocked();
  }

  public static final class OrientationChanged implements OrientationEvents {
    public final int orientation;

    public OrientationChanged(final int orientation) {
      super();
      this.orientation = orientation;
    }

    public final int getOrientation() {
      return this.orientation;
    }

    @Override
    public boolean equals(final Object other) {
      if (this == other) return true;
      if (!(other instanceof OrientationChanged)) return false;
      final OrientationChanged otherObj = (OrientationChanged) other;
      // Equal only when the other object is also an OrientationChanged with the same int
      // orientation.
      return this.orientation == otherObj.orientation;
    }

    @Override
    public int hashCode() {
      // The orientation value itself serves as the hash, which matches equals.
      return this.orientation;
    }

    @Override
    public String toString() {
      return "OrientationChanged"
          + "(orientation=" + this.orientation + ")";
    }
  }
}
