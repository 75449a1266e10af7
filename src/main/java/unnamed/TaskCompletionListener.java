/*
 * Forwards a task's result to a callback on an executor, but only for tasks that succeeded and
 * were not cancelled.
 */
package unnamed;

import java.util.concurrent.Executor;

public class TaskCompletionListener<TResult> implements CompletionListener<TResult> {
  public final Object lock = new Object();

  public ResultCallback7<TResult> listener;
  public Executor executor;

  public TaskCompletionListener(Executor executor, ResultCallback7<TResult> listener) {
    this.listener = listener;
    this.executor = executor;
  }

  @Override
  public final void onComplete(final Task<TResult> task) {
    // The cast requires the task to be a TaskImpl; any other Task throws ClassCastException here.
    if (!task.isSuccessful() || ((TaskImpl<TResult>) task).canceled) {
      return;
    }

    executor.execute(
        new Runnable() {
          @Override
          public void run() {
            // Reads the listener under the lock, so a null listener makes the delivery a no-op.
            synchronized (lock) {
              if (listener != null) {
                listener.onResult(task.getResult());
              }
            }
          }
        });
  }
}
