/*
 * Keeps one value per thread in a static ThreadLocal shared by all instances. set returns a
 * Restorer holding the previous value, and closing it puts that value back, so nested sets unwind
 * when closed in reverse order. close clears the current thread's value.
 */
package unnamed;

public final class ThreadContextHolder implements ValueHolder {
  public static final ThreadLocal<SentryHub> contextHolder = new ThreadLocal<>();

  public static ThreadLocal getThreadLocal() {
    return contextHolder;
  }

  @Override
  public void init() {

  }

  @Override
  public RestoreToken set(SentryHub ctx) {
    SentryHub previous = get();
    contextHolder.set(ctx);
    return new ThreadContextHolder.Restorer(previous);
  }

  @Override
  public void close() {
    contextHolder.remove();
  }

  @Override
  public SentryHub get() {
    return contextHolder.get();
  }

  /**
   * Puts the previous value back into the thread local when closed.
   */
  public static final class Restorer implements RestoreToken {
    public final SentryHub previous;

    public Restorer(SentryHub previousValue) {
      previous = previousValue;
    }

    @Override
    public void close() {
      getThreadLocal().set(previous);
    }
  }
}
