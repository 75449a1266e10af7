/*
 * Relays task completion to a listener by running the delivery on a given executor.
 */
package unnamed;

import java.util.concurrent.Executor;

public class CompletionDispatcher<TResult> implements TaskCompletionListener<TResult> {
    public final Object lock;
    public CompletionListener<TResult> listener;
    public Executor executor;

    public CompletionDispatcher(Executor executor, CompletionListener<TResult> listener) {
        this.lock = new Object();
        this.listener = listener;
        this.executor = executor;
    }

    @Override
    public final void onComplete(final PendingTask<TResult> task) {
        // Each completion is posted as its own task. The listener is read under lock when that
        // task runs, not when onComplete is called, so one that is null by then receives nothing.
        this.executor.execute(
                new Runnable() {
                    @Override
                    public void run() {
                        synchronized (lock) {
                            if (listener != null) {
                                // only deliver while a listener is still registered
                                listener.onComplete(task);
                            }
                        }
                    }
                });
    }
}
