// Stand-in for the map SDK's native renderer: billboard orientation modes.
package com.rallevia.styles;

/** How a billboard turns: towards the camera, along the ground, or with the map's rotation. */
public enum BillboardOrientation {
  BILLBOARD_ORIENTATION_FACE_CAMERA,
  BILLBOARD_ORIENTATION_FACE_CAMERA_GROUND,
  BILLBOARD_ORIENTATION_GROUND
}
