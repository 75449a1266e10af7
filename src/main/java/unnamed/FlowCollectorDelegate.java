/*
 * Turns a SendChannel into a FlowCollector: each value goes to the channel's q. A result identical
 * to IntrinsicsKt.g() is returned as it is, and any other result becomes Unit.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

public final class FlowCollectorDelegate<T> implements FlowCollector<T> {
    public final SendChannel<T> deligate;

    public FlowCollectorDelegate(SendChannel<? super T> deligate) {
        this.deligate = (SendChannel<T>) deligate;
    }

    @Override
    public Object b(T value, Continuation<? super Unit> continuation) {
        Object result = this.deligate.q(value, continuation);
        return result == IntrinsicsKt.g() ? result : Unit.INSTANCE;
    }
}
