package unnamed;

/**
 * Shared placement block for a layout with no children; placing does nothing.
 */
public final class EmptyPlacementBlock implements g28 {
   public static final EmptyPlacementBlock INSTANCE = new EmptyPlacementBlock();

   @Override
   public Object a(Object scope) {
      this.placeNothing((edf.a)scope);
      return glm.a;
   }

   public final void placeNothing(edf.a scope) {
   }
}
