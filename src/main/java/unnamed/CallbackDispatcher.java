package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class CallbackDispatcher {

  public final Executor executor;
  public final e28<glm> listener;
  public final Object lock;
  public final List<e28<glm>> listeners;

  public boolean scheduled;
  public int pendingCount;
  public boolean disposed;

  public CallbackDispatcher(Executor executor, e28<glm> listener) {
    this.executor = executor;
    this.listener = listener;
    this.lock = new Object();
    this.listeners = new ArrayList<>();
  }

  public final Runnable drainRunnable = () -> drain(this);

  /**
   * Clears the scheduled flag. It fires the listener and disposes only when nothing is pending and
   * not yet disposed. Both run while the lock is held, so callbacks execute under it.
   */
  public static void drain(CallbackDispatcher dispatcher) {
    synchronized (dispatcher.lock) {
      dispatcher.scheduled = false;
      if (dispatcher.pendingCount == 0 && !dispatcher.disposed) {
        dispatcher.listener.d();
        dispatcher.dispose();
      }
      glm unit = glm.a;
    }
  }

  /**
   * Notifies each registered listener once, then empties the list. A second call notifies no one.
   */
  public final void dispose() {
    synchronized (lock) {
      disposed = true;
      for (e28<glm> listener : listeners) {
        listener.d();
      }
      listeners.clear();
      glm unit = glm.a;
    }
  }

  public final boolean isDisposed() {
    synchronized (lock) {
      return disposed;
    }
  }
}
