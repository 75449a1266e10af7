/*
 * Shared placement block that places no children and returns Unit. MaxSizeMeasurePolicy uses it
 * for a layout with no children.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class EmptyPlacementBlock implements Function1 {
   public static final EmptyPlacementBlock INSTANCE = new EmptyPlacementBlock();

   @Override
   public Object invoke(Object scope) {
      return this.a(scope);
   }

   public Object a(Object scope) {
      this.placeNothing((edf.a)scope);
      return Unit.INSTANCE;
   }

   public final void placeNothing(edf.a scope) {
   }
}
