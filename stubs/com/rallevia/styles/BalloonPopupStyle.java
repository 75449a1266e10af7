// Stand-in for the map SDK's native renderer: a balloon popup style, kept on the JVM.
package com.rallevia.styles;

import com.rallevia.graphics.Bitmap;
import com.rallevia.graphics.Color;

/**
 * The balloon popup settings a builder held when the style was built.
 */
public class BalloonPopupStyle extends BillboardStyle {
  private final int cornerRadius;
  private final Color leftColor;
  private final Bitmap leftImage;
  private final BalloonPopupMargins leftMargins;
  private final Color rightColor;
  private final Bitmap rightImage;
  private final BalloonPopupMargins rightMargins;
  private final Color strokeColor;
  private final int strokeWidth;
  private final int triangleWidth;
  private final int triangleHeight;

  BalloonPopupStyle(BalloonPopupStyleBuilder builder) {
    super(builder);
    cornerRadius = builder.cornerRadius;
    leftColor = builder.leftColor;
    leftImage = builder.leftImage;
    leftMargins = builder.leftMargins;
    rightColor = builder.rightColor;
    rightImage = builder.rightImage;
    rightMargins = builder.rightMargins;
    strokeColor = builder.strokeColor;
    strokeWidth = builder.strokeWidth;
    triangleWidth = builder.triangleWidth;
    triangleHeight = builder.triangleHeight;
  }

  public Bitmap getLeftImage() {
    return leftImage;
  }

  public Bitmap getRightImage() {
    return rightImage;
  }
}
