/*
 * Concatenates the given parts, then the size, into an IndexOutOfBoundsException message and
 * throws it.
 */
package unnamed;

public final class IndexChecks {
   public static void throwIndexOutOfBounds(String offset, int index, Object length, int value, int size) {
      throw new IndexOutOfBoundsException(new StringBuilder(offset).append(index).append(length).append(value)
            .append(", size: ").append(size).toString());
   }
}
