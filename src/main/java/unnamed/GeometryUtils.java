/*
 * Matches a position to the nearest road segment within 60 map units. findNearestRoadSegment walks
 * each consecutive point pair of every segment and projects the position onto it with
 * closestPointOnSegment. When two heading points are given, it compares the heading with the
 * pair's direction using angleBetween. The result, a StatsHolder, records the segment, the pair
 * index, a reversed flag, the distance and the projected point.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import timber.log.Timber;
import com.rallevia.core.MapPos;

public final class GeometryUtils {
    public static final GeometryUtils.Companion companion = new Companion((DefaultConstructorMarker)null);

    /**
     * Returns the track heading minus the segment heading in degrees, in [0, 360). Both headings
     * negate x, so the flip cancels. For example, a track from (0,0) to (1,0) against a segment
     * from (1,0) to (0,0) gives atan2 values 0 and π, which is 180.
     */
    public final float angleBetween(MapPos p1, MapPos p2, double x1, double y1, double x2, double y2) {
        float trackDirection = (float) Math.atan2(p2.getY() - p1.getY(), p1.getX() - p2.getX());
        float segmentDirection = (float) Math.atan2(y2 - y1, x1 - x2);
        float dist = (float) Math.toDegrees(trackDirection - segmentDirection);
        if (dist < 0.0F) {
            dist += 360.0F;
        }

        return dist;
    }

    // Projects (x, y) onto the segment (x1, y1)-(x2, y2), clamped to its ends.
    public final MapPos closestPointOnSegment(double x, double y, double x1, double y1, double x2, double y2) {
        // A zero-length segment returns its first point, which also avoids dividing by a zero
        // lenSq below.
        double C = x2 - x1;
        double D = y2 - y1;
        if (C == 0.0 && D == 0.0) {
            return new MapPos(x1, y1);
        }
        double A = x - x1;
        double B = y - y1;
        double dot = A * C + B * D;
        double lenSq = C * C + D * D;
        // param is the position along the segment, where 0 is the first end and 1 the second. For
        // example, (5,5) on (0,0)-(10,0) gives dot 50, lenSq 100 and param 0.5, so the result is
        // (5,0).
        double param = dot / lenSq;

        if (param < 0.0) {
            return new MapPos(x1, y1);
        }
        if (param > 1.0) {
            return new MapPos(x2, y2);
        }

        // Interior projections are rounded to whole coordinates, while clamped ends keep their
        // double values.
        return new MapPos((int) Math.round(x1 + C * param), (int) Math.round(y1 + param * D));
    }

    public final StatsHolder findNearestRoadSegment(MapPos focusX, MapPos focus, MapPos pointX, List<RoadSegment> segments) {
        StatsHolder nearest = null;

        try {
            int size = ((Collection) segments).size();
            for (int i = 0; i < size; i++) {
                RoadSegment segment = segments.get(i);
                // Segments with id -1 are skipped.
                if (segment.getId() != -1) {
                    boolean oneWay = segment.isOneWay();
                    int next;
                    for (int index = 0; index < segment.getPointCount() - 1; index = next) {
                        double x = focusX.getX();
                        double y = focusX.getY();
                        double x1 = segment.getXs()[index];
                        double y1 = segment.getYs()[index];
                        double[] xs = segment.getXs();
                        next = index + 1;
                        MapPos pointOnSegment = this.closestPointOnSegment(x, y, x1, y1, xs[next], segment.getYs()[next]);
                        double dX = focusX.getX() - pointOnSegment.getX();
                        double dY = focusX.getY() - pointOnSegment.getY();
                        double distance = Math.sqrt(dX * dX + dY * dY);
                        if (!(distance > 60.0)) {
                            if (nearest == null) {
                                // The first in-range hit is stored with distance 2147483647, so
                                // the same hit can still replace it below once its angle is
                                // checked.
                                nearest = new StatsHolder(segment, index, false, 2.147483647E09, pointOnSegment);
                            }

                            if (focus == null || pointX == null) {
                                // Without both heading points, the first pair within 60 units is
                                // returned at once and no heading is checked.
                                return nearest;
                            }

                            float angle = this.angleBetween(focus, pointX, segment.getXs()[index], segment.getYs()[index], segment.getXs()[next], segment.getYs()[next]);
                            // Folds the angle into [0, 180], so above 90 means the heading runs
                            // against the segment.
                            if (angle > 180.0F) {
                                angle = 360.0F - angle;
                            }

                            // A candidate replaces the current one only if it is more than 2 units
                            // closer, and one-way segments also need an angle of at most 90. If no
                            // hit ever passes, the placeholder with distance 2147483647 is
                            // returned.
                            if (nearest.getDistance() >= distance && nearest.getDistance() - distance > 2.0 && (!oneWay || angle <= 90.0F)) {
                                boolean isReversed = !oneWay && angle > 90.0F;
                                nearest = new StatsHolder(segment, index, isReversed, distance, pointOnSegment);
                            }
                        }
                    }
                }
            }
            return nearest;
        } catch (Exception e) {
            // Any exception is logged and the best match so far is returned.
            Timber.e(e);
            return nearest;
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
