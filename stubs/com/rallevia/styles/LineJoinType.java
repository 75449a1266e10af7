// Stand-in for the map SDK's native renderer: line join types.
package com.rallevia.styles;

/** How the segments of a line meet. */
public enum LineJoinType {
  LINE_JOIN_TYPE_NONE,
  LINE_JOIN_TYPE_MITER,
  LINE_JOIN_TYPE_BEVEL,
  LINE_JOIN_TYPE_ROUND
}
