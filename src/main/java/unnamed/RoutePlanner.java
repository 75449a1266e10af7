/*
 * Matches a route step to the nearest navigator step through StepFinder, using the step's position
 * and bearing, and turns the match into a RouteResult carrying a distance. No match yields null.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RoutePlanner {
    public static final Companion Companion = new Companion(null);
    public final StepFinder provider;

    public RoutePlanner(StepFinder stepFinder) {
        this.provider = stepFinder;
    }

    public final RouteResult createResult(RouteStep routeStep, StepMatch stepMatch) {
        if (stepMatch == null) {
            return null;
        }
        NavigatorStep step = stepMatch.getStep();
        // The distance is the projected distance within the matched step plus that step's total
        // distance, so 40 and 1200 give 1240. The third value is always 0.
        return new RouteResult(routeStep, step.projectDistance(stepMatch.getProjection()) + step.getTotalDistance(), 0.0d);
    }

    public final RouteResult calculateResult(List<NavigatorStep> list, RouteStep routeStep) {
        // The fixed 5.0 is passed as findNearest's fourth argument.
        return createResult(routeStep, this.provider.findNearest(routeStep.getPosition(), list, routeStep.getBearing(), 5.0d));
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
