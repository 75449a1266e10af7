/*
 * Decides segment visibility: shouldShow returns true when z forces display or the policy does not
 * suppress the segment's kind and state, and the policy is queried in both cases.
 */
package unnamed;

public final class VisibilityGate {
    public final SegmentPolicy policy;

    public VisibilityGate(SegmentPolicy segmentPolicy) {
        this.policy = segmentPolicy;
    }

    public final boolean shouldShow(RouteSegment routeSegment, boolean z) {
        boolean suppressed = this.policy.isSuppressed(routeSegment.getKind(), routeSegment.getState());
        return z || !suppressed;
    }
}
