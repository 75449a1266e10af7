// Stand-in for the map SDK's native renderer: the native side of CustomTrafficLineStyle.
package com.rallevia.shadows;

import com.rallevia.graphics.Bitmap;

/**
 * What the renderer keeps for a CustomTrafficLineStyle and its builder; a built style is a copy
 * of the builder's. Colors are ARGB, widths pixels, end and join types the enums' values.
 */
class TrafficLineStyleData {
  volatile int afterColor = 0xFFFFFFFF;
  volatile int beforeColor = 0xFFFFFFFF;
  volatile Bitmap bitmap;
  volatile int casualTrafficColor = 0xFFFFFFFF;
  volatile float clickWidth = -1;
  volatile float gradientWidth;
  volatile int heavyTrafficColor = 0xFFFFFFFF;
  volatile int lightTrafficColor = 0xFFFFFFFF;
  volatile int lineEndType;
  volatile int lineJoinType = 1;
  volatile float stretchFactor = 1;
  volatile float width = 12;
  volatile boolean night;

  TrafficLineStyleData copy() {
    TrafficLineStyleData copy = new TrafficLineStyleData();
    copy.afterColor = afterColor;
    copy.beforeColor = beforeColor;
    copy.bitmap = bitmap;
    copy.casualTrafficColor = casualTrafficColor;
    copy.clickWidth = clickWidth;
    copy.gradientWidth = gradientWidth;
    copy.heavyTrafficColor = heavyTrafficColor;
    copy.lightTrafficColor = lightTrafficColor;
    copy.lineEndType = lineEndType;
    copy.lineJoinType = lineJoinType;
    copy.stretchFactor = stretchFactor;
    copy.width = width;
    copy.night = night;
    return copy;
  }
}
