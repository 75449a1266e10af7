/*
 * Static helpers for arrays: creating an array with the same runtime component type, an
 * upper-bound index check, binary search over the first size elements of sorted int and long
 * arrays, and rounding capacities up so byte counts land on sizes of the form 2^n - 12. The int
 * and long sizing helpers reuse the byte rounding by scaling element counts to bytes and back.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public class ArrayUtils {
    /**
     * The component type is read at run time, so a String[] input yields a String[] of the
     * requested size even though T is erased; its slots start as null.
     */
    public static final <T> T[] newArrayOfSameType(T[] array, int size) {
        Object newInstance = Array.newInstance(array.getClass().getComponentType(), size);
        return (T[]) newInstance;
    }

    public static <T> int deepHashCode(T[] array) {
        return Arrays.deepHashCode(array);
    }

    /**
     * Only the upper bound is checked; toIndex equal to size passes, and a negative toIndex is not
     * caught here.
     */
    public static final void checkToIndex(int toIndex, int size) {
        if (toIndex > size) {
            IndexChecker.throwIndexError("toIndex (", toIndex, ") is greater than size (", size, ").");
        }
    }

    /**
     * Shared zero-length arrays; having no slots, one instance can be handed out everywhere
     * instead of allocating new empty arrays.
     */
    public static final int[] EMPTY_INTS = new int[0];
    public static final long[] EMPTY_LONGS = new long[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];

    // Returns the index of the key, or the bitwise complement of its insertion point.
    public static final int binarySearchInts(int[] values, int size, int key) {
        // Only indices 0 to size-1 are searched and they must be ascending. Example: values
        // {2,5,9}, key 6: middle 1 holds 5 < 6 so low becomes 2; middle 2 holds 9 > 6 so high
        // becomes 1; the loop ends and ~2 = -3 is returned, which decodes back to insertion point
        // 2.
        int high = size - 1;
        int low = 0;

        while (true) {
            if (low <= high) {
                // Addition binds tighter than the shift, and the unsigned shift keeps the midpoint
                // non-negative even if low + high passes Integer.MAX_VALUE.
                int middle = low + high >>> 1;
                int value = values[middle];
                if (value < key) {
                    low = middle + 1;
                    continue;
                }

                if (value <= key) {
                    return middle;
                }

                high = middle - 1;
                continue;
            }

            return ~low;
        }
    }

    // Returns the index of the key, or the bitwise complement of its insertion point.
    public static final int binarySearchLongs(long[] values, int size, long key) {
        // Same search as binarySearchInts on long values; any negative result means the key is
        // absent.
        int high = size - 1;
        int low = 0;

        while (true) {
            if (low <= high) {
                int middle = low + high >>> 1;
                long value = values[middle];
                if (value < key) {
                    low = middle + 1;
                    continue;
                }

                if (value <= key) {
                    return middle;
                }

                high = middle - 1;
                continue;
            }

            return ~low;
        }
    }

    public static final boolean objectEquals(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    // Rounds up to the next size of the form 2^n - 12 (n from 4 to 31).
    public static final int idealByteArraySize(int size) {
        // Example: size 100 is tested against 4, 20, 52, then 116, and 116 (2^7 - 12) is returned.
        // If no candidate up to shift 31 is large enough, the size comes back unchanged.
        int shift = 4;

        while (true) {
            if (shift >= 32) {
                return size;
            }

            int candidate = (1 << shift) - 12;
            if (size <= candidate) {
                size = candidate;
                break;
            }

            ++shift;
        }

        return size;
    }

    public static final int idealIntArraySize(int size) {
        // Element counts go to bytes and back: 20 ints become 80 bytes, round up to 116, and 116 /
        // 4 returns 29 ints.
        return idealByteArraySize(size * 4) / 4;
    }

    public static final int idealLongArraySize(int size) {
        return idealByteArraySize(size * 8) / 8;
    }
}
