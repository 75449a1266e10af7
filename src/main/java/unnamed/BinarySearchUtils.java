/*
 * Looks up an index in a DataArray of KeyedValue entries sorted by key. findIndexByKey just
 * forwards to the generic form. The generic form returns an exact match when it hits one, and
 * otherwise the index where the search stops.
 */
package unnamed;

public final class BinarySearchUtils {
    public static final int findIndexByKey(DataArray $this$findIndexByKey, int key) {
        return findIndexByKeyGeneric($this$findIndexByKey, key);
    }

    // Binary search for the entry whose key range contains the given key.
    public static final <T> int findIndexByKeyGeneric(DataArray<KeyedValueList.KeyedValue<T>> $this$findIndexByKeyGeneric, int key) {
        int high = $this$findIndexByKeyGeneric.size() - 1;
        int low = 0;
        while (low < high) {
            int middle = (high - low) / 2 + low;
            int middleKey = ((KeyedValueList.KeyedValue) $this$findIndexByKeyGeneric.elements[middle]).getKey();
            if (middleKey == key) {
                return middle;
            }
            if (middleKey >= key) {
                high = middle - 1;
                continue;
            }
            low = middle + 1;
            // After low moves past middle, a next key that already exceeds the sought key makes
            // middle the last entry below it. For keys [0,10,20,30] and key 15: middle 1, low 2,
            // 15 < 20, so 1 is returned.
            if (key < ((KeyedValueList.KeyedValue) $this$findIndexByKeyGeneric.elements[low]).getKey()) {
                return middle;
            }
        }
        // An empty array sets high to -1, skips the loop and returns 0.
        return low;
    }
}
