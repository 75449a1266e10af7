/*
 * Shared constants: a lyc built from 0 and one reusable zero-length long array.
 */
package unnamed;

public final class LongArrays {
  public static final lyc ZERO = new lyc(0);
  public static final long[] EMPTY_LONGS = new long[0];

  public static final long[] getEmptyLongs() {
    return EMPTY_LONGS;
  }
}
