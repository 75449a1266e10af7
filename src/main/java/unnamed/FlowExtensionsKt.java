/*
 * transform appends a CallbackModifierElement that wraps the given block to a Modifier chain
 * through then.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class FlowExtensionsKt {
  public static final Modifier transform(Modifier $this$transform, Function1<? super Coordinates, Unit> block) {
    return $this$transform.then(new CallbackModifierElement(block));
  }
}
