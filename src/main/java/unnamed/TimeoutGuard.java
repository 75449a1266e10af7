package unnamed;

/**
 * Runs a routine, but with a timeout that will interrupt it.
 *
 */
public final class TimeoutGuard {

  /**
   * Runs a {@link Runnable}, but with a timeout that will interrupt the routine.
   *
   * <p>NB: The wrapped code MUST have a cancellation point, e.g. an InterruptedException handler,
   * or this is useless.
   */
  public static void runWithTimeout(final Runnable runnable, long millis)
      throws TimeoutException {
    Thread build = new Thread(runnable, "Timeout guard");
    // As a daemon, a routine that ignores the interrupt cannot keep the process alive.
    build.setDaemon(true);
    joinWithTimeout(build, millis);
  }

  /**
   * Thrown when a timeout occurs.
   */
  public static class TimeoutException extends Exception {
    public TimeoutException() {
    }
  }

  public static void joinWithTimeout(Thread thread, long millis) throws TimeoutException {
    thread.start();
    long deadline = System.nanoTime() + millis * 1000000L;
    long remaining = millis;
    boolean interrupted = false;
    while (true) {
      try {
        // If the caller is interrupted, the wait goes on and the interrupt is restored afterwards.
        thread.join(remaining);
        break;
      } catch (InterruptedException e) {
        interrupted = true;
        if (millis != 0) {
          remaining = (deadline - System.nanoTime()) / 1000000L;
          if (remaining <= 0) {
            break;
          }
        }
      }
    }
    if (interrupted) {
      Thread.currentThread().interrupt();
    }
    // The routine is only asked to stop. It may keep running after the exception is thrown.
    if (thread.isAlive()) {
      thread.interrupt();
      throw new TimeoutException();
    }
  }
}
