/*
 * Returns the points of a route step that still lie ahead after a given distance, passed through
 * PointLimiter with the remaining length.
 */
package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class RouteTrimmer {
    public final StepNodeFinder finder;
    public final PointLimiter limiter;

    public RouteTrimmer(StepNodeFinder finder, PointLimiter limiter) {
        this.finder = finder;
        this.limiter = limiter;
    }

    public final List<Coordinate4326> remainingPoints(NavigatorStep route, double absoluteDistance) {
        // A zero or negative distance counts as nothing travelled, so the whole step is passed
        // through.
        if (absoluteDistance > 0.0) {
            StepNodeFinder.StepNode trimPoint = this.finder.findStepNode(route, absoluteDistance);
            // If no node matches the distance, the result is an empty list.
            if (trimPoint == null) {
                return CollectionsKt.emptyList();
            }
            // subList is a view from the node's index to the end of the step's point list, not a
            // copy.
            List<Coordinate4326> remaining = route.getStep().getPoints().subList(trimPoint.getIndexInStep(), route.getStep().getPoints().size());
            // Truncated to int: a length of 1000.0 with a distance of 250.7 gives 749.
            int remainingLength = (int)(route.getStep().getLength() - absoluteDistance);
            return this.limiter.limit(remaining, remainingLength);
        }

        return this.limiter.limit(route.getStep().getPoints(), route.getStep().getLength());
    }
}
