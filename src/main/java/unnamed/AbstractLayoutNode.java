/*
 * Lets a subclass compute a target size in measureContent, measures the single child against that
 * value, and places the child at the origin. When usesIntrinsicSize is true, the value is first
 * combined with the incoming constraints. Intrinsic-size queries go straight to the child, so this
 * modifier never changes them.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class AbstractLayoutNode extends Modifier.BaseAction implements LayoutModifier {
    public abstract long measureContent(NavigationRouteApi measureScope, Item4 measurable, long constraints);

    public abstract boolean usesIntrinsicSize();

    @Override
    public final MapLayer measure(NavigationRouteApi measureScope, Item4 measurable, long constraints) {
        long size = measureContent(measureScope, measurable, constraints);
        final edf placeable = measurable.measure(usesIntrinsicSize() ? TimeUtils.min(constraints, size) : size);

        return jac.b(measureScope, placeable.w0(), placeable.p0(), null, (Function1<edf.a, Unit>) scope -> placeChild(placeable, scope), 4, null);
    }

    /**
     * Returns Unit.INSTANCE so it can serve as the body of the Function1 placement lambda built in
     * measure. It uses the default placement layer block.
     */
    public static Unit placeChild(edf placeable, edf.a layout) {
        edf.a.O(layout, placeable, Placement.DEFAULT.getLayerBlock(), 0.0f, 2, null);
        return Unit.INSTANCE;
    }

    @Override
    public int minIntrinsicWidth(IntrinsicScope measureScope, IndexedValueSource measurable, int height) {
        return measurable.getStart(height);
    }

    @Override
    public int maxIntrinsicWidth(IntrinsicScope measureScope, IndexedValueSource measurable, int height) {
        return measurable.getEnd(height);
    }

    @Override
    public int minIntrinsicHeight(IntrinsicScope measureScope, IndexedValueSource measurable, int width) {
        return measurable.getNext(width);
    }

    @Override
    public int maxIntrinsicHeight(IntrinsicScope measureScope, IndexedValueSource measurable, int width) {
        return measurable.getLength(width);
    }
}
