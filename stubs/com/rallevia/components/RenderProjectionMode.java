// Stand-in for the map SDK's native renderer: render projection modes.
package com.rallevia.components;

/** Whether the map is drawn flat or as a globe. */
public enum RenderProjectionMode {
  RENDER_PROJECTION_MODE_PLANAR,
  RENDER_PROJECTION_MODE_SPHERICAL
}
