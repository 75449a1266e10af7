/*
 * One-shot callback gate that keeps all of its state under a single lock. drainRunnable calls
 * drain, which clears scheduled and fires the main listener only while pendingCount is zero and
 * the dispatcher is not yet disposed. It then calls dispose, which marks the dispatcher disposed
 * and runs and clears every registered listener.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CallbackDispatcher {

  public final Executor executor;
  public final Function0<Unit> listener;
  public final Object lock;
  public final List<Function0<Unit>> listeners;

  public boolean scheduled;
  public int pendingCount;
  public boolean disposed;

  public CallbackDispatcher(Executor executor, Function0<Unit> listener) {
    this.executor = executor;
    this.listener = listener;
    this.lock = new Object();
    this.listeners = new ArrayList<>();
  }

  public final Runnable drainRunnable = () -> drain(this);

  public static void drain(CallbackDispatcher dispatcher) {
    // The listener runs while the lock is held, so it never overlaps with dispose or isDisposed on
    // another thread.
    synchronized (dispatcher.lock) {
      dispatcher.scheduled = false;
      if (dispatcher.pendingCount == 0 && !dispatcher.disposed) {
        dispatcher.listener.invoke();
        // dispose takes the same lock again; Java monitors are reentrant, so this does not
        // deadlock.
        dispatcher.dispose();
      }
      Unit unit = Unit.INSTANCE;
    }
  }

  public final void dispose() {
    synchronized (lock) {
      // disposed is set before the listeners run, so a later drain will not invoke the main
      // listener a second time.
      disposed = true;
      for (Function0<Unit> listener : listeners) {
        listener.invoke();
      }
      listeners.clear();
      Unit unit = Unit.INSTANCE;
    }
  }

  public final boolean isDisposed() {
    synchronized (lock) {
      return disposed;
    }
  }
}
