/*
 * A BaseOperation made from one command code, wrapped in a one-element array, plus arg1. flags and
 * payload default to 0 and null, and the view type is always 0.
 */
package unnamed;

public final class IndexedOperation extends BaseOperation {
  public final int flags;
  public final Object payload;

  public IndexedOperation(OperationHost operationHost, int cmd, int arg1, int flags, Object payload) {
    super(operationHost, new int[]{cmd}, arg1);
    this.flags = flags;
    this.payload = payload;
  }

  public IndexedOperation(OperationHost operationHost, int cmd, int arg1) {
    this(operationHost, cmd, arg1, 0, null);
  }

  @Override public int getViewType() {
    return 0;
  }
}
