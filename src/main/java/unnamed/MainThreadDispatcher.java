/*
 * Queues Runnables and runs them in order only while the dispatcher is finished or not paused. It
 * starts paused; resume unpauses and drains, pause stops draining between tasks, and after finish
 * every queued and later task may run. dispatch either queues in place or passes an enqueue step
 * to the ma4 from yo5 through I0.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Queue;

public final class MainThreadDispatcher {

    public boolean paused = true;
    public boolean finished;
    public boolean draining;
    public final Queue<Runnable> queue = new ArrayDeque<>();

    public static final void runQueued(MainThreadDispatcher dispatcher, Runnable runnable) {
        dispatcher.enqueue(runnable);
    }

    // Queued work may run once the dispatcher is finished or no longer paused
    public final boolean canRun() {
        return this.finished || !this.paused;
    }

    public final void dispatch(fa4 coroutineContext, Runnable runnable) {
        ma4 dispatcher = yo5.c().W0();
        // Queues in place only when Q0 is false and the dispatcher cannot run; otherwise the
        // enqueue happens inside I0.
        if (!dispatcher.Q0(coroutineContext) && !canRun()) {
            enqueue(runnable);
            return;
        }
        dispatcher.I0(
                coroutineContext,
                () -> runQueued(this, runnable)
        );
    }

    public final void drain() {
        // Stops nested drains: a task that enqueues more work only adds it, and the running loop
        // picks it up.
        if (this.draining) {
            return;
        }
        try {
            this.draining = true;
            // canRun is checked before each task, so a task that calls pause leaves the rest
            // queued.
            while (
                    !this.queue.isEmpty() && canRun()) {
                Runnable runnable = this.queue.poll();
                if (runnable != null) {
                    runnable.run();
                }
            }
        } finally {
            // Reset even when a task throws, so a later enqueue can drain again; the remaining
            // tasks stay queued.
            this.draining = false;
        }
    }

    public final void enqueue(Runnable runnable) {
        if (this.queue.offer(runnable)) {
            drain();
        } else {
            g5j.a("cannot enqueue any more runnables");
        }
    }

    public final void finish() {
        this.finished = true;
        drain();
    }

    public final void pause() {
        this.paused = true;
    }

    public final void resume() {
        if (!this.paused) {
            return;
        }
        if (!this.finished) {
            this.paused = false;
            drain();
        } else {
            g5j.a("Cannot resume a finished dispatcher");
        }
    }
}
