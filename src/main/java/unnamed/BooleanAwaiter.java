/*
 * Adds to Density a suspending query whose boolean result comes back through the continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface BooleanAwaiter extends Density {

    Object awaitBoolean(Continuation<? super Boolean> continuation);
}
