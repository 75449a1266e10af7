/*
 * Unchecked exception that keeps a message and the throwable that caused it.
 */
package unnamed;

public class WrappedRuntimeException extends RuntimeException {
    public WrappedRuntimeException(String s, Throwable e) {
        super(s, e);
    }
}
