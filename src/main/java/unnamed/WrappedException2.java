/*
 * Checked exception whose only content is the cause it wraps.
 */
package unnamed;

public final class WrappedException2 extends Exception {
    public WrappedException2(Throwable cause) {
        super(cause);
    }
}
