/*
 * Layout node that measures its single child against a size computed by alignment.calculateSize
 * from resolved parameters. cachedParams holds params resolved against the node's environment.
 * update and updateNode refresh it and request a new measure pass, and measure reads only the
 * cached value. A computed size of 0 skips measuring the child entirely, and the node reports an
 * empty 0 by 0 layout. Intrinsic size queries go to the shared MeasuringNodeDefaults
 * implementations.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class AlignmentNode extends BaseNode implements MeasuringNode {
   public SizeRule alignment;
   public ContentColorLocal cachedParams;
   public ContentColorLocal params;

   public AlignmentNode(ContentColorLocal params, SizeRule alignment) {
      super();
      this.params = params;
      this.alignment = alignment;
      // Holds an initial value until updateNode or update resolves params, so a measure pass
      // before either call sizes from this initial value.
      this.cachedParams = ContentColor.initial();
   }

   /**
    * Puts the child's top-left corner at the node's origin with no offset.
    */
   public static Unit placeAtOrigin(Placeable placeable, Placeable.PlacementScope placementScope) {
      Placeable.PlacementScope.place$default(placementScope, placeable, 0, 0, 0.0F, 4, null);
      return Unit.INSTANCE;
   }

   public static Unit emptyPlacement(Placeable.PlacementScope placementScope) {
      return Unit.INSTANCE;
   }

   @Override
   public ContentColorLocal transformParams(ContentColorLocal params) {
      return params;
   }

   @Override
   public int maxIntrinsicWidth(IntrinsicScope scope, IntrinsicMeasurable measurable, int size) {
      return MeasuringNodeDefaults.maxIntrinsicWidth(this, scope, measurable, size);
   }

   @Override
   public void updateNode() {
      // The resolve comes before invalidating, so the measure pass it triggers reads the new
      // cachedParams.
      this.cachedParams = ContentColor.resolve(this.params, this.getEnvironment());
      super.updateNode();
      NodeUpdates.invalidateMeasurement(this);
   }

   public final void update(ContentColorLocal params, SizeRule alignment) {
      // Nothing is resolved or invalidated when neither input changed: params are compared with
      // equals and alignment by reference.
      if (!Intrinsics.areEqual(this.params, params) || alignment != this.alignment) {
         this.params = params;
         this.alignment = alignment;
         this.cachedParams = ContentColor.resolve(params, this.getEnvironment());
         NodeUpdates.invalidateMeasurement(this);
      }
   }

   @Override
   public MapLayer measure(NavigationRouteApi measureScope, Measurable measurable, long constraints) {
      // Example: a size of 0 takes the first branch and places nothing. A size of 24 measures the
      // child against constraints built from 24 and reports height 24 with the child's own
      // measured width.
      int size = this.alignment.calculateSize(this.cachedParams, measureScope);
      if (size == 0) {
         return LayoutResults.layout$default(
            measureScope, 0, 0, null, (Function1<Placeable.PlacementScope, Unit>) AlignmentNode::emptyPlacement, 4, null
         );
      } else {
         Placeable placeable = measurable.measure(ConstraintUtils.copy$default(constraints, 0, 0, size, size, 3, null));
         return LayoutResults.layout$default(
            measureScope,
            placeable.getWidth(),
            size,
            null,
            (Function1<Placeable.PlacementScope, Unit>) placementScope -> placeAtOrigin(placeable, placementScope),
            4,
            null
         );
      }
   }

   @Override
   public int minIntrinsicWidth(IntrinsicScope scope, IntrinsicMeasurable measurable, int size) {
      return MeasuringNodeDefaults.minIntrinsicWidth(this, scope, measurable, size);
   }

   @Override
   public int maxIntrinsicHeight(IntrinsicScope scope, IntrinsicMeasurable measurable, int size) {
      return MeasuringNodeDefaults.maxIntrinsicHeight(this, scope, measurable, size);
   }

   @Override
   public int minIntrinsicHeight(IntrinsicScope scope, IntrinsicMeasurable measurable, int size) {
      return MeasuringNodeDefaults.minIntrinsicHeight(this, scope, measurable, size);
   }
}
