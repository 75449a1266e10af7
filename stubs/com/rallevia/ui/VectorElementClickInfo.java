// Stand-in for the map SDK's native renderer: a click on a vector element, kept on the JVM.
package com.rallevia.ui;

import com.rallevia.core.MapPos;
import com.rallevia.vectorelements.VectorElement;

/**
 * A click on an element, with the point of the element nearest to the click (in the data
 * source's projection).
 */
public class VectorElementClickInfo {
  private final ClickType clickType;
  private final MapPos elementClickPos;
  private final VectorElement vectorElement;

  VectorElementClickInfo(ClickType clickType, MapPos elementClickPos, VectorElement vectorElement) {
    this.clickType = clickType;
    this.elementClickPos = elementClickPos;
    this.vectorElement = vectorElement;
  }

  public ClickType getClickType() {
    return clickType;
  }

  public MapPos getElementClickPos() {
    return elementClickPos;
  }

  public VectorElement getVectorElement() {
    return vectorElement;
  }
}
