/*
 * Decides whether a new location fix should rebuild the navigation route and, if so, hands the
 * work to the route builder. buildRoute checks the step list and route id, finds the step that
 * matches the fix, logs that candidate, then asks shouldBuildRoute. When the answer is yes, it
 * builds the route from the current progress step index and the recent locations held by the
 * clock. shouldBuildRoute accepts pedestrian fixes outright. Otherwise the position checker's
 * result selects either the deviation detector or the on-step check.
 */
package unnamed;

import java.util.List;
import timber.log.Timber;
import kotlin.collections.CollectionsKt;

public final class NavigationStepRouter {

    public final Clock6 clock;

    public final RouteBuilder routeBuilder;

    public final StepChecker stepChecker;

    public final DeviationDetector deviationDetector;

    public final StepFinder stepFinder;

    public final PositionChecker positionChecker;

    public final FeatureLogger logger;

    public NavigationStepRouter(Clock6 clock6, RouteBuilder routeBuilder, StepChecker stepChecker, DeviationDetector deviationDetector, StepFinder stepFinder, PositionChecker positionChecker, FeatureLogger logger8) {
        this.clock = clock6;
        this.routeBuilder = routeBuilder;
        this.stepChecker = stepChecker;
        this.deviationDetector = deviationDetector;
        this.stepFinder = stepFinder;
        this.positionChecker = positionChecker;
        this.logger = logger8;
    }

    public final RouteBuilder.Result buildRoute(NavigatorLocation location, long timestamp, UpdateChannel updateChannel, String routeId, List<NavigatorStep> list, LocationState locationState) throws NavigationException {
        // An empty list or a missing route id is logged and returns null instead of throwing; only
        // an unmatched coordinate throws.
        if (list.isEmpty()) {
            Timber.e(new NavigationException("NavigatorSteps is empty"));
            return null;
        }
        if (routeId == null) {
            Timber.e(new Exception("No valid route is selected"));
            return null;
        }
        StepMatch match = StepFinder.findStep$default(this.stepFinder, location.getCoordinate(), list, 0.0, 0.0, 12, null);
        if (match == null) {
            String message = "Step not found for the given coordinate " + location.getCoordinate().getLat() + " , " + location.getCoordinate().getLng();
            throw new NavigationException(message);
        }
        NavigatorStep result = match.getStep();
        FeatureLogger logger8 = this.logger;
        int size = list.size();
        int matchIndex = match.getIndex();
        List points = result.getGeometry().getPoints();
        logger8.log("CandidateStep", "allStepCount= " + size + " candidateIndex=" + matchIndex + " candidateStartPos=" + ((Coordinate4326) points.get(0)).getLat()
                + "," + ((Coordinate4326) result.getGeometry().getPoints().get(0)).getLng());
        if (shouldBuildRoute(this.clock.getSettings().getValidatorConfig(), locationState, location, timestamp, result)) {
            RouteProgress progress = (RouteProgress) this.clock.getProgressState().getValue();
            // If there is no progress yet, building starts from step index 0.
            int currentStepIndex = progress != null ? progress.getStepIndex() : 0;
            // toList passes a new list copied from the clock's recent locations.
            return this.routeBuilder.build(routeId, list, location, timestamp, currentStepIndex, locationState, match.getIndex(), CollectionsKt.toList(this.clock.getRecentLocations()), updateChannel);
        }
        return null;
    }

    public final boolean shouldBuildRoute(ValidatorConfig validatorConfig, LocationState locationState, NavigatorLocation location2, long timestamp, NavigatorStep navigatorStep) {
        // Pedestrian fixes skip every check and always lead to a build.
        if (locationState == LocationState.PEDESTRIAN) {
            return true;
        }
        // If the position checker passes, the deviation detector decides, using the current
        // progress distance or 0.0 when there is no progress. If it fails, the fix must lie on the
        // matched step.
        if (this.positionChecker.check(location2.getAccuracy(), location2.getCoordinate(), this.clock.getRoute())) {
            RouteProgress progress = (RouteProgress) this.clock.getProgressState().getValue();
            double distance = progress != null ? progress.getDistance() : 0.0;
            return this.deviationDetector.detect(location2, navigatorStep, distance, timestamp, CollectionsKt.toList(this.clock.getRecentLocations()), validatorConfig).isAccepted();
        }
        // Here the clock's recent locations are passed directly, unlike the copied list in the
        // other branch.
        return this.stepChecker.isOnStep(location2, timestamp, navigatorStep, this.clock.getRecentLocations());
    }
}
