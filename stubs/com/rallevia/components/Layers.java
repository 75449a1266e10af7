// Stand-in for the map SDK's native renderer: the map view's layer stack, kept on the JVM.
package com.rallevia.components;

import com.rallevia.layers.Layer;
import com.rallevia.layers.LayerVector;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The layers of one map view, bottom first. Every change asks the view for a new frame.
 */
public class Layers {
  private final List<Layer> layers = new CopyOnWriteArrayList<>();
  private final Runnable onChange;

  public Layers(Runnable onChange) {
    this.onChange = onChange;
  }

  public int count() {
    return layers.size();
  }

  public Layer get(int index) {
    return layers.get(index);
  }

  public void set(int index, Layer layer) {
    layers.set(index, layer);
    onChange.run();
  }

  public void insert(int index, Layer layer) {
    layers.add(index, layer);
    onChange.run();
  }

  public void add(Layer layer) {
    layers.add(layer);
    onChange.run();
  }

  public boolean remove(Layer layer) {
    boolean removed = layers.remove(layer);
    onChange.run();
    return removed;
  }

  public void clear() {
    layers.clear();
    onChange.run();
  }

  /** A copy of the stack. */
  public LayerVector getAll() {
    LayerVector all = new LayerVector();
    for (Layer layer : layers) {
      all.add(layer);
    }
    return all;
  }

  /** Releases the stack; the view keeps no layers afterwards. */
  public void delete() {
    layers.clear();
  }
}
