package unnamed;

public final class SinglePlacementBlock implements g28 {
   public final edf placeable;

   public SinglePlacementBlock(edf placeable) {
      this.placeable = placeable;
   }

   @Override
   public Object a(Object scope) {
      this.placeChild((edf.a)scope);
      return glm.a;
   }

   public final void placeChild(edf.a scope) {
      // The only child goes at offset (0, 0) of the layout.
      edf.a.I(scope, this.placeable, 0, 0, 0.0F, 4, null);
   }
}
