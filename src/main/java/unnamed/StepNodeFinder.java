/*
 * Finds, within one navigation step, the first point whose projected distance from the step's
 * start reaches a target, using a binary search over the step's points. The result is a StepNode
 * value holding that point's index, coordinate and distance, or null when no point qualifies.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class StepNodeFinder
{
    // binary search for the first point whose distance from the step start is at least n
    public StepNodeFinder.StepNode findStepNode(final NavigatorStep step, final double n) {
        // The search assumes projected distances never decrease along the points. Example with
        // distances 0, 10, 25, 40 and n = 20: mid 1 gives 10 < 20, so i becomes 2; mid 2 gives 25
        // >= 20, which records index 2 and sets n2 to 1. The loop then ends, and index 2 with
        // distance 25 is returned.
        int i = 0;
        // An empty point list gives a last index of -1, so the loop never runs and null is
        // returned; null also comes back when every distance is below n.
        int n2 = CollectionsKt.getLastIndex(step.getStep().getPoints());
        StepNode stepNode = null;
        while (i <= n2) {
            final int n3 = (i + n2) / 2;
            final Coordinate4326 coordinate4326 = (Coordinate4326)step.getStep().getPoints().get(n3);
            final double projectDistance = step.projectDistance(coordinate4326);
            if (projectDistance < n) {
                i = n3 + 1;
            }
            else {
                n2 = n3 - 1;
                // Each recorded candidate has a smaller index than the previous one, so the last
                // one kept is the earliest qualifying point.
                stepNode = new StepNode(n3, coordinate4326, projectDistance);
            }
        }
        return stepNode;
    }
    /**
     * Value holder with field-by-field equality.
     */
    public static final class StepNode
    {
        public final int indexInStep;
        public final Coordinate4326 coordinate;
        public final double distanceFromStepBeginning;
        public StepNode(final int indexInStep, final Coordinate4326 coordinate, final double distanceFromStepBeginning) {
            super();
            this.indexInStep = indexInStep;
            this.coordinate = coordinate;
            this.distanceFromStepBeginning = distanceFromStepBeginning;
        }

        public final int getIndexInStep() {
            return this.indexInStep;
        }

        @Override
        public boolean equals(final Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof StepNode)) {
                return false;
            }
            final StepNode stepNode = (StepNode)o;
            // Distances are compared with Double.compare, so NaN equals NaN and 0.0 differs from
            // -0.0.
            return this.indexInStep == stepNode.indexInStep && Intrinsics.areEqual((Object)this.coordinate, (Object)stepNode.coordinate) && Double.compare(this.distanceFromStepBeginning, stepNode.distanceFromStepBeginning) == 0;
        }

        @Override
        public int hashCode() {
            return (this.indexInStep * 31 + this.coordinate.hashCode()) * 31 + Double.hashCode(this.distanceFromStepBeginning);
        }

        @Override
        public String toString() {
            final int indexInStep = this.indexInStep;
            final Coordinate4326 coordinate = this.coordinate;
            final double distanceFromStepBeginning = this.distanceFromStepBeginning;
            final StringBuilder sb = new StringBuilder();
            sb.append("StepNode(indexInStep=");
            sb.append(indexInStep);
            sb.append(", coordinate=");
            sb.append((Object)coordinate);
            sb.append(", distanceFromStepBeginning=");
            sb.append(distanceFromStepBeginning);
            sb.append(')');
            return sb.toString();
        }
    }
}
