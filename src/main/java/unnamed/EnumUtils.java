/*
 * Helper that always throws IllegalArgumentException naming the type and the unmatched value.
 */
package unnamed;

public final class EnumUtils {
    public static void throwNoEnumConstant(Object type, int value) {
        throw new IllegalArgumentException("No enum " + type + " with value " + value);
    }
}
