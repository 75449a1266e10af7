// Stand-in for the map SDK's native renderer: the vector element click listener base.
package com.rallevia.layers;

import com.rallevia.ui.VectorElementClickInfo;

/**
 * Told about clicks on a vector layer's elements; the app extends it.
 */
public class VectorElementEventListener {
  /** Returns whether the click was handled; by default it is not. */
  public boolean onVectorElementClicked(VectorElementClickInfo clickInfo) {
    return false;
  }
}
