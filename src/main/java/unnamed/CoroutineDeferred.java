/*
 * Creates a coroutine whose block is turned into a continuation at construction time, with this
 * object as both the receiver and the completion. When O0 runs, it passes that continuation and
 * this object to pc2.b.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CoroutineDeferred<T> extends DeferredCoroutine<T> {
    public final Continuation<Unit> deferred;

    public CoroutineDeferred(CoroutineContext context, Function2<? super CoroutineContextHolder, ? super Continuation<? super T>, ?> block) {
        super(context, false);
        // The same object is passed twice, once as the block's receiver and once as the
        // continuation that receives the block's result.
        this.deferred = CoroutineIntrinsicsKt.createCoroutineWithReceiver(block, this, this);
    }

    @Override
    public void O0() {
        pc2.b(this.deferred, this);
    }
}
