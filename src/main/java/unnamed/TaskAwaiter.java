package unnamed;

import android.os.Looper;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Utility class for {@link ActionContext}.
 */
public final class TaskAwaiter {

  /**
   * Runs the light continuation that only counts down the latch, so it never waits itself.
   */
  public static final ExecutorService continuationExecutor = ExecutorUtils.newExecutor("awaitEvenIfOnMainThread task continuation executor");

  /**
   * The latch result is ignored, so the task state decides the outcome. Success returns the
   * result, cancellation throws CancellationException, failure wraps the exception in
   * IllegalStateException, and a still-running task throws TimeoutException.
   */
  @Deprecated
  public static <T> T awaitResult(ActionContext<T> task) throws InterruptedException, TimeoutException {
    final CountDownLatch latch = new CountDownLatch(1);
    // The continuation runs on its own executor, so it can count down while the calling thread,
    // including the main thread, is blocked.
    task.continueWith(continuationExecutor, completed -> {
      // Upon completion, decrement the countdown latch.
      latch.countDown(); // light task.
      return null;
    });

    boolean mainThread = Looper.getMainLooper() == Looper.myLooper();
    // Block at most 3 seconds on the main thread, at most 4 seconds on any other thread.
    long timeoutMillis = mainThread ? 3000L : 4000L;
    // An interrupt here propagates as InterruptedException.
    latch.await(timeoutMillis, TimeUnit.MILLISECONDS);

    if (task.isSuccessful()) {
      return task.getResult();
    }

    if (task.isCanceled()) {
      throw new CancellationException("Task is already canceled");
    }

    if (task.isComplete()) {
      throw new IllegalStateException(task.getException());
    }

    throw new TimeoutException();
  }

  /**
   * Waits on the latch, retrying after interrupts, and restores the interrupt flag afterwards.
   */
  public static boolean awaitLatchUninterruptibly(CountDownLatch latch, long timeoutMillis, TimeUnit latchTimeoutUnit) {
    boolean interrupted = false;
    try {
      // timeoutMillis is read in latchTimeoutUnit, e.g. 2 with SECONDS gives 2,000,000,000 ns.
      long remainingNanos = latchTimeoutUnit.toNanos(timeoutMillis);
      long end = System.nanoTime() + remainingNanos;

      while (true) {
        try {
          return latch.await(remainingNanos, TimeUnit.NANOSECONDS);
        } catch (InterruptedException e) {
          interrupted = true;
          // The remaining time is recomputed from a fixed deadline, so interrupts never extend the
          // total wait. A negative remainder makes await return at once.
          remainingNanos = end - System.nanoTime();
        }
      }
    } finally {
      if (interrupted) {

        Thread.currentThread().interrupt();
      }
    }
  }

}
