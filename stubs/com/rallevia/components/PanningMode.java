// Stand-in for the map SDK's native renderer: panning modes.
package com.rallevia.components;

/** How a pan gesture moves the map. */
public enum PanningMode {
  PANNING_MODE_FREE,
  PANNING_MODE_STICKY,
  PANNING_MODE_STICKY_FINAL
}
