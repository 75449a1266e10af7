package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class ListUtils {
    /**
     * Wraps o as the only element of a list built by CollectionsKt.listOf.
     */
    public static List singletonList(Object o) {
        return CollectionsKt.listOf(new Object[]{o});
    }
}
