/*
 * Throws an IndexOutOfBoundsException whose message joins the five arguments in order, with no
 * separators added between them.
 */
package unnamed;

public final class IndexChecker {
    public static void throwIndexError(String first, int second, Object third, int fourth, Object fifth) {
        throw new IndexOutOfBoundsException(new StringBuilder(first).append(second).append(third).append(fourth).append(fifth).toString());
    }
}
