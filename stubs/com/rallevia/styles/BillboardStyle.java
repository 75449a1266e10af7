// Stand-in for the map SDK's native renderer: the billboard style base, kept on the JVM.
package com.rallevia.styles;

import com.rallevia.graphics.Color;

/**
 * The billboard settings a builder held when the style was built.
 */
public class BillboardStyle extends Style {
  private final Color color;
  private final AnimationStyle animationStyle;
  private final float attachAnchorPointX;
  private final float attachAnchorPointY;
  private final boolean causesOverlap;
  private final int placementPriority;

  BillboardStyle(BillboardStyleBuilder builder) {
    color = builder.getColor();
    animationStyle = builder.animationStyle;
    attachAnchorPointX = builder.attachAnchorPointX;
    attachAnchorPointY = builder.attachAnchorPointY;
    causesOverlap = builder.causesOverlap;
    placementPriority = builder.placementPriority;
  }
}
