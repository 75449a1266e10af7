package unnamed;

/**
 * Implementation of a {@link CloseableResource} with an empty {@link #close()} method.
 */
public final class EmptyCloseable implements CloseableResource {

  /**
   * Stateless, so one shared instance serves every caller, and close can be called any number of
   * times.
   */
  public static final EmptyCloseable INSTANCE = new EmptyCloseable();

  /** Returns the singleton instance. */
  public static EmptyCloseable getInstance() {
    return INSTANCE;
  }

  @Override
  public void close() {
    // Do nothing.
  }
}
