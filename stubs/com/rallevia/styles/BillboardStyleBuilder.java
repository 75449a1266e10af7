// Stand-in for the map SDK's native renderer: the billboard style builder base, kept on the JVM.
package com.rallevia.styles;

/**
 * What every billboard (marker, balloon popup) style has: its animation, attach point, whether it
 * may overlap others, and its placement priority.
 */
public class BillboardStyleBuilder extends StyleBuilder {
  AnimationStyle animationStyle;
  float attachAnchorPointX;
  float attachAnchorPointY;
  boolean causesOverlap = true;
  int placementPriority;

  public void setAnimationStyle(AnimationStyle animationStyle) {
    this.animationStyle = animationStyle;
  }

  /** Where the billboard is attached to its position, -1..1 on each axis of its image. */
  public void setAttachAnchorPoint(float x, float y) {
    attachAnchorPointX = x;
    attachAnchorPointY = y;
  }

  public void setCausesOverlap(boolean causesOverlap) {
    this.causesOverlap = causesOverlap;
  }

  public int getPlacementPriority() {
    return placementPriority;
  }

  public void setPlacementPriority(int placementPriority) {
    this.placementPriority = placementPriority;
  }
}
