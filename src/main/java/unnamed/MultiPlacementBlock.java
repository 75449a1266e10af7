/*
 * Placement block that places each stored child at offset 0, 0, in list order.
 */
package unnamed;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;

public final class MultiPlacementBlock implements Function1 {
   public final List<edf> placeables;

   public MultiPlacementBlock(List<? extends edf> placeables) {
      this.placeables = (List<edf>) placeables;
   }

   @Override
   public Object a(Object scope) {
      this.placeChildren((edf.a)scope);
      return Unit.INSTANCE;
   }

   public final void placeChildren(edf.a scope) {
      // An empty list gives a last index of -1, so nothing is placed. Otherwise the loop runs from
      // 0 through the last index inclusive and breaks after placing that last child.
      int lastIndex = CollectionsKt.getLastIndex(this.placeables);
      if (0 <= lastIndex) {
         for(int index = 0; true; ++index) {
            edf placeable = this.placeables.get(index);
            edf.a.I(scope, placeable, 0, 0, 0.0F, 4, null);
            if (index == lastIndex) {
               break;
            }
         }
      }

   }
}
