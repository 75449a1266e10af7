/*
 * Layout modifier that measures its single child under constraints relaxed along one axis and
 * sizes itself to the child clamped into the incoming constraints. It then places the child at the
 * offset sizeFunction computes from the leftover space and the layout direction. The setters let
 * the same node be reconfigured between passes, and intrinsic sizes are delegated unchanged to
 * LayoutNodeModifierDefaults.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ranges.RangesKt;

public final class SizeModifier extends Modifier.BaseAction implements LayoutNodeModifier {
    public Orientation orientation;
    public Function2<? super PackedIntSize, ? super LayoutDirection, PackedIntOffset> sizeFunction;
    public boolean matchParent;

    public SizeModifier(Orientation orientation, boolean matchParent, Function2<? super PackedIntSize, ? super LayoutDirection, PackedIntOffset> sizeFunction) {
        this.orientation = orientation;
        this.matchParent = matchParent;
        this.sizeFunction = sizeFunction;
    }

    public final void setSizeFunction(Function2<? super PackedIntSize, ? super LayoutDirection, PackedIntOffset> sizeFunction) {
        this.sizeFunction = sizeFunction;
    }

    public final void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }

    public final void setMatchParent(boolean matchParent) {
        this.matchParent = matchParent;
    }

    @Override
    public int maxIntrinsicWidth(IntrinsicScope scope, IntrinsicMeasurable measurable, int size) {
        return LayoutNodeModifierDefaults.maxIntrinsicWidth(this, scope, measurable, size);
    }

    @Override
    public LayoutResult measure(final NavigationRouteApi measureScope, Measurable measurable, long constraints) {
        // Any orientation other than Vertical drops the minimum width, and any other than
        // Horizontal drops the minimum height, so the child may be smaller than the parent on that
        // axis and leave free space to position in.
        int minWidth = orientation == Orientation.Vertical ? Constraints.getMinWidth(constraints) : 0;
        int minHeight = orientation == Orientation.Horizontal ? Constraints.getMinHeight(constraints) : 0;

        // With matchParent set, any orientation other than Vertical lifts the maximum width to
        // Integer.MAX_VALUE and any other than Horizontal lifts the maximum height, letting the
        // child grow past the parent on that axis.
        final Placeable placeable = measurable.measure(
                TimeUtils.createConstraints(
                        minWidth,
                        orientation == Orientation.Vertical || !matchParent ? Constraints.getMaxWidth(constraints) : Integer.MAX_VALUE,
                        minHeight,
                        orientation == Orientation.Horizontal || !matchParent ? Constraints.getMaxHeight(constraints) : Integer.MAX_VALUE));

        // The wrapper takes the child's size clamped into the incoming constraints; for example a
        // 60-wide child under a minimum of 100 and a maximum of 200 gives a width of 100, leaving
        // 40 pixels of free width.
        final int wrapperWidth = RangesKt.coerceIn(placeable.getWidth(), Constraints.getMinWidth(constraints), Constraints.getMaxWidth(constraints));
        final int wrapperHeight = RangesKt.coerceIn(placeable.getHeight(), Constraints.getMinHeight(constraints), Constraints.getMaxHeight(constraints));

        // The placement block captures the measured placeable and the wrapper size so placeChild
        // can compute the free space during placement.
        return LayoutKt.layout(measureScope, wrapperWidth, wrapperHeight, null, new Function1<Placeable.PlacementScope, Unit>() {
            @Override
            public Unit invoke(Placeable.PlacementScope scope) {
                return placeChild(SizeModifier.this, wrapperWidth, placeable, wrapperHeight, measureScope, scope);
            }
        }, 4, null);
    }

    @Override
    public int minIntrinsicWidth(IntrinsicScope scope, IntrinsicMeasurable measurable, int size) {
        return LayoutNodeModifierDefaults.minIntrinsicWidth(this, scope, measurable, size);
    }

    @Override
    public int maxIntrinsicHeight(IntrinsicScope scope, IntrinsicMeasurable measurable, int size) {
        return LayoutNodeModifierDefaults.maxIntrinsicHeight(this, scope, measurable, size);
    }

    @Override
    public int minIntrinsicHeight(IntrinsicScope scope, IntrinsicMeasurable measurable, int size) {
        return LayoutNodeModifierDefaults.minIntrinsicHeight(this, scope, measurable, size);
    }

    // The free space is packed as width in the high 32 bits and height in the low 32 bits.
    public static Unit placeChild(SizeModifier modifier, int wrapperWidth, Placeable placeable, int wrapperHeight, NavigationRouteApi measureScope, Placeable.PlacementScope scope) {
        // Free space is wrapper size minus child size and goes negative when the child outgrew the
        // clamped wrapper; masking the height to its low 32 bits keeps its sign bits out of the
        // width half. For example 40 free width and 0 free height pack to 40 << 32, and the child
        // is placed at the offset sizeFunction returns for that value.
        Placeable.PlacementScope.place$default(scope, placeable, modifier.sizeFunction.invoke(
                PackedIntSize.box(
                        PackedIntSize.create(((long) (wrapperWidth - placeable.getWidth())) << 32 | ((long) (wrapperHeight - placeable.getHeight())) & 0xFFFFFFFFL)
                ), measureScope.getLayoutDirection()).unbox(), 0.0F, 2, null);
        return Unit.INSTANCE;
    }
}
