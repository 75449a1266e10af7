/*
 * Wraps a handler so that it runs at most once, however many times or from however many threads
 * invoke is called.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class InvokeOnceHandler extends JobNode {

    public static final AtomicIntegerFieldUpdater invokedUpdater = AtomicIntegerFieldUpdater.newUpdater(InvokeOnceHandler.class, "_invoked$volatile");
    public final Function1<Throwable, Unit> handler;
    // Looked up by name through the updater; becomes 1 once the handler has run.
    private volatile int _invoked$volatile;

    public InvokeOnceHandler(Function1<? super Throwable, Unit> handler) {
        this.handler = (Function1<Throwable, Unit>) handler;
    }

    public static final AtomicIntegerFieldUpdater getInvokedUpdater() {
        return invokedUpdater;
    }

    @Override
    public boolean isOnCancelling() {
        return true;
    }

    @Override
    public void invoke(Throwable th) {
        // The atomic switch from 0 to 1 succeeds for exactly one caller; every later or concurrent
        // call sees 1 and skips the handler.
        if (getInvokedUpdater().compareAndSet(this, 0, 1)) {
            handler.invoke(th);
        }
    }

}
