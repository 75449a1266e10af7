/*
 * Turns a bitmap, size and anchor point into a MarkerStyle, using a new builder per call so no
 * settings carry over between styles.
 */
package unnamed;

import com.rallevia.graphics.Bitmap;
import com.rallevia.styles.MarkerStyle;
import com.rallevia.styles.MarkerStyleBuilder;

public final class MarkerStyleFactory {
   public final MarkerStyle createMarkerStyle(Bitmap bitmap, float size, float anchorX, float anchorY) {
      MarkerStyleBuilder styleBuilder = new MarkerStyleBuilder();
      styleBuilder.setSize(size);
      styleBuilder.setBitmap(bitmap);
      styleBuilder.setAnchorPoint(anchorX, anchorY);
      return styleBuilder.buildStyle();
   }
}
