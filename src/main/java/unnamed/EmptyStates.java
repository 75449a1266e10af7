/*
 * Supplies one shared zero-capacity ObjectIntHashMap, cast to any key type, and a fresh empty map
 * on each createStateFlow call.
 */
package unnamed;

public final class EmptyStates {

    public static final ObjectIntHashMap<Object> EMPTY_STATE  = new ObjectIntHashMap<>(0);


    public static <K> ObjectIntMapView<K> getEmptyState() {
        return (ObjectIntMapView<K>) EMPTY_STATE;
    }

    public static <K> ObjectIntHashMap<K> createStateFlow() {
        return new ObjectIntHashMap<>(0, 1, null);
    }

}
