/*
 * Maps an interaction object to the motion specs for its primary and secondary animation, through
 * a shared singleton. Each method tests the interaction's runtime type in turn and takes a spec
 * from ElevationAnimator. Types it does not recognise yield null, so callers must handle that
 * case. The two methods differ only for HoverEnter, whose secondary spec is the hover variant.
 */
package unnamed;

public final class AdapterResolver {
   public static final AdapterResolver instance = new AdapterResolver();

   public final MotionSpec<pt5> createPrimaryAdapter(ku9 interaction) {
      MotionSpec spec;
      if (interaction instanceof ryf.b) {
         spec = ElevationAnimator.primarySpec();
      } else if (interaction instanceof DragStart) {
         spec = ElevationAnimator.primarySpec();
      } else if (interaction instanceof HoverEnter) {
         spec = ElevationAnimator.primarySpec();
      } else if (interaction instanceof FocusEnter) {
         spec = ElevationAnimator.primarySpec();
      } else {
         spec = null;
      }

      return spec;
   }

   public final MotionSpec<pt5> createSecondaryAdapter(ku9 interaction) {
      MotionSpec spec;
      if (interaction instanceof ryf.b) {
         spec = ElevationAnimator.secondarySpec();
      } else if (interaction instanceof DragStart) {
         spec = ElevationAnimator.secondarySpec();
      } else if (interaction instanceof HoverEnter) {
         spec = ElevationAnimator.hoverSecondarySpec();
      } else if (interaction instanceof FocusEnter) {
         spec = ElevationAnimator.secondarySpec();
      } else {
         spec = null;
      }

      return spec;
   }
}
