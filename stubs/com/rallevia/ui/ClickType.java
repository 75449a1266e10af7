// Stand-in for the map SDK's native renderer: click types.
package com.rallevia.ui;

/** What kind of touch made a click: a tap, a long press, a double tap or a two-finger tap. */
public enum ClickType {
  CLICK_TYPE_SINGLE,
  CLICK_TYPE_LONG,
  CLICK_TYPE_DOUBLE,
  CLICK_TYPE_DUAL
}
