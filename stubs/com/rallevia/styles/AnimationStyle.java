// Stand-in for the map SDK's native renderer: a billboard animation style, kept on the JVM.
package com.rallevia.styles;

/**
 * How a billboard fades and grows in and out; built by AnimationStyleBuilder.
 */
public class AnimationStyle {
  private final float relativeSpeed;
  private final AnimationType fadeAnimationType;
  private final AnimationType sizeAnimationType;

  AnimationStyle(float relativeSpeed, AnimationType fadeAnimationType, AnimationType sizeAnimationType) {
    this.relativeSpeed = relativeSpeed;
    this.fadeAnimationType = fadeAnimationType;
    this.sizeAnimationType = sizeAnimationType;
  }
}
