// Stand-in for the map SDK's native renderer: balloon popup margins, kept on the JVM.
package com.rallevia.styles;

/**
 * Margins around one part of a balloon popup, in pixels.
 */
public class BalloonPopupMargins {
  private final int left;
  private final int top;
  private final int right;
  private final int bottom;

  public BalloonPopupMargins(int left, int top, int right, int bottom) {
    this.left = left;
    this.top = top;
    this.right = right;
    this.bottom = bottom;
  }
}
