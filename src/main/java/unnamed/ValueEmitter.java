/*
 * Suspending sink that extends ValueSource<T> with emit, a coroutine call that takes a
 * Continuation.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ValueEmitter<T> extends ValueSource<T> {
    Object emit(T value, Continuation<? super Unit> continuation);
}
