/*
 * Immutable value holding a time string, a label string and a vertical flag, with equality,
 * hashing and text form built from all three fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class AlterBalloonText {
  public final String timeText;
  public final String labelText;
  public final boolean vertical;

  public AlterBalloonText(String timeText, String labelText, boolean vertical) {
    this.timeText = timeText;
    this.labelText = labelText;
    this.vertical = vertical;
  }

  public final String getLabelText() {
    return labelText;
  }

  public final String getTimeText() {
    return timeText;
  }

  public final boolean isVertical() {
    return vertical;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof AlterBalloonText)) {
      return false;
    }
    AlterBalloonText other = (AlterBalloonText) obj;
    // Intrinsics.areEqual treats two nulls as equal, so equals itself tolerates null strings.
    if (!Intrinsics.areEqual(timeText, other.timeText)) {
      return false;
    }
    if (!Intrinsics.areEqual(labelText, other.labelText)) {
      return false;
    }
    return vertical == other.vertical;
  }

  @Override
  public int hashCode() {
    // Mixes the fields in order with multiplier 31. Unlike equals, it calls hashCode on both
    // strings, so they must be non-null here.
    int result = timeText.hashCode();
    result = (31 * result) + labelText.hashCode();
    return (31 * result) + Boolean.hashCode(vertical);
  }

  @Override
  public String toString() {
    return "AlterBalloonText(timeText=" + timeText + ", labelText=" + labelText + ", vertical=" + vertical + ")";
  }
}
