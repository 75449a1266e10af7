/*
 * Drops cancellations and passes other uncaught coroutine errors to ErrorPlugins; if that handler
 * throws, its error is attached as suppressed and the original is reported with the coroutine
 * context.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import kotlin.coroutines.CoroutineContext;

public final class CoroutineErrorHandler {

    public static final void handleUncaught(Throwable error, CoroutineContext coroutineContext) {
        if (error instanceof CancellationException) {
            return;
        }
        try {
            ErrorPlugins.handle(error);
        } catch (Throwable handlerError) {
            Suppression.addSuppressed(error, handlerError);
            ExceptionReporter.report(coroutineContext, error);
        }
    }
}
