// Stand-in for the map SDK's native renderer: the vector tile listener base.
package com.rallevia.layers;

import com.rallevia.core.Variant;
import com.rallevia.ui.VectorTileClickInfo;

/**
 * Told about clicks on a vector tile layer's features and about the ad pins it showed; the app
 * extends it.
 */
public class VectorTileEventListener {
  /** Returns whether the click was handled; by default it is not. */
  public boolean onVectorTileClicked(VectorTileClickInfo clickInfo) {
    return false;
  }

  /** Gets the ids of the ad pins seen and the AppMode value they were shown for. */
  public void onAdsSeen(Variant adIds, int appMode) {
  }
}
