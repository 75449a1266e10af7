/*
 * Throws IndexOutOfBoundsException whose message joins the four arguments in order, with no
 * separators.
 */
package unnamed;

public final class IndexErrorsKt {

    public static void throwIndexOutOfBounds(String str, int first, Object value, int last) {
        throw new IndexOutOfBoundsException(str + first + value + last);
    }
}
