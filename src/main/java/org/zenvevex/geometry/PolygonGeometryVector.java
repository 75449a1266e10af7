/*
 * Wraps a native list of PolygonGeometry objects as a Java object that holds the list's address
 * and an ownership flag. Every list call forwards that address, with the wrapper itself, to
 * PolygonGeometryModuleJNI. delete() releases the native list only when this wrapper owns it, and
 * finalize() does the same when the object is garbage-collected.
 */
package org.zenvevex.geometry;

public class PolygonGeometryVector {
  /**
   * Native address of the list. It is 0 once delete() has run, and every later call then passes 0
   * to native code.
   */
  public long swigCPtr;
  /**
   * When true, this wrapper frees the native list in delete(). When false, the list is never freed
   * from here.
   */
  public boolean swigCMemOwn;
  
  public PolygonGeometryVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * A null wrapper maps to address 0, so native code receives 0 for a missing object.
   */
  public static long getCPtr(PolygonGeometryVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  public void finalize() {
    delete();
  }
  
  /**
   * Clearing the flag before the native delete, then zeroing the address, makes later calls do
   * nothing. A second call or a finalize after an explicit delete therefore cannot free the list
   * twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        PolygonGeometryModuleJNI.delete_PolygonGeometryVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public PolygonGeometryVector() {
    this(PolygonGeometryModuleJNI.new_PolygonGeometryVector__SWIG_0(), true);
  }
  
  /**
   * Passes i unchanged to the native one-argument overload. The new list is owned by this wrapper.
   */
  public PolygonGeometryVector(long i) {
    this(PolygonGeometryModuleJNI.new_PolygonGeometryVector__SWIG_1(i), true);
  }
  
  public void add(PolygonGeometry value) {
    // A null value is sent as address 0 along with a null object.
    PolygonGeometryModuleJNI.PolygonGeometryVector_add(swigCPtr, this, PolygonGeometry.getCPtr(value), value);
  }
  
  public long capacity() {
    return PolygonGeometryModuleJNI.PolygonGeometryVector_capacity(swigCPtr, this);
  }
  
  public void clear() {
    PolygonGeometryModuleJNI.PolygonGeometryVector_clear(swigCPtr, this);
  }
  
  /**
   * An address of 0 yields null. Otherwise the element is rebuilt through
   * PolygonGeometry.swigCreatePolymorphicInstance with ownership true, unless a Java object is
   * already bound to it.
   */
  public PolygonGeometry get(int index) {
    long cPtr = PolygonGeometryModuleJNI.PolygonGeometryVector_get(swigCPtr, this, index);
    return (cPtr == 0) ? null : PolygonGeometry.swigCreatePolymorphicInstance(cPtr, true);
  }
  
  public boolean isEmpty() {
    return PolygonGeometryModuleJNI.PolygonGeometryVector_isEmpty(swigCPtr, this);
  }
  
  public void reserve(long n) {
    PolygonGeometryModuleJNI.PolygonGeometryVector_reserve(swigCPtr, this, n);
  }
  
  public void set(int index, PolygonGeometry value) {
    PolygonGeometryModuleJNI.PolygonGeometryVector_set(swigCPtr, this, index, PolygonGeometry.getCPtr(value), value);
  }
  
  public long size() {
    return PolygonGeometryModuleJNI.PolygonGeometryVector_size(swigCPtr, this);
  }
  
  public long swigGetRawPtr() {
    return PolygonGeometryModuleJNI.PolygonGeometryVector_swigGetRawPtr(swigCPtr, this);
  }
}
