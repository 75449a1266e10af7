/*
 * Small shared helpers: a shared no-op Transform, null-safe equality, a null check, three-way
 * comparisons and a positivity check.
 */
package unnamed;

public final class ObjectUtils {

    public static final Transform<Object, Object> NO_OP = new NoOpFunction();

    public static final class NoOpFunction implements Transform<Object, Object> {
    }

    public static boolean equal(Object a, Object b) {
        // Two nulls are equal, and null against non-null gives false without calling equals.
        return a == b || (a != null && a.equals(b));
    }

    public static <T> T requireNonNull(T reference, String errorMessage) {
        if (reference != null) {
            return reference;
        }
        // A null reference goes to Preconditions4.fail with the message; if that call returns,
        // null is returned.
        Preconditions4.fail(errorMessage);
        return null;
    }

    public static int compareInts(int a, int b) {
        return a < b ? -1 : a > b ? 1 : 0;
    }

    public static int compareLongs(long a, long b) {
        return a < b ? -1 : a > b ? 1 : 0;
    }

    /**
     * Zero is rejected as well, since only values above 0 pass.
     */
    public static int checkPositive(int value, String name) {
        if (value > 0) {
            return value;
        }
        throw new IllegalArgumentException(name + " > 0 required but it was " + value);
    }
}
