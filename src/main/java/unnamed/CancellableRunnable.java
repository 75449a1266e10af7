/*
 * Wraps a Runnable so it can run on an executor and be cancelled from another thread, keeping its
 * state in three atomic slots. setFuture records the scheduled future, run executes the task and
 * reports any throwable to ErrorPlugins, and cancel2 swaps in a cancel marker and cancels whatever
 * future is stored. After the task body, run marks the listener and future slots FINISHED unless a
 * cancel marker or DISPOSED is already there. The compare-and-set on slot 0 decides whether run or
 * cancel2 calls the listener's remove.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReferenceArray;

// Slot 0 holds the parent listener, slot 1 the scheduled future, slot 2 the running thread.
public final class CancellableRunnable extends AtomicReferenceArray<Object> implements Runnable, Callable<Object>, Disposable {

    /**
     * Marker objects placed in the slots in place of real values; they are only ever compared by
     * identity.
     */
    public static final Object DISPOSED = new Object();
    public static final Object CANCELLED = new Object();
    public static final Object CANCELLED_INTERRUPT = new Object();
    public static final Object FINISHED = new Object();

    public final Runnable task;

    public CancellableRunnable(Runnable task, TaskListener taskListener) {
        // Three slots: listener, future and running thread, with the last two starting null.
        super(3);
        this.task = task;
        // A null listener is allowed: both run and cancel2 skip remove when slot 0 is null.
        lazySet(0, taskListener);
    }

    @Override
    public void cancel2() {
        Object o;
        for (; ; ) {
            // Once a cancel marker or FINISHED is in slot 1, the future side is settled and the
            // loop stops.
            o = get(1);
            if (o == FINISHED || o == CANCELLED || o == CANCELLED_INTERRUPT) {
                break;
            }
            // b is true when the caller is not the running thread, including when no task is
            // running and slot 2 is null, so that future is cancelled with interruption; a task
            // that cancels itself is never interrupted.
            boolean b = get(2) != Thread.currentThread();
            Object newO;
            if (b) {
                newO = CANCELLED_INTERRUPT;
            } else {
                newO = CANCELLED;
            }
            // A failed compare-and-set means setFuture or run changed the slot meanwhile, so the
            // loop re-reads it.
            if (compareAndSet(1, o, newO)) {
                // o is null when no future has been set yet; setFuture will then see the marker
                // and cancel the future itself.
                if (o != null) {
                    ((Future<?>) o).cancel(b);
                }
                break;
            }
        }
        for (; ; ) {
            o = get(0);
            // The listener was already released by run or an earlier cancel2, or there never was
            // one.
            if (o == FINISHED || o == DISPOSED || o == null) {
                break;
            }
            if (compareAndSet(0, o, DISPOSED)) {
                ((TaskListener) o).remove(this);
                break;
            }
        }
    }

    /**
     * An already finished task keeps no future; after a cancel, the new future is cancelled with
     * the matching interrupt flag and is not stored.
     */
    public void setFuture(Future<?> future) {
        Object o;
        for (; ; ) {
            o = get(1);
            if (o == FINISHED) {
                break;
            }
            if (o == CANCELLED) {
                future.cancel(false);
                return;
            }
            if (o == CANCELLED_INTERRUPT) {
                future.cancel(true);
                return;
            }
            // Retries when a concurrent cancel2 or run replaced the slot's value.
            if (compareAndSet(1, o, future)) {
                break;
            }
        }
    }

    /**
     * Adapts the task to Callable; the result is always null, even when the task threw.
     */
    @Override
    public Object call() {
        run();
        return null;
    }

    /**
     * True once either cancel2 or run has released the listener slot.
     */
    @Override
    public boolean isDisposed() {
        Object o = get(0);
        return o == DISPOSED || o == FINISHED;
    }

    @Override
    public void run() {
        // Records the running thread so cancel2 can tell whether it is being called from inside
        // the task.
        this.lazySet(2, Thread.currentThread());
        try {
            task.run();
        } catch (Throwable ex) {
            // Throwables are reported rather than rethrown, so callers and the executor never see
            // them.
            ErrorPlugins.onError(ex);
        } finally {
            // Cleared before the slot updates, so the thread stops being recorded once the task
            // body has returned.
            this.lazySet(2, null);

            Object o = get(0);
            // Skipped when cancel2 already set DISPOSED; the compare-and-set fails if cancel2
            // races in. The null check comes after it, so a null listener still ends up as
            // FINISHED.
            if (o != DISPOSED && compareAndSet(0, o, FINISHED) && o != null) {
                ((TaskListener) o).remove(this);
            }

            for (; ; ) {
                o = get(1);
                // Cancel markers are left in place so a later setFuture still cancels its future;
                // anything else, a future or null, becomes FINISHED.
                if (o == CANCELLED || o == CANCELLED_INTERRUPT || compareAndSet(1, o, FINISHED)) {
                    break;
                }
            }
        }
    }
}
