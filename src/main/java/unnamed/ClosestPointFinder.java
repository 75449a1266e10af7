/*
 * Builds an arrow segment by walking navigator steps from a start index and collecting step points
 * whose projected distance is below a threshold. The walk stops at the first point at or past the
 * threshold. When earlier points were collected, that crossing point is replaced by a point from
 * converter.interpolate. The segment carries the collected points and the projected distance of
 * the last one.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ClosestPointFinder {
    public final PointInterpolator converter;

    public ClosestPointFinder(PointInterpolator converter) {
        this.converter = converter;
    }

    // Collects step points up to the threshold distance; the point that crosses it is interpolated.
    public final TurnHintArrowSegment buildSegment(List<NavigatorStep> steps, int startIndex, int threshold) {
        ArrayList<Coordinate4326> arrowPoints = new ArrayList<>();
        int size = steps.size();
        // Stays 0 when no point is visited, for example when startIndex is at or past
        // steps.size(), and the segment is then empty.
        double lastProjectDistance = 0.0d;
        outer:
        for (; startIndex < size; startIndex++) {
            NavigatorStep step = steps.get(startIndex);
            for (Coordinate4326 coordinate : step.getStep().getPoints()) {
                double projectDistance = step.projectDistance(coordinate);
                if (projectDistance < threshold) {
                    arrowPoints.add(coordinate);
                    lastProjectDistance = projectDistance;
                    continue;
                }
                // A point exactly at the threshold is kept as it is, without interpolation.
                if (projectDistance == threshold) {
                    arrowPoints.add(coordinate);
                } else if (!arrowPoints.isEmpty()) {
                    coordinate = converter.interpolate(arrowPoints, lastProjectDistance, threshold, step, coordinate);
                    // Recomputed from the interpolated point, so it may differ from threshold.
                    lastProjectDistance = step.projectDistance(coordinate);
                    arrowPoints.add(coordinate);
                    break outer;
                } else {
                    // The first point is already past the threshold and nothing was collected
                    // before it, so there is no previous point to interpolate from and the raw
                    // point is kept.
                    arrowPoints.add(coordinate);
                }
                lastProjectDistance = projectDistance;
                break outer;
            }
        }
        return new TurnHintArrowSegment(arrowPoints, lastProjectDistance);
    }
}
