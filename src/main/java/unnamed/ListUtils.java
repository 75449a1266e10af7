package unnamed;

import java.util.List;

public final class ListUtils {
    /**
     * Wraps o as the only element of a list built by ArrayLists.of.
     */
    public static List singletonList(Object o) {
        return ArrayLists.of(new Object[]{o});
    }
}
