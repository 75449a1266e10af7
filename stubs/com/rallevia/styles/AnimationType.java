// Stand-in for the map SDK's native renderer: animation curves.
package com.rallevia.styles;

/** The curve of a billboard's fade or size animation. */
public enum AnimationType {
  ANIMATION_TYPE_NONE,
  ANIMATION_TYPE_LINEAR,
  ANIMATION_TYPE_SMOOTHSTEP,
  ANIMATION_TYPE_SPRING
}
