package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class VisibilityChecker {

  public final BoundingBoxVisibility visibilityChecker;

  public VisibilityChecker(BoundingBoxVisibility visibilityChecker) {
    this.visibilityChecker = visibilityChecker;
  }

  /**
   * Camera speed markers are checked by the bounding box helper using the zoom level;
   * all other markers are visible when the value lies within their range.
   */
  public final boolean isVisible(MarkerItem marker, double currentMapCenter, float zoomLevel) {
    if (Intrinsics.areEqual(marker.getAlert().getType(),
        AlertType.ReportMapCameraSpeed.INSTANCE)) {
      // Camera speed markers also depend on the zoom level; other marker types ignore it.
      return visibilityChecker.isVisible(currentMapCenter, zoomLevel, marker.getStartRange(), marker.getEndRange());
    } else {
      return isInRange(currentMapCenter, marker.getStartRange(), marker.getEndRange());
    }
  }

  /**
   * Both ends are inclusive. With range 2.0 to 5.0, points 2.0 and 5.0 are in range and 5.01 is
   * not. If startRange exceeds endRange, no point is in range.
   */
  public final boolean isInRange(double point, double startRange, double endRange) {
    return startRange <= point && point <= endRange;
  }
}
