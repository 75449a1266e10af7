/*
 * Decides whether a new location fix is accepted or rejected as noise. The previous and new
 * coordinates, the distance along the route from computeDistance and three ValidatorConfig
 * thresholds go to noiseFilter.nativeProcess, and its integer verdict is mapped onto a NoiseState.
 * Each decision is logged under the NetworkNoiseFilter tag.
 */
package unnamed;

import org.zenvevex.belrotro.navigator.domain.usecase.noisefilter.NoiseFilterWrapper;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NoiseFilterProcessor {

    public static final Companion Companion = new Companion(null);

    public final Logger7 logger;

    public final NoiseFilterWrapper noiseFilter;

    public NoiseFilterProcessor(Logger7 logger, NoiseFilterWrapper noiseFilter) {
        this.logger = logger;
        this.noiseFilter = noiseFilter;
    }

    /**
     * Adds the new point's projected distance within the step to the step's total distance; e.g.
     * 40 plus 1200 gives 1240.
     */
    public final double computeDistance(NavigatorStep step, LatLng newLocation) {
        return step.projectDistance(newLocation) + step.getTotalDistance();
    }

    public final NoiseState filterLocation(
            NavigatorLocation prevLocation,
            LatLng newLocation,
            double accuracy,
            RouteSegment routeSegment,
            NavigatorStep routeInfo,
            ValidatorConfig config
    ) {
        // With no route segment the fix is accepted as Normal before any other argument is read,
        // so prevLocation and routeInfo may be null on this path.
        if (routeSegment == null) {
            logger.b("NetworkNoiseFilter", "Accepting location: previous location is null");
            return NoiseState.Accepted.Normal.a;
        }
        double computeDistance = computeDistance(routeInfo, newLocation);

        LatLng prevLatLng = prevLocation.k();
        double prevLat = prevLatLng.getLat();
        double prevLon = prevLatLng.getLng();
        double newLat = newLocation.getLat();
        double newLon = newLocation.getLng();
        int filterResult = noiseFilter.nativeProcess(prevLat, prevLon, newLat, newLon, computeDistance, accuracy, config.getNetworkValidatorDistanceToStepThreshold(), config.getNetworkValidatorSequentialBackwardConfirmThreshold(), config.getNetworkValidatorBackwardConfirmThreshold());
        NoiseState state = null;
        // The integer is converted to FilterResult; only Normal, AcceptSequentialBackward and
        // RejectedBackward map to a state.
        FilterResult filterResultEnum = FilterResult.b.a(filterResult);
        switch (filterResultEnum) {
            case Normal:
                state = NoiseState.Accepted.Normal.a;
                break;
            case AcceptSequentialBackward:
                state = NoiseState.Accepted.SequentialBackward.a;
                break;
            case RejectedBackward:
                state = NoiseState.Rejected.Backward.a;
                break;
            // Any other verdict goes to Errors.fail(); the null return is reached only if that
            // call returns normally.
            default:
                Errors.fail();
                return null;
        }
        logger.b("NetworkNoiseFilter", "noiseState: " + state);
        return state;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

    }
}
