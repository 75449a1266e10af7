/*
 * Lays out children in two groups. Children without DeferredParentData are paired by position with
 * rectangles from itemsProvider, measured to fit each rectangle and placed at its rounded top-left
 * corner. Children with DeferredParentData are measured by LayoutHelpers.measureWithOffsets, given
 * the enabled function, and placed at offsets read only during placement. The layout takes the
 * maximum width and height of the incoming constraints, and the intrinsic sizes come from
 * MeasurePolicyDefaults.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.Pair;

public final class ItemLayoutPolicy implements MeasurePolicy {
    public final Function0<Boolean> enabled;
    public final Function0<List<TextMetrics>> itemsProvider;

    public ItemLayoutPolicy(Function0<Boolean> enabled, Function0<? extends List<TextMetrics>> itemsProvider) {
        this.enabled = enabled;
        this.itemsProvider = (Function0<List<TextMetrics>>) (Function0) itemsProvider;
    }

    /**
     * Places rectangle items first, then deferred ones; either list may be null and is then
     * skipped.
     */
    public static Unit placeItems(List placeables, List deferredPlaceables, Placeable.PlacementScope $this$layout) {
        int i = 0;
        if (placeables != null) {
            int size = ((Collection) placeables).size();
            for (int j = 0; j < size; j++) {
                Pair it = (Pair) placeables.get(j);
                Placeable.PlacementScope.place$default($this$layout, (Placeable) it.getFirst(), ((IntOffset) it.getSecond()).getPackedValue(), 0.0F, 2, null);
            }
        }

        if (deferredPlaceables != null) {
            int size = ((Collection) deferredPlaceables).size();
            for (; i < size; i++) {
                Pair it = (Pair) deferredPlaceables.get(i);
                Placeable placeable = (Placeable) it.getFirst();
                Function0 offsetProvider = (Function0) it.getSecond();
                // A deferred entry without an offset function is placed at zero; otherwise the
                // function is called here, so the offset is read when placement runs, not when
                // measuring.
                Placeable.PlacementScope.place$default($this$layout, placeable, offsetProvider != null ? ((IntOffset) offsetProvider.invoke()).getPackedValue() : IntOffset.Companion.getZero(), 0.0F, 2, null);
            }
        }

        return Unit.INSTANCE;
    }

    /**
     * Intrinsic sizes for this policy are all computed by MeasurePolicyDefaults.
     */
    @Override
    public int maxIntrinsicHeight(IntrinsicScope $this$maxIntrinsicHeight, List measurables, int width) {
        return MeasurePolicyDefaults.maxIntrinsicHeight(this, $this$maxIntrinsicHeight, measurables, width);
    }

    @Override
    public MapLayer measure(NavigationRouteApi $this$measure, List<? extends Item4> measurables, long constraints) {
        int size = measurables.size();
        ArrayList rectMeasurables = new ArrayList<>(size);
        Collection<? extends Item4> measurableCollection = (Collection) measurables;
        int count = measurableCollection.size();
        for (int i = 0; i < count; i++) {
            Item4 measurable = measurables.get(i);
            // Non-deferred children keep their order, and the i-th of them is matched with the
            // i-th rectangle.
            if (!(measurable.getParentData() instanceof DeferredParentData)) {
                rectMeasurables.add(measurable);
            }
        }

        // A null rectangle list means no rectangle items are measured or placed.
        List<TextMetrics> rects = this.itemsProvider.invoke();
        List placeables;
        if (rects != null) {
            placeables = new ArrayList<>(rects.size());
            int rectCount = ((Collection) rects).size();
            for (int i = 0; i < rectCount; i++) {
                TextMetrics rect = rects.get(i);
                Pair placed;
                // A null rectangle skips its child but keeps the pairing by index for the rest.
                if (rect != null) {
                    // Width and height limits are the floor of the rectangle's size, with zero
                    // minimums: a rectangle from left 10.2 to right 60.9 allows at most 50 pixels
                    // of width.
                    Placeable placeable = ((Item4) rectMeasurables.get(i))
                            .measure(ConstraintsKt.constraints$default(0, (int) (float) Math.floor(rect.getRight() - rect.getLeft()), 0,
                            (int) (float) Math.floor(rect.getBottom() - rect.getTop()), 5, null));
                    int left = Math.round(rect.getLeft());
                    // x in the high 32 bits, y in the low 32 bits
                    IntOffset offset = IntOffset.box(IntOffset.fromPacked(Math.round(rect.getTop()) & 0xffffffffL | (long) left << 32));
                    placed = new Pair<>(placeable, offset);
                } else {
                    placed = null;
                }
                if (placed != null) {
                    placeables.add(placed);
                }
            }
        } else {
            placeables = null;
        }

        // Deferred children are collected in a second pass over the same list.
        ArrayList deferredMeasurables = new ArrayList<>(measurables.size());
        int deferredCount = measurableCollection.size();
        for (int i = 0; i < deferredCount; i++) {
            Item4 measurable = measurables.get(i);
            if (measurable.getParentData() instanceof DeferredParentData) {
                deferredMeasurables.add(measurable);
            }
        }

        List deferredPlaceables = LayoutHelpers.measureWithOffsets(deferredMeasurables, this.enabled);
        List rectPlaceables = placeables;
        // Placement runs later, in the lambda, using the lists captured here.
        return MeasureScopeLayout.layout$default($this$measure, Constraints.getMaxWidth(constraints), Constraints.getMaxHeight(constraints), null,
                (Function1<Placeable.PlacementScope, Unit>) $this$layout -> placeItems(rectPlaceables, deferredPlaceables, $this$layout), 4, null);
    }

    @Override
    public int minIntrinsicHeight(IntrinsicScope $this$minIntrinsicHeight, List measurables, int width) {
        return MeasurePolicyDefaults.minIntrinsicHeight(this, $this$minIntrinsicHeight, measurables, width);
    }

    @Override
    public int minIntrinsicWidth(IntrinsicScope $this$minIntrinsicWidth, List measurables, int height) {
        return MeasurePolicyDefaults.minIntrinsicWidth(this, $this$minIntrinsicWidth, measurables, height);
    }

    @Override
    public int maxIntrinsicWidth(IntrinsicScope $this$maxIntrinsicWidth, List measurables, int height) {
        return MeasurePolicyDefaults.maxIntrinsicWidth(this, $this$maxIntrinsicWidth, measurables, height);
    }
}
