package unnamed;

/**
 * Utility functions for integer arrays.
 */
public final class IntArrays {
    /**
     * Returns a copy of the given int array.
     */
    public static int[] copyArray(int[] source) {
        // Throws on a null source.
        int[] copy = new int[source.length];
        System.arraycopy(source, 0, copy, 0, source.length);
        return copy;
    }

    /**
     * Returns true if the two given arrays have the same length and each of their corresponding
     * elements are equal.
     */
    public static boolean arraysEqual(int[] a, int[] b) {
        if (a.length != b.length) {
            return false;
        }
        boolean result = true;
        // Never exits early; every element is compared even after a mismatch.
        for (int i = a.length - 1; i >= 0; i--) {
            result &= a[i] == b[i];
        }
        return result;
    }
}
