/*
 * Builds the list of coordinates still ahead on a route. With both a distance from the route start
 * and a user location, it asks routeSource for the node index at that distance. It then passes the
 * user location, wrapped by l13.e, to v13.w0 together with the coordinates of the nodes v13.b0
 * yields for that index. If either input is null, it logs the inputs and returns the coordinate of
 * every node.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class RemainingPointsResolver {
    public final EventLogger logger;
    public final NodeIndexFinder routeSource;

    public RemainingPointsResolver(NodeIndexFinder routeSource, EventLogger logger) {
        this.routeSource = routeSource;
        this.logger = logger;
    }

    public final List<Coordinate4326> remainingPoints(List<NavigatorNode> nodes, Double distanceFromRouteStart, Coordinate4326 userLocation, List<NavigatorStep> steps) {
        if (distanceFromRouteStart != null && userLocation != null) {
            Integer nodeIndex = routeSource.findIndex(nodes, distanceFromRouteStart);
            // A null index from findIndex falls back to 0 instead of failing.
            int remainingStartIndex = nodeIndex != null ? nodeIndex : 0;
            List<NavigatorNode> remainingNodes = v13.b0(nodes, remainingStartIndex);
            List<Coordinate4326> remainingNodeCoordinates = new ArrayList<>(n13.y(remainingNodes, 10));
            for (NavigatorNode item : remainingNodes) {
                remainingNodeCoordinates.add(item.getNode().getCoordinate());
            }
            return (List<Coordinate4326>) v13.w0(l13.e(userLocation), remainingNodeCoordinates);
        }
        EventLogger logger = this.logger;
        Double latDouble = userLocation != null ? Double.valueOf(userLocation.getLat()) : null;
        Double lonDouble = userLocation != null ? Double.valueOf(userLocation.getLng()) : null;
        // Either missing input lands here. A missing location logs null for both lat and lng, for
        // example "distanceFromRouteStart=12.5, coordinate=null,null".
        logger.info("alerts", "getRemaining fallback: distanceFromRouteStart=" + distanceFromRouteStart + ", coordinate=" + latDouble + "," + lonDouble);
        List<Coordinate4326> result = new ArrayList<>(n13.y(nodes, 10));
        for (NavigatorNode item : nodes) {
            result.add(item.getNode().getCoordinate());
        }
        return result;
    }
}
