package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Abstract continuation that stores a type code, which getType2 returns. When it has no completion
 * it describes itself through ObjectDescriber instead of the parent's toString.
 */
public abstract class TypedFailure extends ContinuationImpl implements Describable<Object> {
  public final int typeCode;

  public TypedFailure(int typeCode, Continuation<Object> continuation) {
    super(continuation);
    this.typeCode = typeCode;
  }

  @Override
  public int getType2() {
    return this.typeCode;
  }

  @Override
  public String toString() {
    return getCompletion() == null ? ObjectDescriber.describe(this) : super.toString();
  }
}
