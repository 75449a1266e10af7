/*
 * Layout modifier node that measures its child with the incoming constraints, reports a layout
 * built from the child's measured values and places the child at offset 0, 0 with the stored
 * zIndex. Intrinsic measurement calls are forwarded to IntrinsicDefaults unchanged, and setZIndex
 * replaces the value the placement step reads.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ZIndexModifier extends Modifier.Node implements IntrinsicModifier {
    public float zIndex;

    public ZIndexModifier(float zIndex) {
        this.zIndex = zIndex;
    }

    public static Unit measure$lambda$0(Placeable placeable, ZIndexModifier modifier, Placeable.PlacementScope scope) {
        // Passes the placeable, offsets 0 and 0 and the current zIndex to the scope; the field is
        // read when this lambda runs, not when measure ran.
        scope.r(placeable, 0, 0, modifier.zIndex);
        return Unit.INSTANCE;
    }

    @Override
    public int maxIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, IntrinsicMeasurable intrinsicMeasurable, int i) {
        return IntrinsicDefaults.maxIntrinsicHeight(this, intrinsicMeasureScope, intrinsicMeasurable, i);
    }

    @Override
    public MeasureResult measure(MeasureScope measureScope, Measurable measurable, long constraints) {
        // The child is measured with exactly the incoming constraints, with nothing added or
        // removed.
        final Placeable placeable = measurable.measure(constraints);
        // The placeable's w0() and p0() are the first two layout arguments; mask 4 leaves the
        // third argument at its default.
        return MeasureScopeDefaults.layout$default(measureScope, placeable.w0(), placeable.p0(), null, (Function1<Placeable.PlacementScope, Unit>) scope -> measure$lambda$0(placeable, this, scope), 4, null);
    }

    @Override
    public int minIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, IntrinsicMeasurable intrinsicMeasurable, int i) {
        return IntrinsicDefaults.minIntrinsicHeight(this, intrinsicMeasureScope, intrinsicMeasurable, i);
    }

    @Override
    public int minIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, IntrinsicMeasurable intrinsicMeasurable, int i) {
        return IntrinsicDefaults.minIntrinsicWidth(this, intrinsicMeasureScope, intrinsicMeasurable, i);
    }

    @Override
    public String toString() {
        return "ZIndexModifier(zIndex=" + this.zIndex + ")";
    }

    @Override
    public int maxIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, IntrinsicMeasurable intrinsicMeasurable, int i) {
        return IntrinsicDefaults.maxIntrinsicWidth(this, intrinsicMeasureScope, intrinsicMeasurable, i);
    }

    public final void setZIndex(float f) {
        // Only stores the value; nothing here asks for a new measure or placement.
        this.zIndex = f;
    }
}
