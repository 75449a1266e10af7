/*
 * Cancellation exception with a fixed message. fillInStackTrace stores an empty stack instead of
 * capturing frames, so building one skips the stack walk.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class ScopeChildCancellationException extends CancellationException {
    public ScopeChildCancellationException() {
        super("Child of the scoped flow was cancelled");
    }

    @Override
    public Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
