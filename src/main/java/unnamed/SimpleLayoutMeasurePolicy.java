/*
 * Measure policy that measures every child with the same constraints and sizes the layout to the
 * largest w0() and p0() among them. It then places all children through placeAll, and delegates
 * intrinsic sizes to MeasurePolicyDefaults.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class SimpleLayoutMeasurePolicy
implements MeasurePolicy {
    public static final SimpleLayoutMeasurePolicy INSTANCE = new SimpleLayoutMeasurePolicy();

    /**
     * Places children in list order, so each child is passed to w after the ones before it, always
     * with the fixed arguments 0, 0 and 0.0f.
     */
    public static Unit placeAll(List list, Placeable.PlacementScope scope) {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            Placeable.PlacementScope.w(scope, (Placeable) list.get(i), 0, 0, 0.0f, 4, null);
        }
        return Unit.INSTANCE;
    }

    @Override
    public int maxIntrinsicWidth(IntrinsicScope intrinsicMeasureScope, List list, int n) {
        return MeasurePolicyDefaults.maxIntrinsicWidth(this, intrinsicMeasureScope, list, n);
    }

    @Override
    public final MapLayer measure(NavigationRouteApi measureScope, List<? extends Item4> list, long l) {
        List<Placeable> placeables = new ArrayList<>(list.size());
        int size = list.size();
        // The running maxima start at 0, so an empty list gives a 0 by 0 layout, and children
        // whose w0() is 30 and 50 give width 50.
        int width = 0;
        int height = 0;
        for (int i = 0; i < size; i++) {
            Placeable placeable = list.get(i).measure(l);
            width = Math.max(width, placeable.w0());
            height = Math.max(height, placeable.p0());
            placeables.add(placeable);
        }
        // The placement lambda captures placeables, measured once above, and reuses them instead
        // of measuring again.
        return MeasureScopeDefaults.layout(measureScope, width, height, null, (Function1<Placeable.PlacementScope, Unit>) scope -> placeAll(placeables, scope), 4, null);
    }

    @Override
    public int maxIntrinsicHeight(IntrinsicScope intrinsicMeasureScope, List list, int n) {
        return MeasurePolicyDefaults.maxIntrinsicHeight(this, intrinsicMeasureScope, list, n);
    }

    @Override
    public int minIntrinsicWidth(IntrinsicScope intrinsicMeasureScope, List list, int n) {
        return MeasurePolicyDefaults.minIntrinsicWidth(this, intrinsicMeasureScope, list, n);
    }

    @Override
    public int minIntrinsicHeight(IntrinsicScope intrinsicMeasureScope, List list, int n) {
        return MeasurePolicyDefaults.minIntrinsicHeight(this, intrinsicMeasureScope, list, n);
    }
}
