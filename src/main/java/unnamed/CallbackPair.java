/*
 * Holds two optional single-argument callbacks, and either one may be null.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class CallbackPair {
   public final Function1<Object, Unit> first;
   public final Function1<Object, Unit> second;


   public CallbackPair(Function1 first, Function1 second, int mask, DefaultConstructorMarker marker) {
      // This follows Kotlin's default-argument pattern: mask bit 1 nulls first and bit 2 nulls
      // second. The no-arg constructor passes 3, so both callbacks end up null.
      this((mask & 1) != 0 ? null : first, (mask & 2) != 0 ? null : second);
   }

   public final Function1<Object, Unit> getFirst() {
      return this.first;
   }

   public final Function1<Object, Unit> getSecond() {
      return this.second;
   }

   public CallbackPair(Function1<Object, Unit> first, Function1<Object, Unit> second) {
      this.first = first;
      this.second = second;
   }

   public CallbackPair() {
      this(null, null, 3, null);
   }
}
