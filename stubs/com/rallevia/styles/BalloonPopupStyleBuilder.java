// Stand-in for the map SDK's native renderer: the balloon popup style builder, kept on the JVM.
package com.rallevia.styles;

import com.rallevia.graphics.Bitmap;
import com.rallevia.graphics.Color;

/**
 * Collects a balloon popup's colors, images, margins, corner, stroke and pointer triangle.
 */
public class BalloonPopupStyleBuilder extends BillboardStyleBuilder {
  int cornerRadius = 3;
  Color leftColor = new Color(0xFF000000);
  Bitmap leftImage;
  BalloonPopupMargins leftMargins = new BalloonPopupMargins(6, 6, 6, 6);
  Color rightColor = new Color(0xFF000000);
  Bitmap rightImage;
  BalloonPopupMargins rightMargins = new BalloonPopupMargins(6, 6, 6, 6);
  Color strokeColor = new Color(0xFF000000);
  int strokeWidth = 1;
  int triangleWidth = 20;
  int triangleHeight = 20;

  public int getCornerRadius() {
    return cornerRadius;
  }

  public void setCornerRadius(int cornerRadius) {
    this.cornerRadius = cornerRadius;
  }

  public Color getLeftColor() {
    return leftColor;
  }

  public void setLeftColor(Color leftColor) {
    this.leftColor = leftColor;
  }

  public Bitmap getLeftImage() {
    return leftImage;
  }

  public void setLeftImage(Bitmap leftImage) {
    this.leftImage = leftImage;
  }

  public BalloonPopupMargins getLeftMargins() {
    return leftMargins;
  }

  public void setLeftMargins(BalloonPopupMargins leftMargins) {
    this.leftMargins = leftMargins;
  }

  public Color getRightColor() {
    return rightColor;
  }

  public void setRightColor(Color rightColor) {
    this.rightColor = rightColor;
  }

  public Bitmap getRightImage() {
    return rightImage;
  }

  public void setRightImage(Bitmap rightImage) {
    this.rightImage = rightImage;
  }

  public void setRightMargins(BalloonPopupMargins rightMargins) {
    this.rightMargins = rightMargins;
  }

  public Color getStrokeColor() {
    return strokeColor;
  }

  public void setStrokeColor(Color strokeColor) {
    this.strokeColor = strokeColor;
  }

  public void setStrokeWidth(int strokeWidth) {
    this.strokeWidth = strokeWidth;
  }

  public int getTriangleWidth() {
    return triangleWidth;
  }

  public void setTriangleWidth(int triangleWidth) {
    this.triangleWidth = triangleWidth;
  }

  public int getTriangleHeight() {
    return triangleHeight;
  }

  public void setTriangleHeight(int triangleHeight) {
    this.triangleHeight = triangleHeight;
  }

  public BalloonPopupStyle buildStyle() {
    return new BalloonPopupStyle(this);
  }
}
