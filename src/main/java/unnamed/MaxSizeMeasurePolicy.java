/*
 * Measure policy with three paths, chosen by child count. No children gives a 0 by 0 layout that
 * places nothing, and one child gives exactly that child's size. With more children, each is
 * measured in order and the largest width and height are taken. Each path pairs its size with a
 * placement block that puts every child at offset 0, 0, so the children overlap. The four
 * intrinsic-size methods delegate to fac helpers.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Measures every child with the given constraints and sizes the layout to the largest
 * child width and the largest child height.
 */
public final class MaxSizeMeasurePolicy implements gac {
   public static final MaxSizeMeasurePolicy INSTANCE = new MaxSizeMeasurePolicy();

   @Override
   public final iac b(kac scope, List<? extends y9c> measurables, long constraints) {
      if (measurables.isEmpty()) {
         return jac.b(scope, 0, 0, null, EmptyPlacementBlock.INSTANCE, 4, null);
      } else if (measurables.size() == 1) {
         edf placeable = measurables.get(0).d0(constraints);
         return jac.b(scope, placeable.w0(), placeable.p0(), null, new SinglePlacementBlock(placeable), 4, null);
      } else {
         ArrayList placeables = new ArrayList<>(measurables.size());
         int count = ((Collection) measurables).size();
         int maxWidth = 0;
         int maxHeight = 0;

         // Every child gets the same constraints, not whatever earlier children left over.
         // Example: children of 40 by 10 and 20 by 30 give a 40 by 30 layout.
         for (int index = 0; index < count; ++index) {
            edf placeable = measurables.get(index).d0(constraints);
            maxWidth = Math.max(maxWidth, placeable.w0());
            maxHeight = Math.max(maxHeight, placeable.p0());
            placeables.add(placeable);
         }

         return jac.b(scope, maxWidth, maxHeight, null, new MultiPlacementBlock(placeables), 4, null);
      }
   }

   @Override
   public int a(rv9 scope, List measurables, int height) {
      return fac.b(this, scope, measurables, height);
   }

   @Override
   public int f(rv9 scope, List measurables, int height) {
      return fac.d(this, scope, measurables, height);
   }

   @Override
   public int g(rv9 scope, List measurables, int width) {
      return fac.a(this, scope, measurables, width);
   }

   @Override
   public int h(rv9 scope, List measurables, int width) {
      return fac.c(this, scope, measurables, width);
   }
}
