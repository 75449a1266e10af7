/*
 * Atomic counters of started and completed calls: onStart and onComplete each add one, and reset
 * zeroes only startedCount.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class PendingCounter {
  public final AtomicInteger completedCount = new AtomicInteger();
  public final AtomicInteger startedCount = new AtomicInteger();

  public void onStart() {
    startedCount.getAndIncrement();
  }

  public void onComplete() {
    completedCount.getAndIncrement();
  }

  public void reset() {
    startedCount.set(0);
  }
}
