// Stand-in for the map SDK's native renderer: the vector data source base, kept on the JVM.
package com.rallevia.datasources;

import com.rallevia.projections.Projection;
import com.rallevia.shadows.NativeHeap;
import com.rallevia.vectorelements.VectorElementVector;

/**
 * A source of vector elements whose coordinates are in its projection.
 */
public abstract class VectorDataSource {
  private final Projection projection;
  private transient long swigCPtr;

  protected VectorDataSource(Projection projection) {
    this.projection = projection;
  }

  public static long getCPtr(VectorDataSource obj) {
    if (obj == null) {
      return 0;
    }
    synchronized (obj) {
      if (obj.swigCPtr == 0) {
        obj.swigCPtr = NativeHeap.pointerTo(obj);
      }
      return obj.swigCPtr;
    }
  }

  /** The data source a native call returned; it is the Java object itself. */
  public static VectorDataSource swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn) {
    return NativeHeap.take(cPtr, cMemoryOwn);
  }

  public Projection getProjection() {
    return projection;
  }

  /** Every element the source holds now. */
  public abstract VectorElementVector getAll();
}
