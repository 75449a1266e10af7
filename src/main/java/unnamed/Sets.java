package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

public class Sets extends SetsBase {
    /**
     * Returns an empty set.
     */
    public static <T> Set<T> emptySet() {
        return EmptyReadOnlySet.INSTANCE;
    }

    /**
     * Returns a new [LinkedHashSet] with the specified [elements].
     *
     * Elements of the set are iterated in the order they were specified.
     */
    public static <T> Set<T> linkedSetOf(T... elements) {
        // Duplicates keep the position of their first occurrence. No elements gives an empty
        // LinkedHashSet.
        return ArrayUtils2.toCollection(elements, new LinkedHashSet<T>(MapCapacity.forSize(elements.length)));
    }

    /**
     * Returns an empty set or a single-element set for sets of that size, otherwise the given set itself.
     */
    public static final <T> Set<T> optimizeReadOnlySet(Set<? extends T> set) {
        // A set of two or more is returned as the same object, so later changes to it show
        // through.
        switch (set.size()) {
            case 0: {
                return emptySet();
            }
            case 1: {
                return (Set<T>) singletonSet((Object)set.iterator().next());
            }
            default: {
                return (Set<T>) set;
            }
        }
    }


    /**
     * Returns a new read-only set of given elements.
     * @param elements the elements to build the set from.
     */
    public static <T> Set<T> setOf(T... elements) {
        return ArrayUtils2.toSet(elements);
    }

    /**
     * Returns a set containing only the specified object [element], or an empty set if it is null.
     */
    public static final <T> Set<T> setOfNullable(T element) {
        // A null element gives the empty set, never a set holding null.
        return (Set<T>) (element != null ? singletonSet((Object)element) : emptySet());
    }
}
