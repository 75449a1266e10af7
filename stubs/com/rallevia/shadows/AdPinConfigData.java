// Stand-in for the map SDK's native renderer: the native side of AdPinConfig.
package com.rallevia.shadows;

/**
 * What the renderer keeps for an AdPinConfig: when ad pins show (app mode values, zoom and
 * distance ranges, maximum age), the screen padding they keep to (fractions of the view), how
 * often they are processed, and the tag they are filtered by.
 */
class AdPinConfigData {
  volatile int appMode;
  volatile int mode;
  volatile float minZoom;
  volatile float maxZoom;
  volatile float minDist;
  volatile float maxDist;
  volatile int maxAge;
  volatile float paddingLowerPercentX;
  volatile float paddingLowerPercentY;
  volatile float paddingUpperPercentX;
  volatile float paddingUpperPercentY;
  volatile int processTime;
  volatile String filterTag;
}
