// Stand-in for the map SDK's native renderer: line end types.
package com.rallevia.styles;

/** How a line's two ends are drawn. */
public enum LineEndType {
  LINE_END_TYPE_NONE,
  LINE_END_TYPE_SQUARE,
  LINE_END_TYPE_ROUND
}
