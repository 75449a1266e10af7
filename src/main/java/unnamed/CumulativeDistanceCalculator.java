/*
 * Turns an ordered list of route points into NavigatorNode entries that carry the distance summed
 * so far. Each point adds its distance from the previous point, so the first node always has 0.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class CumulativeDistanceCalculator {

    // Pairs each point with the distance summed along the list up to that point.
    public final List<NavigatorNode> computeCumulativeDistances(List<RoutePoint> list) {
        double acc = 0.0;

        // Preallocates the result list to the input size.
        ArrayList<NavigatorNode> result =
                new ArrayList<>(
                        CollectionsKt.collectionSizeOrDefault(list, 10)
                );

        int index = 0;

        while (index < list.size()) {
            RoutePoint point = list.get(index);
            float segmentDistance = 0.0f;
            if (index > 0) {
                RoutePoint prev = list.get(index - 1);
                Coordinate4326 prevCoord = prev.getCoordinate();
                Coordinate4326 currentCoord = point.getCoordinate();

                // A previous point with no coordinate adds 0 for that step. For example, points A,
                // B and C with gaps of 100 and 50 give 0, 100 and 150.
                if (prevCoord != null) {
                    segmentDistance = prevCoord.distanceTo(currentCoord);
                }
            }

            acc += segmentDistance;

            result.add(
                    new NavigatorNode(point, acc)
            );

            index++;
        }

        return result;
    }
}
