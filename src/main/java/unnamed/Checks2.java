/*
 * Throws IllegalArgumentException whose message is String.valueOf of the argument, which is "null"
 * for null.
 */
package unnamed;

/**
 * Argument check helpers.
 */
public final class Checks2 {

    public static void failIllegalArgument(final Object parameter) {
        throw new IllegalArgumentException(String.valueOf(parameter));
    }
}
