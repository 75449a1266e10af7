/*
 * Wraps a native multi-polygon geometry. swigCPtr holds the native pointer, and the inherited
 * swigCMemOwn flag records ownership. A wrapper is built from a PolygonGeometryVector with
 * ownership, or adopted through swigCreatePolymorphicInstance when native code returns a pointer.
 * Methods forward swigCPtr to MultiPolygonGeometryModuleJNI and wrap results where needed.
 */
package org.zenvevex.geometry;

import com.rallevia.utils.Log;

public class MultiPolygonGeometry extends MultiGeometry {
  public long swigCPtr;

  public MultiPolygonGeometry(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
    swigCPtr=cPtr;
  }

  public static long getCPtr(MultiPolygonGeometry obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Pointer 0 yields null, and an attached director object is returned directly. Otherwise the
   * class named by native code is looked up in org.zenvevex.geometry and built with (cPtr,
   * cMemoryOwn). Any exception, a failed cast among them, is logged and null is returned.
   */
  public static MultiPolygonGeometry swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn) {
    if (cPtr == 0) {
      return null;
    }
    Object director=MultiPolygonGeometryModuleJNI.MultiPolygonGeometry_swigGetDirectorObject(cPtr, null);
    if (director != null) {
      return (MultiPolygonGeometry)director;
    }
    String className=MultiPolygonGeometryModuleJNI.MultiPolygonGeometry_swigGetClassName(cPtr, null);
    try {
      Class<?> c=Class.forName("org.zenvevex.geometry." + className);
      java.lang.reflect.Constructor<?> construct=c.getDeclaredConstructor(new Class[] {long.class, boolean.class});
      Object obj=construct.newInstance(new Object[] {Long.valueOf(cPtr), Boolean.valueOf(cMemoryOwn)});
      return (MultiPolygonGeometry)obj;
    }
    catch (Exception e) {
      Log.error("Zenvevex Mobile SDK: Could not instantiate class: " + className + " error: " + e.getMessage());
      return null;
    }
  }

  public MultiPolygonGeometry(PolygonGeometryVector geometries) {
    this(MultiPolygonGeometryModuleJNI.new_MultiPolygonGeometry(org.zenvevex.geometry.PolygonGeometryVector.getCPtr(geometries), geometries), true);
  }

  /**
   * Synchronized and safe to repeat: the flag and pointer are reset, so finalize() after an
   * explicit delete() frees nothing more.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn=false;
        MultiPolygonGeometryModuleJNI.delete_MultiPolygonGeometry(swigCPtr);
      }
      swigCPtr=0;
    }
    super.delete();
  }

  public PolygonGeometry getGeometry(int idx) {
    // Pointer 0 maps to null; any other result becomes a PolygonGeometry that owns the returned
    // native object.
    long rPtr = MultiPolygonGeometryModuleJNI.MultiPolygonGeometry_getGeometry(swigCPtr, this, idx);
    return rPtr == 0 ? null : PolygonGeometry.swigCreatePolymorphicInstance(rPtr, true);
  }

  public void finalize() {
    delete();
  }

  public String swigGetClassName() {
    return MultiPolygonGeometryModuleJNI.MultiPolygonGeometry_swigGetClassName(swigCPtr, this);
  }

  public Object swigGetDirectorObject() {
    return MultiPolygonGeometryModuleJNI.MultiPolygonGeometry_swigGetDirectorObject(swigCPtr, this);
  }

  public long swigGetRawPtr() {
    return MultiPolygonGeometryModuleJNI.MultiPolygonGeometry_swigGetRawPtr(swigCPtr, this);
  }

}
