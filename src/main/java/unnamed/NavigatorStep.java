/*
 * Wraps one route step with its cumulative duration and distance, and answers geometry queries
 * about it. The geometry calculator factory turns the step's geometry into a Route only on first
 * use, through a lazy holder, and routeLength lazily reads that route's length. Every query method
 * forwards to this single Route. equals and hashCode use the four constructor values and ignore
 * the lazy holders.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * A route step with its total duration and distance from the start of the route.
 */
public final class NavigatorStep {

    public final RouteStep4 step;

    /** Total duration from the start of the route. */
    public final double totalDuration;

    /** Total distance from the start of the route. */
    public final double totalDistance;

    /**
     * Builds the geometry of this step.
     */
    public final GeometryCalculatorFactory geometryCalculatorFactory;

    /**
     * Built at most once. LazyKt.lazy without a mode argument is synchronized, so concurrent first
     * calls to getRoute share one build.
     */
    public final Lazy<Route> route = LazyKt.lazy(() -> buildRoute(this));

    /**
     * Reads the step's geometry and geometry type and hands both to the factory, so the Route's
     * shape depends entirely on that factory.
     */
    public static Route buildRoute(NavigatorStep navigatorStep) {
        return navigatorStep.geometryCalculatorFactory.build(navigatorStep.step.getGeometry(), navigatorStep.step.getGeometryType());
    }

    /**
     * Reading routeLength forces the route as well, because computeLength goes through getRoute.
     */
    public final Lazy<Double> routeLength = LazyKt.lazy(() -> computeLength(this));

    public static double computeLength(NavigatorStep navigatorStep) {
        return navigatorStep.getRoute().getLength();
    }

    public NavigatorStep(RouteStep4 step, double totalDuration, double totalDistance, GeometryCalculatorFactory geometryCalculatorFactory) {
        this.step = step;
        this.totalDuration = totalDuration;
        this.totalDistance = totalDistance;
        this.geometryCalculatorFactory = geometryCalculatorFactory;
    }

    public final RouteStep4 getStep() {
        return this.step;
    }

    public final double getTotalDistance() {
        return this.totalDistance;
    }

    public final Route getRoute() {
        return (Route) this.route.getValue();
    }

    public final double getTotalDuration() {
        return this.totalDuration;
    }

    public final SnappedPointResult sliceAt(Coordinate4326 point, double maxDistance) {
        return getRoute().sliceAt(point, maxDistance);
    }

    public final double projectDistance(Coordinate4326 point) {
        return getRoute().projectDistance(point);
    }

    public final Coordinate4326 interpolate(double distance) {
        return getRoute().interpolate(distance);
    }

    /**
     * Unboxes the lazily computed length. The first call builds the route if no other query has
     * done so yet.
     */
    public final double getLength2() {
        return ((Number) this.routeLength.getValue()).doubleValue();
    }

    public final double bearingAt(Coordinate4326 at) {
        return getRoute().bearingAt(at);
    }

    public final double snapOffset(Coordinate4326 p) {
        return getRoute().snapOffset(p);
    }

    public final Coordinate4326 snapToRoute(Coordinate4326 p) {
        // Passes Double.MAX_VALUE as maxDistance, the widest bound it can give, and keeps only the
        // coordinate of the slice result.
        return sliceAt(p, Double.MAX_VALUE).getCoordinate();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NavigatorStep)) {
            return false;
        }
        NavigatorStep other = (NavigatorStep) obj;
        if (!Intrinsics.areEqual(this.step, other.step)) {
            return false;
        }
        // Double.compare rather than == makes NaN equal NaN and 0.0 differ from -0.0, which agrees
        // with Double.hashCode in hashCode.
        if (Double.compare(this.totalDuration, other.totalDuration) != 0) {
            return false;
        }
        if (Double.compare(this.totalDistance, other.totalDistance) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(this.geometryCalculatorFactory, other.geometryCalculatorFactory)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier combination over the same four values that equals checks, so
        // equal steps hash alike.
        return (((((this.step.hashCode() * 31) + Double.hashCode(this.totalDuration)) * 31) + Double.hashCode(this.totalDistance)) * 31) + this.geometryCalculatorFactory.hashCode();
    }

    @Override
    public String toString() {
        return "NavigatorStep(step=" + this.step + ", totalDurationFromStart=" + this.totalDuration + ", totalDistanceFromStart=" + this.totalDistance + ", geometryCalculatorFactory=" + this.geometryCalculatorFactory + ")";
    }
}
