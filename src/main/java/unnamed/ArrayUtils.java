package unnamed;

import java.lang.reflect.Array;
import java.util.Arrays;

public class ArrayUtils {
    /**
     * The new array has the runtime component type of the given array and the requested size; its
     * slots start as null.
     */
    public static final <T> T[] newArrayOfSameType(T[] array, int size) {
        Object newInstance = Array.newInstance(array.getClass().getComponentType(), size);
        return (T[]) newInstance;
    }

    public static <T> int deepHashCode(T[] array) {
        return Arrays.deepHashCode(array);
    }

    public static final void checkToIndex(int toIndex, int size) {
        // toIndex equal to size is allowed, as it is an exclusive end.
        if (toIndex > size) {
            IndexChecker.throwIndexError("toIndex (", toIndex, ") is greater than size (", size, ").");
        }
    }
}
