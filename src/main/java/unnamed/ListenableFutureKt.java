/*
 * Connects Java futures to coroutines for a worker. await returns a finished future's value at
 * once; otherwise it suspends on a cancellable continuation that a listener resumes, and it
 * cancels the future when the coroutine is cancelled. getUninterruptibly blocks through
 * interrupts, and failures are unwrapped from ExecutionException to their cause.
 */
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class ListenableFutureKt {
    public static final String TAG = WorkLogger.tagWithPrefix("WorkerWrapper");


    public static final String getTag() {
        return TAG;
    }

    public static final Object awaitUninterruptibly(Future arg1) throws ExecutionException {
        return getUninterruptibly(arg1);
    }

    public static final Throwable unwrapCause(ExecutionException arg0) {
        return getExecutionCause(arg0);
    }

    public static final <T> Object await(ObservableFuture<T> future, androidx.work.c worker, Continuation<? super T> continuation) {
        try {
            try {
                // This fast path reads a future that is already done without suspending. A failure
                // is rethrown as its cause, not as the ExecutionException that wraps it.
                if (future.isDone()) {
                    return getUninterruptibly(future);
                }
            } catch (ExecutionException e) {
                throw getExecutionCause(e);
            }
            CancellableContinuationImpl cancellable = new CancellableContinuationImpl<>(IntrinsicsJvm.intercepted(continuation), 1);
            cancellable.initCancellability();
            // With the direct executor, the resumer runs on whichever thread completes the future.
            future.addListener(new FutureResumer<>(future, cancellable), DirectExecutor.INSTANCE);
            cancellable.invokeOnCancellation(new Function1() {
                @Override
                public Object invoke(Object var1) {
                    invoke((Throwable) var1);
                    return Unit.INSTANCE;
                }

                public final void invoke(Throwable it) {
                    // A stop reason is passed to worker.q before the future is cancelled.
                    // cancel(false) does not interrupt a task that is already running.
                    if (it instanceof WorkStoppedException) {
                        worker.q(((WorkStoppedException) it).getReason());
                    }

                    future.cancel(false);
                }
            });
            Object result = cancellable.getResult();
            // The debug probe is told only when the continuation has really suspended, not when a
            // result was already there.
            if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                DebugProbes.probeCoroutineSuspended(continuation);
            }

            return result;
        } catch (Throwable thrown) {
            // rethrowUnchecked itself throws, so checked causes leave this method without being
            // declared; its return value is never used.
            throw rethrowUnchecked(thrown);
        }
    }

    public static final <V> V getUninterruptibly(Future<V> future) throws ExecutionException {
        boolean interrupted = false;

        try {
            V result;
            // get is retried after each interrupt. The interrupt is recorded and set again in
            // finally, so the caller still sees it even if get throws ExecutionException.
            while(true) {
                try {
                    result = future.get();
                    break;
                } catch (InterruptedException var4) {
                    interrupted = true;
                }
            }

            return result;
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }

        }
    }

    public static final Throwable getExecutionCause(ExecutionException arg0) {
        return arg0.getCause();
    }

    // Throws the given throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable arg0) throws T {
        throw (T) arg0;
    }
}
