/*
 * Kotlin suspend callback seen from Java: handles TextMetrics through a continuation.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SuspendHandler {
   Object handle(TextMetrics metrics, Continuation<? super Unit> continuation);
}
