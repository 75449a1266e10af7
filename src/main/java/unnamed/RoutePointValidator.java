/*
 * Decides whether a route step passes a chain of checks. A null options or step fails at once,
 * then the step's speed must pass the filter. Only after that is a node match count computed and
 * handed with the step's location to the distance check.
 */
package unnamed;

public final class RoutePointValidator {
    public final DistanceChecker matcher;
    public final NodeMatchCounter converter;
    public final SpeedFilter filter;

    public RoutePointValidator(DistanceChecker matcher, NodeMatchCounter converter, SpeedFilter filter) {
        super();
        this.matcher = matcher;
        this.converter = converter;
        this.filter = filter;
    }

    public final boolean isValid(Float threshold, SearchOptions options, RouteStep step) {
        if (options == null || step == null) {
            return false;
        }
        if (!this.filter.accepts(step.getSpeed())) {
            return false;
        }
        // threshold is not null-checked here; it goes to isWithin as given.
        int matchCount = this.converter.count(step.getNodes(), options);
        return this.matcher.isWithin(step.getLocation(), threshold, matchCount);
    }
}
