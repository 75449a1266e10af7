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
    try {
      // If the caller is interrupted, the wait ends early and the interrupt is swallowed.
      thread.join(millis);
    } catch (InterruptedException e) {
      // We don't care.
    }
    // The routine is only asked to stop. It may keep running after the exception is thrown.
    if (thread.isAlive()) {
      thread.interrupt();
      throw new TimeoutException();
    }
  }
}
