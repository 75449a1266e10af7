// Stand-in for the map SDK's native renderer: a vector of layers, kept on the JVM.
package com.rallevia.layers;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of layers.
 */
public class LayerVector {
  private final List<Layer> layers = new ArrayList<>();

  public long size() {
    return layers.size();
  }

  public Layer get(int i) {
    return layers.get(i);
  }

  public void add(Layer layer) {
    layers.add(layer);
  }
}
