/*
 * Always throws ArrayIndexOutOfBoundsException, putting the index and the length in its message.
 */
package unnamed;

public final class Preconditions3 {
    public static void throwIndexOutOfBounds(int index, int length) {
        throw new ArrayIndexOutOfBoundsException("Index > length: " + index + ", " + length);
    }
}
