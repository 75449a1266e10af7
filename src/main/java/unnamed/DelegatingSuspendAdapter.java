/*
 * Adapts a SuspendDelegate to SuspendSubmitter by passing each submit string and continuation
 * straight through. When the delegate suspends, resuming the continuation is left to it. When it
 * finishes at once, the caller sees Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class DelegatingSuspendAdapter implements SuspendSubmitter {
    public final SuspendDelegate delegate;

    public DelegatingSuspendAdapter(SuspendDelegate suspendDelegate) {
        this.delegate = suspendDelegate;
    }

    @Override // unnamed.SuspendSubmitter
    public Object submit(String str, Continuation<? super Unit> continuation) {
        Object objSubmit = this.delegate.submit(str, continuation);
        // Passes the suspended marker through. Any finished result is replaced with Unit.INSTANCE.
        return objSubmit == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objSubmit : Unit.INSTANCE;
    }
}
