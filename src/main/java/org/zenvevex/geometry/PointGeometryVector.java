/*
 * Java handle on a native vector of point geometries, the input type of MultiPointGeometry's
 * constructor. It has no superclass and keeps its own ownership flag. Every method forwards
 * swigCPtr to PointGeometryModuleJNI; size and capacity come back as long.
 */
package org.zenvevex.geometry;

public class PointGeometryVector {
  public long swigCPtr;
  public boolean swigCMemOwn;

  public PointGeometryVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn=cMemoryOwn;
    swigCPtr=cPtr;
  }

  public static long getCPtr(PointGeometryVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Ownership is cleared before the native delete and the pointer is zeroed, so repeated calls,
   * including the one from finalize(), free the vector at most once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn=false;
        PointGeometryModuleJNI.delete_PointGeometryVector(swigCPtr);
      }
      swigCPtr=0;
    }
  }

  public PointGeometryVector() {
    this(PointGeometryModuleJNI.new_PointGeometryVector__SWIG_0(), true);
  }

  /**
   * initialCapacity is passed to native code unchanged.
   */
  public PointGeometryVector(long initialCapacity) {
    this(PointGeometryModuleJNI.new_PointGeometryVector__SWIG_1(initialCapacity), true);
  }

  public long size() {
    return PointGeometryModuleJNI.PointGeometryVector_size(swigCPtr, this);
  }

  public long capacity() {
    return PointGeometryModuleJNI.PointGeometryVector_capacity(swigCPtr, this);
  }

  public void reserve(long newCapacity) {
    PointGeometryModuleJNI.PointGeometryVector_reserve(swigCPtr, this, newCapacity);
  }

  public boolean isEmpty() {
    return PointGeometryModuleJNI.PointGeometryVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    PointGeometryModuleJNI.PointGeometryVector_clear(swigCPtr, this);
  }

  public void add(PointGeometry x) {
    // A null x is sent as pointer 0 through getCPtr.
    PointGeometryModuleJNI.PointGeometryVector_add(swigCPtr, this, PointGeometry.getCPtr(x), x);
  }

  public PointGeometry get(int index) {
    long rPtr = PointGeometryModuleJNI.PointGeometryVector_get(swigCPtr, this, index);
    // A 0 result gives null; otherwise the element is wrapped with ownership by
    // swigCreatePolymorphicInstance.
    return rPtr == 0 ? null : PointGeometry.swigCreatePolymorphicInstance(rPtr, true);
  }

  public void set(int index, PointGeometry val) {
    PointGeometryModuleJNI.PointGeometryVector_set(swigCPtr, this, index, PointGeometry.getCPtr(val), val);
  }

  public long swigGetRawPtr() {
    return PointGeometryModuleJNI.PointGeometryVector_swigGetRawPtr(swigCPtr, this);
  }

  public void finalize() {
    delete();
  }

}
