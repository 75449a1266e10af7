/*
 * Tells whether count characters of text, starting at start, read right-to-left.
 */
package unnamed;

public interface TextDirectionChecker {
    boolean isRtl(CharSequence text, int start, int count);
}
