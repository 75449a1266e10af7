// Stand-in for the map SDK's native renderer: the animation style builder, kept on the JVM.
package com.rallevia.styles;

/**
 * Collects an animation's speed and curves; by default speed 1 and smoothstep curves.
 */
public class AnimationStyleBuilder {
  private float relativeSpeed = 1;
  private AnimationType fadeAnimationType = AnimationType.ANIMATION_TYPE_SMOOTHSTEP;
  private AnimationType sizeAnimationType = AnimationType.ANIMATION_TYPE_SMOOTHSTEP;

  public void setRelativeSpeed(float relativeSpeed) {
    this.relativeSpeed = relativeSpeed;
  }

  public void setFadeAnimationType(AnimationType fadeAnimationType) {
    this.fadeAnimationType = fadeAnimationType;
  }

  public void setSizeAnimationType(AnimationType sizeAnimationType) {
    this.sizeAnimationType = sizeAnimationType;
  }

  public AnimationStyle buildStyle() {
    return new AnimationStyle(relativeSpeed, fadeAnimationType, sizeAnimationType);
  }
}
