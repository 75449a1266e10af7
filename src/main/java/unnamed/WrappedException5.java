/*
 * Unchecked exception whose constructors pass a message, a cause or both straight to
 * RuntimeException.
 */
package unnamed;

public class WrappedException5 extends RuntimeException {
    public WrappedException5(String message) {
        super(message);
    }

    public WrappedException5(String message, Throwable cause) {
        super(message, cause);
    }

    public WrappedException5(Throwable cause) {
        super(cause);
    }
}
