/*
 * Receives values through emit, which also takes a coroutine continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

public interface FlowCollector2<T> {
    Object emit(T value, Continuation<? super Unit> continuation);
}
