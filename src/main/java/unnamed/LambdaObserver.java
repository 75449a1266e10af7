/*
 * Adapts a Kotlin Function1 into an Observer by forwarding each onChanged value to the stored
 * callback, and exposes that callback as its spec through AdapterProvider. Equality and hashing go
 * by the callback, so two wrappers around the same function compare equal.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;


public final class LambdaObserver implements Observer, AdapterProvider {
  public final Function1 callback;

  public LambdaObserver(Function1 callback) {
    this.callback = callback;
  }

  @Override public final void onChanged(Object p0) {
    callback.invoke(p0);
  }

  @Override public final Function1 getSpec() {
    return callback;
  }

  @Override public final boolean equals(Object other) {
    if (!(other instanceof Observer) || !(other instanceof AdapterProvider)) return false;
    return Intrinsics.areEqual(getSpec(), ((AdapterProvider)other).getSpec());
  }

  @Override public final int hashCode() {
    return getSpec().hashCode();
  }
}
