/*
 * Returns a fresh int array holding only ResourceIds.ITEM_ID, boxed into a one-element set and
 * then unboxed.
 */
package unnamed;

import java.util.Collection;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

public final class IntArrayProvider {
    public final int[] toIntArray() {
        return CollectionsKt.toIntArray((Collection<Integer>) SetsKt.setOf(new Integer[]{ResourceIds.ITEM_ID}));
    }
}
