/*
 * Continuation for an undispatched coroutine that keeps thread-context elements correct around
 * each resume. Without a CoroutineDispatcher2 interceptor, the constructor records the thread's
 * prior context state in a ThreadLocal. afterResume and afterCompletion restore that recorded
 * state first. afterResume then installs the continuation's context around resumeWith and restores
 * it afterwards, unless the registered completion reports that restoring is handled.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.Pair;
import kotlin.TuplesKt;

public final class ThreadLocalDispatchedContinuation<T> extends DispatchedContinuation<T> {
    private volatile boolean threadLocalIsSet;
    public final ThreadLocal<Pair<CoroutineContext, Object>> contextHolder = new ThreadLocal<>();

    public ThreadLocalDispatchedContinuation(CoroutineContext coroutineContext, Continuation<? super T> continuation) {
        // The context always carries a DispatcherKey element, which is added when it is missing.
        super(coroutineContext.get(DispatcherKey.INSTANCE) == null ? coroutineContext.plus(DispatcherKey.INSTANCE) : coroutineContext, continuation);
        // Without a dispatcher the thread context is saved here for a later restore
        if (!(continuation.getContext().get(ContinuationInterceptor.Key) instanceof CoroutineDispatcher2)) {
            // Updating and then immediately restoring captures the thread's previous state without
            // leaving the new state installed.
            Object objF = ThreadContext.updateThreadContext(coroutineContext, null);
            ThreadContext.restoreThreadContext(coroutineContext, objF);
            setThreadLocal(coroutineContext, objF);
        }
    }

    public final void clearThreadLocal() {
        if (this.threadLocalIsSet) {
            Pair<CoroutineContext, Object> pair3F = this.contextHolder.get();
            if (pair3F != null) {
                ThreadContext.restoreThreadContext(pair3F.getFirst(), pair3F.getSecond());
            }
            this.contextHolder.remove();
        }
    }

    public final void setThreadLocal(CoroutineContext coroutineContext, Object obj) {
        // The flag is never reset, so it records that this continuation has used its ThreadLocal
        // at least once.
        this.threadLocalIsSet = true;
        this.contextHolder.set(TuplesKt.to(coroutineContext, obj));
    }

    public final boolean shouldRestoreContext() {
        boolean z2 = false;
        boolean zBooleanValue = this.threadLocalIsSet;
        // Returns false only when the ThreadLocal was used and this thread's entry is already
        // gone; the entry is removed in every case.
        if (!zBooleanValue || this.contextHolder.get() != null) {
            z2 = true;
        }
        this.contextHolder.remove();
        return z2;
    }

    @Override
    public void afterCompletion() {
        clearThreadLocal();
    }

    @Override
    public void afterResume(Object obj) {
        // Restores the state captured at construction before the new context is installed.
        clearThreadLocal();
        Object objA = ResultRecovery.recoverResult(obj, this.continuation);
        Continuation<T> continuation = this.continuation;
        CoroutineContext context = continuation.getContext();
        ThreadLocalDispatchedContinuation<?> ctxUc = null;
        Object objF = ThreadContext.updateThreadContext(context, null);
        if (objF != ThreadContext.UNDEFINED) {
            ctxUc = UndispatchedContext.updateUndispatchedCompletion(continuation, context, objF);
        }
        try {
            this.continuation.resumeWith(objA);
            Unit unit = Unit.INSTANCE;
        } catch (Throwable e) {
            // With no registered completion the context is always restored; otherwise that object
            // decides, and the exception is rethrown either way.
            if (ctxUc == null || ctxUc.shouldRestoreContext()) {
                ThreadContext.restoreThreadContext(context, objF);
            }
            throw e;
        }
        if (ctxUc != null && !ctxUc.shouldRestoreContext()) {
            return;
        }
        ThreadContext.restoreThreadContext(context, objF);
    }
}
