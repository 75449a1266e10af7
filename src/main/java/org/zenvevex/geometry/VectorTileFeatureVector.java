/*
 * Wraps a native list of VectorTileFeature objects and forwards every call, with its address, to
 * VectorTileFeatureModuleJNI. A VectorTileFeatureCollection can be built from it. An ownership
 * flag decides whether delete(), or finalize() through delete(), frees the native list.
 */
package org.zenvevex.geometry;

public class VectorTileFeatureVector {
  /**
   * Native address of the list, or 0 after delete(). Calls made after that point pass 0 to native
   * code.
   */
  public long swigCPtr;
  /**
   * Whether this wrapper frees the native list. It is set once in the constructor and cleared by
   * delete().
   */
  public boolean swigCMemOwn;
  
  public VectorTileFeatureVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(VectorTileFeatureVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  public void finalize() {
    // Lets garbage collection release an owned list that was never deleted explicitly.
    delete();
  }
  
  /**
   * Synchronized so that concurrent calls cannot both see the flag set. Only the first call frees
   * the list, and the rest find the address already 0.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        VectorTileFeatureModuleJNI.delete_VectorTileFeatureVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public VectorTileFeatureVector() {
    this(VectorTileFeatureModuleJNI.new_VectorTileFeatureVector__SWIG_0(), true);
  }
  
  public VectorTileFeatureVector(long i) {
    // The long i goes unchanged to the one-argument native overload.
    this(VectorTileFeatureModuleJNI.new_VectorTileFeatureVector__SWIG_1(i), true);
  }
  
  public void add(VectorTileFeature value) {
    // A null feature is sent as address 0 with a null object.
    VectorTileFeatureModuleJNI.VectorTileFeatureVector_add(swigCPtr, this, VectorTileFeature.getCPtr(value), value);
  }
  
  public long capacity() {
    return VectorTileFeatureModuleJNI.VectorTileFeatureVector_capacity(swigCPtr, this);
  }
  
  public void clear() {
    VectorTileFeatureModuleJNI.VectorTileFeatureVector_clear(swigCPtr, this);
  }
  
  public VectorTileFeature get(int index) {
    long cPtr = VectorTileFeatureModuleJNI.VectorTileFeatureVector_get(swigCPtr, this, index);
    // An address of 0 gives null. Otherwise the element comes back as an owning wrapper, or as the
    // Java object already bound to it.
    return (cPtr == 0) ? null : VectorTileFeature.swigCreatePolymorphicInstance(cPtr, true);
  }
  
  public boolean isEmpty() {
    return VectorTileFeatureModuleJNI.VectorTileFeatureVector_isEmpty(swigCPtr, this);
  }
  
  public void reserve(long n) {
    VectorTileFeatureModuleJNI.VectorTileFeatureVector_reserve(swigCPtr, this, n);
  }
  
  public void set(int index, VectorTileFeature value) {
    // The index and value are forwarded as they are. Range handling is left to native code.
    VectorTileFeatureModuleJNI.VectorTileFeatureVector_set(swigCPtr, this, index, VectorTileFeature.getCPtr(value), value);
  }
  
  public long size() {
    return VectorTileFeatureModuleJNI.VectorTileFeatureVector_size(swigCPtr, this);
  }
  
  public long swigGetRawPtr() {
    return VectorTileFeatureModuleJNI.VectorTileFeatureVector_swigGetRawPtr(swigCPtr, this);
  }
}
