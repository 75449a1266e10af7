package unnamed;

import java.io.InterruptedIOException;

/**
 * An {@link InterruptedIOException} that can carry a cause.
 */
public class RequestInterruptedException extends InterruptedIOException {

    /**
     * InterruptedIOException has no constructor that takes a cause, so the cause is attached after
     * super.
     */
    public RequestInterruptedException(String message, final Throwable cause) {
        super(message);
        // attach the cause to this exception
        initCause(cause);
    }
    public RequestInterruptedException(String message) {
       super(message);
    }
}
