/*
 * Suspend-style handler: handle receives a request, a callback and a Continuation, following the
 * Kotlin coroutine calling convention.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

public interface SuspendRequestHandler extends ModifierHolder {
    Object handle(EventData request, Function0<TextMetrics> requestCallback, Continuation<? super Unit> $completion);
}
