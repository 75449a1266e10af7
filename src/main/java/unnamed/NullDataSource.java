/*
 * Shared do-nothing ValueHolder reached through INSTANCE. reset and close have no effect,
 * createSession returns EmptyCloseable.getInstance() and get returns
 * EmptyContextValue.getInstance().
 */
package unnamed;

public final class NullDataSource implements ValueHolder {

  public static final NullDataSource INSTANCE = new NullDataSource();

  public static NullDataSource getInstance() {
    return INSTANCE;
  }

  @Override
  public void reset() {}

  @Override
  public SessionHandle createSession(ContextValue value) {
    return EmptyCloseable.getInstance();
  }

  @Override
  public void close() {}

  @Override
  public ContextValue get() {
    return EmptyContextValue.getInstance();
  }

}
