// Stand-in for the map SDK's native renderer: a screen position, kept on the JVM.
package com.rallevia.core;

/**
 * A position on the map view in pixels, x to the right and y down from the top left corner.
 */
public class ScreenPos {
  private final float x;
  private final float y;

  public ScreenPos(float x, float y) {
    this.x = x;
    this.y = y;
  }

  public float getX() {
    return x;
  }

  public float getY() {
    return y;
  }
}
