/*
 * Wraps a native multi-point geometry. Its pointer is kept in swigCPtr, and ownership in the
 * swigCMemOwn flag inherited from the base class. It is built either from a PointGeometryVector,
 * taking ownership, or by swigCreatePolymorphicInstance for pointers returned from native code.
 * Every query passes swigCPtr to MultiPointGeometryModuleJNI.
 */
package org.zenvevex.geometry;

import com.rallevia.utils.Log;

public class MultiPointGeometry extends MultiGeometry {
  public long swigCPtr;

  public MultiPointGeometry(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
    swigCPtr=cPtr;
  }

  public static long getCPtr(MultiPointGeometry obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Returns null for pointer 0, or the director object if native code has one. Otherwise it
   * reflectively calls the (long, boolean) constructor of org.zenvevex.geometry.<native class
   * name>. Exceptions, including a cast failure for a class outside this hierarchy, are logged and
   * turn into null.
   */
  public static MultiPointGeometry swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn) {
    if (cPtr == 0) {
      return null;
    }
    Object director=MultiPointGeometryModuleJNI.MultiPointGeometry_swigGetDirectorObject(cPtr, null);
    if (director != null) {
      return (MultiPointGeometry)director;
    }
    String className=MultiPointGeometryModuleJNI.MultiPointGeometry_swigGetClassName(cPtr, null);
    try {
      Class<?> c=Class.forName("org.zenvevex.geometry." + className);
      java.lang.reflect.Constructor<?> construct=c.getDeclaredConstructor(new Class[] {long.class, boolean.class});
      Object obj=construct.newInstance(new Object[] {Long.valueOf(cPtr), Boolean.valueOf(cMemoryOwn)});
      return (MultiPointGeometry)obj;
    }
    catch (Exception e) {
      Log.error("Zenvevex Mobile SDK: Could not instantiate class: " + className + " error: " + e.getMessage());
      return null;
    }
  }

  public MultiPointGeometry(PointGeometryVector geometries) {
    this(MultiPointGeometryModuleJNI.new_MultiPointGeometry(org.zenvevex.geometry.PointGeometryVector.getCPtr(geometries), geometries), true);
  }

  /**
   * Clearing ownership before the native delete and zeroing the pointer keep repeated or finalizer
   * calls from freeing twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn=false;
        MultiPointGeometryModuleJNI.delete_MultiPointGeometry(swigCPtr);
      }
      swigCPtr=0;
    }
    super.delete();
  }

  public PointGeometry getGeometry(int idx) {
    // A 0 result becomes null; otherwise the point is wrapped with ownership.
    long rPtr = MultiPointGeometryModuleJNI.MultiPointGeometry_getGeometry(swigCPtr, this, idx);
    return rPtr == 0 ? null : PointGeometry.swigCreatePolymorphicInstance(rPtr, true);
  }

  public void finalize() {
    delete();
  }

  public String swigGetClassName() {
    return MultiPointGeometryModuleJNI.MultiPointGeometry_swigGetClassName(swigCPtr, this);
  }

  public Object swigGetDirectorObject() {
    return MultiPointGeometryModuleJNI.MultiPointGeometry_swigGetDirectorObject(swigCPtr, this);
  }

  public long swigGetRawPtr() {
    return MultiPointGeometryModuleJNI.MultiPointGeometry_swigGetRawPtr(swigCPtr, this);
  }

}
