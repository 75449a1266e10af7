/*
 * Holds one object, built at class load from LazyHolder.wrap(Markers.pending()). applyOnce runs a
 * Computation's block with the given argument through a new Invocation on every call.
 */
package unnamed;

public final class SharedLazy {
  public static final Object sharedInstance;

  public static final Object getSharedInstance() {
    return sharedInstance;
  }

  public static final <T, R> R applyOnce(Computation<T, R> $this$applyOnce, T argument) {
    Invocation localInvocation = new Invocation($this$applyOnce.getBlock(), argument);
    return (R) localInvocation.run();
  }

  static {
    sharedInstance = LazyHolder.wrap(Markers.pending());
  }
}
