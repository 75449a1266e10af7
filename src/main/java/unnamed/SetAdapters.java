/*
 * Wraps an ElementSource in a SourceBackedSet viewed as a Set.
 */
package unnamed;

import java.util.Set;

public final class SetAdapters {
    public static final <T> Set<T> asSet(ElementSource<T> source) {
        return new SourceBackedSet<T>(source);
    }
}
