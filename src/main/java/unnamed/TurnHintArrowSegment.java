/*
 * Value holder pairing a list of LatLng points with a double distance. equals, hashCode and
 * toString are all built from both fields.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class TurnHintArrowSegment {
    public final List<LatLng> lineSegmentCoordinate;
    public final double segmentDistance;

    public TurnHintArrowSegment(List<LatLng> lineSegmentCoordinate, double segmentDistance) {
        super();
        this.lineSegmentCoordinate = lineSegmentCoordinate;
        this.segmentDistance = segmentDistance;
    }

    public final List<LatLng> getLineSegmentCoordinate() {
        return lineSegmentCoordinate;
    }

    public final double getSegmentDistance() {
        return segmentDistance;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TurnHintArrowSegment)) {
            return false;
        }
        TurnHintArrowSegment other = (TurnHintArrowSegment) o;
        // The lists compare through Intrinsics.areEqual and the distances through Double.compare,
        // so NaN equals NaN and 0.0 differs from -0.0, unlike with ==.
        if (!Intrinsics.areEqual(lineSegmentCoordinate, other.lineSegmentCoordinate)) {
            return false;
        }
        return Double.compare(segmentDistance, other.segmentDistance) == 0;
    }

    @Override
    public int hashCode() {
        // The list's hash times 31, plus Double.hashCode of the distance. For example, a list hash
        // of 1 and a distance of 0.0 give 31, because Double.hashCode(0.0) is 0.
        return lineSegmentCoordinate.hashCode() * 31 + Double.hashCode(segmentDistance);
    }

    @Override
    public String toString() {
        return "TurnHintArrowSegment(lineSegmentCoordinate=" + lineSegmentCoordinate + ", segmentDistance=" + segmentDistance + ")";
    }
}
