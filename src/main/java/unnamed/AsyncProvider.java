package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

/**
 * A suspending handler for a {@link PingPayload}.
 */
public interface AsyncProvider {
    /**
     * Suspending form: the result reaches the caller through continuation, which takes Unit.
     */
    Object load(PingPayload payload, Continuation<? super Unit> continuation);
}
