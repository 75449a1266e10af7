// Stand-in for the map SDK's native renderer: the layer base, kept on the JVM.
package com.rallevia.layers;

import com.rallevia.core.MapRange;

/**
 * Base of all layers: whether it is shown, at which zooms, and its update priority.
 */
public class Layer {
  private volatile boolean visible = true;
  private volatile MapRange visibleZoomRange = new MapRange(0, Float.POSITIVE_INFINITY);
  private volatile int updatePriority;

  public boolean isVisible() {
    return visible;
  }

  public void setVisible(boolean visible) {
    this.visible = visible;
  }

  public void setVisibleZoomRange(MapRange visibleZoomRange) {
    this.visibleZoomRange = visibleZoomRange;
  }

  public void setUpdatePriority(int updatePriority) {
    this.updatePriority = updatePriority;
  }

  /** Whether the layer is shown at zoom. */
  public boolean isShownAt(float zoom) {
    return visible && zoom >= visibleZoomRange.getMin() && zoom <= visibleZoomRange.getMax();
  }

  /** A layer holds no native memory here; dropping it is left to the garbage collector. */
  public void delete() {
  }
}
