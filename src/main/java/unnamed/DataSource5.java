/*
 * Exposes values of type T as a Kotlin Flow and through a suspend-style collect taking a
 * continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;

public interface DataSource5<T> {
    Object collect(Function2<? super T, ? super Continuation<? super T>, ? extends Object> function22, Continuation<? super T> continuation);

    Flow<T> getData();
}
