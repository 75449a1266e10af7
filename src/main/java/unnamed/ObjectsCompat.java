package unnamed;

import java.util.Objects;

/**
 * Static wrappers over java.util.Objects: equal accepts nulls, and hashAll hashes the argument
 * array by its contents.
 */
public final class ObjectsCompat extends ay6 {
    public static boolean equal(Object obj, Object obj2) {
        return Objects.equals(obj, obj2);
    }

    public static int hashAll(Object... objArr) {
        return Objects.hash(objArr);
    }
}
