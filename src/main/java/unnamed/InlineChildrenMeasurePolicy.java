/*
 * Measure policy for inline content nodes. Each child is measured with the incoming constraints
 * unchanged, the layout takes the width and height ConstraintsUtils reads from those constraints,
 * and every child is placed at 0,0, so the children overlap at the top-left. Intrinsic sizes are
 * delegated to MeasurePolicyDefaults. One stateless instance serves all nodes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class InlineChildrenMeasurePolicy implements MeasurePolicy {
    /**
     * Shared singleton; InlineChildren hands it to the composer as each node's policy.
     */
    public static final InlineChildrenMeasurePolicy Instance;
    
    static {
        Instance = new InlineChildrenMeasurePolicy();
    }

    // Places every measured child at the origin.
    public static Unit placeChildren(final List list, final PlaceableItem.Scope scope) {
        for (int size = list.size(), i = 0; i < size; ++i) {
            PlaceableItem.Scope.place(scope, (PlaceableItem)list.get(i), 0, 0, 0.0F, 4, null);
        }
        return Unit.INSTANCE;
    }
    
    @Override
    public int maxIntrinsicHeight(final IntrinsicScope scope, final List list, final int n) {
        // Intrinsic queries pass this policy on to MeasurePolicyDefaults and add no logic of their
        // own.
        return MeasurePolicyDefaults.maxIntrinsicHeight(this, scope, list, n);
    }
    
    @Override
    public int maxIntrinsicWidth(final IntrinsicScope scope, final List list, final int n) {
        return MeasurePolicyDefaults.maxIntrinsicWidth(this, scope, list, n);
    }
    
    @Override
    public final MapLayer measure(final NavigationRouteApi navigationRouteApi, final List<? extends Item4> list, final long n) {
        // Measures every child first, in list order, and keeps the results; the placement lambda
        // only reads that list later.
        final List list2 = new ArrayList(((Collection)list).size());
        for (int size = ((Collection)list).size(), i = 0; i < size; ++i) {
            list2.add(list.get(i).measure(n));
        }
        return LayoutKt.b(navigationRouteApi, ConstraintsUtils.width(n), ConstraintsUtils.height(n), null, (Function1<PlaceableItem.Scope, Unit>) scope -> placeChildren(list2, scope), 4, null);
    }
    
    @Override
    public int minIntrinsicHeight(final IntrinsicScope scope, final List list, final int n) {
        return MeasurePolicyDefaults.minIntrinsicHeight(this, scope, list, n);
    }
    
    @Override
    public int minIntrinsicWidth(final IntrinsicScope scope, final List list, final int n) {
        return MeasurePolicyDefaults.minIntrinsicWidth(this, scope, list, n);
    }
}
