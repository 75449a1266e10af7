package unnamed;

import java.util.concurrent.CancellationException;

public abstract class AbstractCancellationException extends CancellationException {
    public AbstractCancellationException(String message) {
        super(message);
    }

    /**
     * Skips Throwable's own capture; the trace comes from StackTraces.getStackTrace instead.
     */
    @Override
    public Throwable fillInStackTrace() {
        setStackTrace(StackTraces.getStackTrace());
        return this;
    }
}
