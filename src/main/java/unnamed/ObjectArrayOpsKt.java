/*
 * Helpers that build new Object[] arrays in which key and value sit in adjacent slots. Each helper
 * inserts, removes or replaces slots while copying the remaining slots in order. The public names
 * delegate directly to the *At implementations. extractHashFragment selects a 5-bit slice of a
 * hash by shift.
 */
package unnamed;

import java.util.Arrays;

public final class ObjectArrayOpsKt {

    public static final Object[] insertPair(Object[] $this$insertPair, int index, Object key, Object value) {
        return insertPairAt($this$insertPair, index, key, value);
    }


    public static final Object[] removePair(Object[] $this$removePair, int index) {
        return removePairAt($this$removePair, index);
    }


    public static final Object[] removeItem(Object[] $this$removeItem, int index) {
        return removeItemAt($this$removeItem, index);
    }


    public static final Object[] replaceEntry(Object[] $this$replaceEntry, int keyIdx, int valueIdx, MapEntry newEntry) {
        return replaceEntryAt($this$replaceEntry, keyIdx, valueIdx, newEntry);
    }


    public static final Object[] replaceKeyValue(Object[] $this$replaceKeyValue, int idx, int keyIdx, Object newKey, Object newValue) {
        return replaceKeyValueAt($this$replaceKeyValue, idx, keyIdx, newKey, newValue);
    }


    public static final int extractHashFragment(int $this$extractHashFragment, int bitPos) {
        // The shift binds tighter than the mask, so the value is shifted first and the low five
        // bits are kept, giving 0 to 31. For example, 96 with bitPos 5 gives 3.
        return 31 & $this$extractHashFragment >> bitPos;
    }


    public static final <K, V> Object[] insertPairAt(Object[] array, int index, K key, V value) {
        // The result is two slots longer. Slots before index stay in place, the rest shift right
        // by two, and the new pair fills index and index+1; [k0,v0] with index 0 becomes
        // [key,value,k0,v0].
        Object[] result = new Object[array.length + 2];
        ArrayCopies.copyIntoDefault(array, result, 0, 0, index, 6, null);
        ArrayCopies.copyInto(array, result, index + 2, index, array.length);
        result[index] = key;
        result[index + 1] = value;
        return result;
    }


    public static final Object[] removePairAt(Object[] array, int index) {
        // Drops the two slots starting at index and closes the gap, so [a,b,c,d] with index 0
        // becomes [c,d].
        Object[] result = new Object[array.length - 2];
        ArrayCopies.copyIntoDefault(array, result, 0, 0, index, 6, null);
        ArrayCopies.copyInto(array, result, index, index + 2, array.length);
        return result;
    }


    public static final Object[] removeItemAt(Object[] array, int index) {
        // Same as removePairAt but drops a single slot.
        Object[] result = new Object[array.length - 1];
        ArrayCopies.copyIntoDefault(array, result, 0, 0, index, 6, null);
        ArrayCopies.copyInto(array, result, index, index + 1, array.length);
        return result;
    }


    // Drops the pair at keyIdx and puts newEntry just before the slots that followed valueIdx.
    public static final Object[] replaceEntryAt(Object[] array, int keyIdx, int valueIdx, MapEntry<?, ?> newEntry) {
        // The result is one slot shorter, since a pair is removed and one entry is added, so
        // keyIdx must be below valueIdx. For example, [k,v,x,y,E] with keyIdx 0 and valueIdx 4
        // becomes [x,y,newEntry,E].
        Object[] result = new Object[array.length - 1];
        ArrayCopies.copyIntoDefault(array, result, 0, 0, keyIdx, 6, null);
        ArrayCopies.copyInto(array, result, keyIdx, keyIdx + 2, valueIdx);
        result[valueIdx - 2] = newEntry;
        ArrayCopies.copyInto(array, result, valueIdx - 1, valueIdx, array.length);
        return result;
    }


    public static final <K, V> Object[] replaceKeyValueAt(Object[] array, int idx, int keyIdx, K newKey, V newValue) {
        // Reverses replaceEntryAt: slot idx is dropped and a pair is inserted at keyIdx, which
        // must not exceed idx. For example, [x,y,E,z] with idx 2 and keyIdx 0 becomes [K,V,x,y,z].
        Object[] result = Arrays.copyOf(array, array.length + 1);
        // The tail must shift first, because the next copy overwrites slots idx and idx+1 and
        // would otherwise lose slot idx+1.
        ArrayCopies.copyInto(result, result, idx + 2, idx + 1, array.length);
        ArrayCopies.copyInto(result, result, keyIdx + 2, keyIdx, idx);
        result[keyIdx] = newKey;
        result[keyIdx + 1] = newValue;
        return result;
    }
}
