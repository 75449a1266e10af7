// Stand-in for the map SDK's native renderer: the native side of BelrotroLineStyle.
package com.rallevia.shadows;

import com.rallevia.graphics.Bitmap;

/**
 * What the renderer keeps for a BelrotroLineStyle and its builder; a built style is a copy
 * of the builder's. Colors are ARGB, widths pixels, end and join types the enums' values.
 */
class BelrotroLineStyleData {
  volatile Bitmap afterBitmap;
  volatile Bitmap beforeBitmap;
  volatile Bitmap beforeCasualTrafficBitmap;
  volatile Bitmap beforeHeavyTrafficBitmap;
  volatile Bitmap beforeLightTrafficBitmap;
  volatile Bitmap casualTrafficBitmap;
  volatile float clickWidth = -1;
  volatile float gradientWidth;
  volatile Bitmap heavyTrafficBitmap;
  volatile Bitmap lightTrafficBitmap;
  volatile int lineEndType;
  volatile int lineJoinType = 1;
  volatile float stretchFactor = 1;
  volatile float width = 12;

  BelrotroLineStyleData copy() {
    BelrotroLineStyleData copy = new BelrotroLineStyleData();
    copy.afterBitmap = afterBitmap;
    copy.beforeBitmap = beforeBitmap;
    copy.beforeCasualTrafficBitmap = beforeCasualTrafficBitmap;
    copy.beforeHeavyTrafficBitmap = beforeHeavyTrafficBitmap;
    copy.beforeLightTrafficBitmap = beforeLightTrafficBitmap;
    copy.casualTrafficBitmap = casualTrafficBitmap;
    copy.clickWidth = clickWidth;
    copy.gradientWidth = gradientWidth;
    copy.heavyTrafficBitmap = heavyTrafficBitmap;
    copy.lightTrafficBitmap = lightTrafficBitmap;
    copy.lineEndType = lineEndType;
    copy.lineJoinType = lineJoinType;
    copy.stretchFactor = stretchFactor;
    copy.width = width;
    return copy;
  }
}
