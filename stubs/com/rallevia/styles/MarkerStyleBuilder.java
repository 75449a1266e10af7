// Stand-in for the map SDK's native renderer: the marker style builder, kept on the JVM.
package com.rallevia.styles;

import com.rallevia.graphics.Bitmap;

/**
 * Collects a marker's bitmap, size in pixels (20 by default), anchor point (-1..1 on each axis,
 * (0, 0) being the centre), orientation and scaling.
 */
public class MarkerStyleBuilder extends BillboardStyleBuilder {
  Bitmap bitmap;
  float size = 20;
  float anchorPointX;
  float anchorPointY;
  BillboardOrientation orientationMode = BillboardOrientation.BILLBOARD_ORIENTATION_FACE_CAMERA;
  BillboardScaling scalingMode = BillboardScaling.BILLBOARD_SCALING_CONST_SCREEN_SIZE;

  public void setBitmap(Bitmap bitmap) {
    this.bitmap = bitmap;
  }

  public void setSize(float size) {
    this.size = size;
  }

  public void setAnchorPoint(float x, float y) {
    anchorPointX = x;
    anchorPointY = y;
  }

  public void setOrientationMode(BillboardOrientation orientationMode) {
    this.orientationMode = orientationMode;
  }

  public void setScalingMode(BillboardScaling scalingMode) {
    this.scalingMode = scalingMode;
  }

  public MarkerStyle buildStyle() {
    return new MarkerStyle(this);
  }
}
