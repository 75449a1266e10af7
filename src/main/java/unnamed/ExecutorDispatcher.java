/*
 * Turns a plain Executor into a coroutine dispatcher that also supports delays. dispatch() runs
 * blocks on the executor. Delayed resumes and timeouts use the executor's own scheduling when it
 * is a ScheduledExecutorService, and otherwise fall back to DefaultDelayExecutor. When the
 * executor rejects a task, handleRejectedTask hands a cancellation built from the rejection to
 * cancelProducer for the coroutine context; dispatch then also re-runs the block on the fallback
 * dispatcher. Equality and hash follow the identity of the wrapped executor, and close() shuts the
 * executor down only when it is an ExecutorService.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import kotlin.coroutines.CoroutineContext;
import kotlin.Unit;

public final class ExecutorDispatcher extends ExecutorDispatcherBase implements DelaySupport {
    public final Executor executor;

    public ExecutorDispatcher(Executor executor) {
        this.executor = executor;
        // Called once on the wrapped executor at construction, before any task is scheduled
        // through it.
        ConcurrentHelpers.removeFutureOnCancel(getExecutor());
    }

    @Override
    public void scheduleResumeAfterDelay(long timeMillis, ResumableContinuation<? super Unit> continuation) {
        Executor executor = getExecutor();
        ScheduledExecutorService scheduledService = executor instanceof ScheduledExecutorService ? (ScheduledExecutorService) executor : null;
        // The result is null in two cases: the executor cannot schedule, or it rejected the task.
        // Both lead to the DefaultDelayExecutor branch below.
        ScheduledFuture<?> schedule = scheduledService != null ? scheduleOnExecutor(scheduledService, new ResumeOnRunnable(this, continuation), continuation.getContext(), timeMillis) : null;
        if (schedule != null) {
            // Registers a FutureCancelHandler that wraps the scheduled future, to run when the
            // continuation is cancelled.
            ContinuationHelpers.invokeOnCancel(continuation, new FutureCancelHandler(schedule));
        } else {
            DefaultDelayExecutor.INSTANCE.scheduleResumeAfterDelay(timeMillis, continuation);
        }
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        try {
            Executor executor = getExecutor();
            Logger2.get();
            executor.execute(block);
        } catch (RejectedExecutionException e) {
            Logger2.get();
            // The context is cancelled first, and the block is then still handed to the fallback
            // dispatcher, so it is not dropped.
            handleRejectedTask(context, e);
            Dispatchers.getFallback().dispatch(context, block);
        }
    }

    @Override
    public Executor getExecutor() {
        return this.executor;
    }

    public final void handleRejectedTask(CoroutineContext context, RejectedExecutionException e) {
        ChannelUtilsKt.cancelProducer(context, CancellationKt.createCancellation("The task was rejected", e));
    }

    public final ScheduledFuture<?> scheduleOnExecutor(ScheduledExecutorService service, Runnable runnable, CoroutineContext context, long timeMillis) {
        try {
            return service.schedule(runnable, timeMillis, TimeUnit.MILLISECONDS);
        } catch (RejectedExecutionException e) {
            // Reports the rejection to the coroutine context and returns null, which makes both
            // callers switch to DefaultDelayExecutor.
            handleRejectedTask(context, e);
            return null;
        }
    }

    @Override
    public void close() {
        Executor executor = getExecutor();
        ExecutorService executorService = executor instanceof ExecutorService ? (ExecutorService) executor : null;
        // Only an ExecutorService can be shut down; any other Executor is left running.
        if (executorService != null) {
            executorService.shutdown();
        }
    }

    @Override
    public boolean equals(Object other) {
        // Compares the executors by reference, so two dispatchers that wrap the same executor are
        // equal. This matches the identity hash below.
        return (other instanceof ExecutorDispatcher) && ((ExecutorDispatcher) other).getExecutor() == getExecutor();
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(getExecutor());
    }

    @Override
    public String toString() {
        return getExecutor().toString();
    }

    @Override
    public TimeoutHandle invokeOnTimeout(long timeMillis, Runnable block, CoroutineContext context) {
        Executor executor = getExecutor();
        ScheduledExecutorService scheduledService = executor instanceof ScheduledExecutorService ? (ScheduledExecutorService) executor : null;
        ScheduledFuture<?> schedule = scheduledService != null ? scheduleOnExecutor(scheduledService, block, context, timeMillis) : null;
        // A null schedule here means the executor either cannot schedule or rejected the task;
        // DefaultDelayExecutor then provides the handle.
        return schedule != null ? new FutureTimeoutHandle(schedule) : DefaultDelayExecutor.INSTANCE.invokeOnTimeout(timeMillis, block, context);
    }
}
