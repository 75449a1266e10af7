/*
 * Layout node that pads its child by the difference between two inset sets, the combined one and
 * the inherited one, so it adds only the part not already applied higher up. measure shrinks the
 * incoming constraints by that padding, measures the child, grows the result back and places the
 * child offset by the start and top amounts. Changing the modifier through setModifier triggers a
 * new measurement, and the intrinsic queries forward to RendererCapabilityBridge.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public class OffsetPaddingNode extends InsetsNode implements MeasuringNode {

    public ContentColorLocal modifier;

    public OffsetPaddingNode(ContentColorLocal modifier) {
        this.modifier = modifier;
    }

    @Override
    public ContentColorLocal combineWith(ContentColorLocal other) {
        // The incoming value goes first and this node's modifier second.
        return ContentColor.combine(other, modifier);
    }

    @Override
    public int intrinsicMinHeight(IntrinsicScope scope, IndexedValueSource IndexedValueSource, int size) {
        return RendererCapabilityBridge.getDecoderSupport(this, scope, IndexedValueSource, size);
    }

    @Override
    public int intrinsicMaxWidth(IntrinsicScope scope, IndexedValueSource IndexedValueSource, int size) {
        return RendererCapabilityBridge.getAdaptiveSupport(this, scope, IndexedValueSource, size);
    }

    @Override
    public int intrinsicMaxHeight(IntrinsicScope scope, IndexedValueSource IndexedValueSource, int size) {
        return RendererCapabilityBridge.getTunnelingSupport(this, scope, IndexedValueSource, size);
    }

    @Override
    public int intrinsicMinWidth(IntrinsicScope scope, IndexedValueSource IndexedValueSource, int size) {
        return RendererCapabilityBridge.getSupportedFormats(this, scope, IndexedValueSource, size);
    }

    @Override
    public void invalidateMeasurement() {
        super.invalidateMeasurement();
        // Runs after the superclass step, so both invalidations happen.
        LayoutInvalidation.invalidate(this);
    }

    @Override
    public MapLayer measure(NavigationRouteApi NavigationRouteApi, Item4 Item4, long time) {
        // For example, a combined left of 24 and an inherited left of 8 give finalStart 16. Left
        // and right read the layout direction; top and bottom do not.
        final int finalStart =
                getCombined().getLeft(NavigationRouteApi, NavigationRouteApi.getLayoutDirection())
                        - getInherited().getLeft(NavigationRouteApi, NavigationRouteApi.getLayoutDirection());
        final int finalTop =
                getCombined().getTop(NavigationRouteApi) - getInherited().getTop(NavigationRouteApi);
        final int finalEnd =
                getCombined().getRight(NavigationRouteApi, NavigationRouteApi.getLayoutDirection())
                        - getInherited().getRight(NavigationRouteApi, NavigationRouteApi.getLayoutDirection());
        final int finalBottom =
                getCombined().getBottom(NavigationRouteApi) - getInherited().getBottom(NavigationRouteApi);
        final int horizontal = finalEnd + finalStart;
        final int vertical = finalBottom + finalTop;
        // The child is measured against time shrunk by the total padding, so with start and end of
        // 16 each it gets 32 less width.
        final MeasuredBox placeable = Item4.measure(TimeUtils.offset(time, -horizontal, -vertical));
        // The reported size is the child size plus the padding, clamped to time; a child 100 wide
        // with 32 of horizontal padding asks for 132.
        return jac.b(
                NavigationRouteApi,
                TimeUtils.constrainWidth(time, placeable.getWidth() + horizontal),
                TimeUtils.constrainHeight(time, placeable.getHeight() + vertical),
                null,
                placementScope ->
                        placeWithOffset(placeable, finalStart, finalTop, placementScope),
                4,
                null);
    }

    public static Unit placeWithOffset(
            MeasuredBox placeable,
            int finalStart,
            int finalTop,
            MeasuredBox.Placer scope) {
        MeasuredBox.Placer.placeWithDefaults(scope, placeable, finalStart, finalTop, 0.0F, 4, null);
        return Unit.INSTANCE;
    }

    public final void setModifier(ContentColorLocal value) {
        // Equal values skip invalidation, so setting the same modifier again causes no remeasure.
        if (!Intrinsics.areEqual(value, this.modifier)) {
            this.modifier = value;
            invalidateMeasurement();
        }
    }
}
