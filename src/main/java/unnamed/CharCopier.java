/*
 * Copies the characters of s from index n2 up to n3 into array, starting at index n.
 */
package unnamed;

public final class CharCopier {
    
    public static final void copyChars(final String s, final char[] array, final int n, final int n2, final int n3) {
        s.getChars(n2, n3, array, n);
    }
}
