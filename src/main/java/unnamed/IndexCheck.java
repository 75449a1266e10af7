/*
 * Always throws IndexOutOfBoundsException whose message joins the four arguments in order.
 */
package unnamed;

public final class IndexCheck {

    public static void throwIndexError(String head, int index, Object tail, int offset) {
        throw new IndexOutOfBoundsException(head + index + tail + offset);
    }
}
