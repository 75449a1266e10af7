/*
 * Placement block for a single child, used by MaxSizeMeasurePolicy when there is exactly one
 * child. It places that child at offset 0, 0.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SinglePlacementBlock implements Function1 {
   public final edf placeable;

   public SinglePlacementBlock(edf placeable) {
      this.placeable = placeable;
   }

   @Override
   public Object a(Object scope) {
      this.placeChild((edf.a)scope);
      return Unit.INSTANCE;
   }

   public final void placeChild(edf.a scope) {
      edf.a.I(scope, this.placeable, 0, 0, 0.0F, 4, null);
   }
}
