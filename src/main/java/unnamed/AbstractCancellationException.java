package unnamed;

import java.util.concurrent.CancellationException;

public abstract class AbstractCancellationException extends CancellationException {
    public AbstractCancellationException(String message) {
        super(message);
    }

    /**
     * Skips Throwable's own capture; the trace is StackTraces.getEmptyStackTrace instead.
     */
    @Override
    public Throwable fillInStackTrace() {
        setStackTrace(StackTraces.getEmptyStackTrace());
        return this;
    }
}
