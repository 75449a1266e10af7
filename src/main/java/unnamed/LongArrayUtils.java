/*
 * Helpers for ascending long arrays: a binary search, plus insert and remove that copy into a new
 * array one element longer or shorter.
 */
package unnamed;

import kotlin.collections.ArraysKt;

public final class LongArrayUtils {
  /**
   * The array must be sorted ascending. Returns the match index, or -(insertion point + 1):
   * searching 5 in [1, 3, 7] ends with first = 2 and returns -3.
   */
  public static final int binarySearch(long[] array, long element) {
    int first = 0;
    int last = array.length - 1;

    while(first <= last) {
      // + binds tighter than >>>, so this is (first + last) >>> 1; the unsigned shift keeps the
      // midpoint correct even if the sum overflows.
      int mid = first + last >>> 1;
      long curr = array[mid];
      if (element > curr) {
        first = mid + 1;
      } else {
        if (element >= curr) {
          return mid;
        }

        last = mid - 1;
      }
    }

    return -(first + 1);
  }

  public static final long[] newLongArray(int size) {
    return new long[size];
  }

  public static final long toLong(int value) {
    return (long)value;
  }

  /**
   * index may range from 0 to length. Elements from index shift right by one, so [1, 3, 7] with
   * index 2 and b = 5 gives [1, 3, 5, 7].
   */
  public static final long[] insertAt(long[] array, int index, long b) {
    int size = array.length;
    long[] result = new long[size + 1];
    long[] source = array;
    long[] destination = result;
    int startIndex = 0;
    int destinationOffset = 0;
    int endIndex = index;
    ArraysKt.copyInto(source, destination, destinationOffset, startIndex, endIndex);
    source = array;
    destination = result;
    destinationOffset = index + 1;
    startIndex = index;
    endIndex = size;
    ArraysKt.copyInto(source, destination, destinationOffset, startIndex, endIndex);
    result[index] = b;
    return result;
  }

  // Returns null when the last element is removed.
  public static final long[] removeAt(long[] array, int index) {
    int size = array.length;
    int newSize = size - 1;
    if (newSize == 0) {
      return null;
    } else {
      long[] result = new long[newSize];
      long[] source;
      long[] destination;
      int startIndex;
      int destinationOffset;
      int endIndex;
      // Each copy runs only over a non-empty range: index 0 copies just the tail, and the last
      // index copies just the head.
      if (index > 0) {
        source = array;
        destination = result;
        startIndex = 0;
        destinationOffset = 0;
        endIndex = index;
        ArraysKt.copyInto(source, destination, destinationOffset, startIndex, endIndex);
      }

      if (index < newSize) {
        source = array;
        destination = result;
        destinationOffset = index;
        startIndex = index + 1;
        endIndex = size;
        ArraysKt.copyInto(source, destination, destinationOffset, startIndex, endIndex);
      }

      return result;
    }
  }
}
