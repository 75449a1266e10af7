/*
 * Turns navigation state flags into an int array of FieldKind ids, keeping first-insertion order
 * and dropping duplicates through a LinkedHashSet. Compact mode looks only at n(). Full mode
 * always adds d, then adds b, j, a0 and N when their flags hold.
 */
package unnamed;

import java.util.Collection;
import java.util.LinkedHashSet;
import kotlin.collections.CollectionsKt;

public final class CapabilityIdsResolver {

    public final int[] resolveCapabilityIds(NavState state, boolean compactNavigation) {
        Collection<Integer> ids = new LinkedHashSet<>();
        if (compactNavigation) {
            if (state.n().h()) {
                ids.add(Integer.valueOf(FieldKind.N));
            }
        } else {
            ids.add(Integer.valueOf(FieldKind.d));
            if (state.u().h()) {
                ids.add(Integer.valueOf(FieldKind.b));
            }
            // j is added once if any of these six checks passes.
            if (state.e().h() || state.s().h() || state.k().h() || state.m().h() || state.w().h() || state.r().h()) {
                ids.add(Integer.valueOf(FieldKind.j));
            }
            if (state.z().h()) {
                ids.add(Integer.valueOf(FieldKind.a0));
            }
            if (state.n().h()) {
                ids.add(Integer.valueOf(FieldKind.N));
            }
        }
        // Example: full mode with only u() true gives [d, b].
        return CollectionsKt.L0(ids);
    }
}
