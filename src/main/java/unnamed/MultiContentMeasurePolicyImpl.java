/*
 * Adapts a MultiContentMeasurePolicy to the MeasurePolicy interface. Each measure and intrinsic
 * method drops the list of measurables it receives and instead passes the wrapped policy the value
 * of androidx.compose.ui.node.n.a for the same scope, with the other arguments unchanged. equals,
 * hashCode and toString all go through the wrapped policy, so two adapters around equal policies
 * compare equal and hash alike.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class MultiContentMeasurePolicyImpl implements MeasurePolicy {
    public final MultiContentMeasurePolicy measurePolicy;

    public MultiContentMeasurePolicyImpl(MultiContentMeasurePolicy measurePolicy) {
        this.measurePolicy = measurePolicy;
    }

    @Override
    public int a(IntrinsicMeasureScope intrinsicMeasureScope, List<? extends IntrinsicMeasurable> list, int i) {
        // The list parameter is not forwarded. Only the scope, the value derived from it and the
        // int argument reach the wrapped policy.
        return this.measurePolicy.a(intrinsicMeasureScope, androidx.compose.ui.node.n.a(intrinsicMeasureScope), i);
    }

    @Override
    public MeasureResult b(MeasureScope measureScope, List<? extends Measurable> list, long constraints) {
        // The constraints pass through unchanged alongside the scope.
        return this.measurePolicy.b(measureScope, androidx.compose.ui.node.n.a(measureScope), constraints);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MultiContentMeasurePolicyImpl)) {
            return false;
        }
        MultiContentMeasurePolicyImpl other = (MultiContentMeasurePolicyImpl) obj;
        // Intrinsics.areEqual treats two null policies as equal and otherwise calls equals on the
        // first one.
        return Intrinsics.areEqual(this.measurePolicy, other.measurePolicy);
    }

    @Override
    public int f(IntrinsicMeasureScope intrinsicMeasureScope, List<? extends IntrinsicMeasurable> list, int i) {
        return this.measurePolicy.f(intrinsicMeasureScope, androidx.compose.ui.node.n.a(intrinsicMeasureScope), i);
    }

    @Override
    public int g(IntrinsicMeasureScope intrinsicMeasureScope, List<? extends IntrinsicMeasurable> list, int i) {
        return this.measurePolicy.g(intrinsicMeasureScope, androidx.compose.ui.node.n.a(intrinsicMeasureScope), i);
    }

    @Override
    public int h(IntrinsicMeasureScope intrinsicMeasureScope, List<? extends IntrinsicMeasurable> list, int i) {
        return this.measurePolicy.h(intrinsicMeasureScope, androidx.compose.ui.node.n.a(intrinsicMeasureScope), i);
    }

    @Override
    public int hashCode() {
        return this.measurePolicy.hashCode();
    }

    @Override
    public String toString() {
        return "MultiContentMeasurePolicyImpl(measurePolicy=" + this.measurePolicy + ")";
    }
}
