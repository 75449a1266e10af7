/*
 * Throws IllegalArgumentException whose message is the string with the float value appended
 * directly.
 */
package unnamed;

public final class RangeErrorsKt {
    public static void throwIllegalArgument(String str, float value) {
        throw new IllegalArgumentException(str + value);
    }
}
