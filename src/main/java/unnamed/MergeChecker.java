/*
 * Decides canMerge by comparing the location's distance to the first segment's start point with a
 * merge distance computed by the model. One of two threshold tests is used, chosen by the
 * location's speed and bearing flags and by the source's check of the estimated segment speed.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MergeChecker {
    public static final Companion Companion = new Companion(null);
    public final MergeSource source;
    public final SpeedEstimator estimator;
    public final MergeModel model;

    public MergeChecker(final MergeSource source,
                        final SpeedEstimator estimator,
                        final MergeModel model) {
        this.source = source;
        this.estimator = estimator;
        this.model = model;
    }

    public boolean canMerge(final NavigatorStep step,
                            final double distanceAlong,
                            final NavigatorLocation location,
                            final float userSpeed,
                            final List<RouteSegment> routeSegments,
                            final float directionOffset) {
        final boolean stopped = this.isStopped(location);
        final boolean blocked = this.isBlocked(location);
        final float routeSegmentsSpeed = this.estimator.estimate(routeSegments);
        // This measures from the current coordinate to the first segment's start point, so
        // routeSegments must be non-empty: get(0) throws on an empty list.
        final float directionDiff = location.getCoordinate().distanceTo(routeSegments.get(0).getStartLocation().getPoint());
        final float mergeDistance = this.model
            .computeMergeDistance(
                step,
                distanceAlong,
                stopped || blocked ? location.getSpeed() : 0F,
                routeSegmentsSpeed,
                userSpeed,
                directionOffset
            );

        if (stopped || blocked || this.source.isApplicable(routeSegmentsSpeed)) {
            // Example: a distance of 100 and a merge distance of 50 leave an excess of 50, which
            // is not under 30, so the ratio 1.0 decides and passes when userSpeed is at least 0.5.
            return directionDiff == 0F
                || directionDiff - mergeDistance < 30F
                || ((directionDiff - mergeDistance) / mergeDistance) <= userSpeed + 0.5;
        }

        // Example: a distance of 400, an offset of 60 and a speed of 10 give 34, which fails. With
        // a userSpeed of 0, a positive numerator becomes Infinity and also fails.
        return (directionDiff - directionOffset) / userSpeed < 34;
    }

    /**
     * True only when a speed is present and nonzero; isBlocked applies the same test to bearing.
     */
    public boolean isStopped(final NavigatorLocation location) {
        return location.hasSpeed() && location.getSpeed() != 0F;
    }

    public boolean isBlocked(final NavigatorLocation location) {
        return location.hasBearing() && location.getBearing() != 0F;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }
}
