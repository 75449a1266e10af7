package unnamed;

import android.os.Parcelable;

/**
 * Parcelable interface that defines the marker string used for null values.
 */
public interface SafeParcelable extends Parcelable {
  /**
   * Fixed marker standing for null. A real string equal to it cannot be told apart from null.
   */
  public static final String NULL = "SAFE_PARCELABLE_NULL_STRING";
}
