/*
 * Builds a CancellationException with the message and sets the throwable as its cause through
 * initCause, because the constructor takes only a message.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class CancellationKt {
    public static final CancellationException createCancellation(String s, Throwable throwable) {
        CancellationException cancellationException = new CancellationException(s);
        cancellationException.initCause(throwable);
        return cancellationException;
    }
}
