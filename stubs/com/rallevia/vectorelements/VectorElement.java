// Stand-in for the map SDK's native renderer: the vector element base, kept on the JVM.
package com.rallevia.vectorelements;

import com.rallevia.core.MapBounds;
import com.rallevia.core.Variant;
import com.rallevia.geometry.Geometry;
import com.rallevia.shadows.NativeHeap;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of everything a vector data source holds. The element's state is the Data its pointer
 * names, so every wrapper of one element sees the same geometry, visibility, id and metadata.
 */
public class VectorElement {
  /** What the renderer keeps for one element. */
  public static class Data {
    public volatile Geometry geometry;
    public volatile boolean visible = true;
    public volatile long id = -1;
    public final Map<String, Variant> metaData = new ConcurrentHashMap<>();
  }

  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public VectorElement(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
    swigCMemOwn = cMemoryOwn;
  }

  VectorElement(Geometry geometry) {
    this(NativeHeap.hold(new Data()), true);
    data().geometry = geometry;
  }

  Data data() {
    return NativeHeap.get(swigCPtr);
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NativeHeap.free(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @SuppressWarnings("deprecation")
  @Override
  protected void finalize() {
    delete();
  }

  public Geometry getGeometry() {
    return data().geometry;
  }

  public MapBounds getBounds() {
    return getGeometry().getBounds();
  }

  public boolean isVisible() {
    return data().visible;
  }

  public void setVisible(boolean visible) {
    data().visible = visible;
  }

  public void setId(long id) {
    data().id = id;
  }

  /** The value stored under key, or a null Variant when there is none. */
  public Variant getMetaDataElement(String key) {
    Variant value = data().metaData.get(key);
    return (value == null) ? new Variant() : value;
  }

  public void setMetaDataElement(String key, Variant value) {
    data().metaData.put(key, value);
  }

  public boolean containsMetaDataKey(String key) {
    return data().metaData.containsKey(key);
  }

  /** Tells the renderer to redraw the element; the stand-in draws nothing, so nothing is due. */
  public void notifyElementChanged() {
  }
}
