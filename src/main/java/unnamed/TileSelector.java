package unnamed;

import java.util.Collection;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TileSelector {
    public static final Companion Companion;

    /**
     * Returns the first node from startIndex on whose distance from start is at least distance, or
     * null if there is none. A startIndex past the end also gives null. The scan is linear and finds
     * the nearest such node only if distances never decrease.
     */
    public final NavigatorNode findPointAtDistance(List<NavigatorNode> navigatorNodes, int startIndex, double distance) {

        for (int size = navigatorNodes.size(); startIndex < size; startIndex++) {
            if (navigatorNodes.get(startIndex).getDistanceFromStart() >= distance) {
                return navigatorNodes.get(startIndex);
            }
        }
        return null;
    }

    // Picks the point 150 ahead on the route; if that point lies within 30 of any
    // off-route cluster point, looks 300 further instead. Falls back to the last node.
    public final Coordinate4326 resolveNextTarget(List<NavigatorNode> navigatorNodes, int passedCnt, List<Coordinate4326> offRouteCluster400m) {

        double d = 150.0d;
        // passedCnt must be a valid index, or get throws. Example: a passed node at 1000 gives a
        // target of 1150, and the farther retry below targets 1450.
        double distanceFromStart = navigatorNodes.get(passedCnt).getDistanceFromStart() + d;

        NavigatorNode findPointAtDistance = findPointAtDistance(navigatorNodes, passedCnt, distanceFromStart);

        if (findPointAtDistance == null) {
            return CollectionsKt.last(navigatorNodes).getNode().getCoordinate();
        }
        Iterable<Coordinate4326> clusterPoints = offRouteCluster400m;
        if (!(clusterPoints instanceof Collection) || !((Collection) clusterPoints).isEmpty()) {
            for (Coordinate4326 clusterPoint : clusterPoints) {
                if (findPointAtDistance.getNode().getCoordinate().distanceTo(clusterPoint) < 30.0F) {
                    NavigatorNode fartherPoint = findPointAtDistance(navigatorNodes, passedCnt, distanceFromStart + 300.0);
                    if (fartherPoint != null) {
                        RoutePoint fartherNode = fartherPoint.getNode();
                        if (fartherNode != null) {
                            Coordinate4326 fartherCoordinate = fartherNode.getCoordinate();
                            if (fartherCoordinate != null) {
                                return fartherCoordinate;
                            }
                        }
                    }
                    // The point is too close to a cluster point and nothing lies 300 further, so
                    // the last node is returned instead of the near point.
                    return CollectionsKt.last(navigatorNodes).getNode().getCoordinate();
                }
            }
        }
        return findPointAtDistance.getNode().getCoordinate();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

    }

    static {
        Companion = new Companion(null);
    }
}
