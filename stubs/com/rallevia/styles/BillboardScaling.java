// Stand-in for the map SDK's native renderer: billboard scaling modes.
package com.rallevia.styles;

/** Whether a billboard's size is in world units, screen units, or screen units up to world size. */
public enum BillboardScaling {
  BILLBOARD_SCALING_WORLD_SIZE,
  BILLBOARD_SCALING_SCREEN_SIZE,
  BILLBOARD_SCALING_CONST_SCREEN_SIZE
}
