/*
 * A CancellationException created with a null message and no extra state.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class QuietCancellationException extends CancellationException {
    public QuietCancellationException() {
        super(null);
    }
}
