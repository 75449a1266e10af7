/*
 * Wraps a native point geometry, created from a MapPos with ownership or adopted from a native
 * pointer by swigCreatePolymorphicInstance. Position queries forward swigCPtr to
 * PointGeometryModuleJNI and wrap each returned native MapPos in a new owning Java MapPos.
 * delete() frees the native point at most once and then calls super.delete().
 */
package org.zenvevex.geometry;

import com.rallevia.core.MapPos;
import com.rallevia.utils.Log;

public class PointGeometry extends Geometry {
  public long swigCPtr;

  public PointGeometry(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
    swigCPtr=cPtr;
  }

  public static long getCPtr(PointGeometry obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Pointer 0 gives null, and a native-reported director object is returned as is. Otherwise the
   * (long, boolean) constructor of org.zenvevex.geometry.<native class name> is invoked. Any
   * exception, including a class that is not a PointGeometry, is logged and gives null.
   */
  public static PointGeometry swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn) {
    if (cPtr == 0) {
      return null;
    }
    Object director=PointGeometryModuleJNI.PointGeometry_swigGetDirectorObject(cPtr, null);
    if (director != null) {
      return (PointGeometry)director;
    }
    String className=PointGeometryModuleJNI.PointGeometry_swigGetClassName(cPtr, null);
    try {
      Class<?> c=Class.forName("org.zenvevex.geometry." + className);
      java.lang.reflect.Constructor<?> construct=c.getDeclaredConstructor(new Class[] {long.class, boolean.class});
      Object obj=construct.newInstance(new Object[] {Long.valueOf(cPtr), Boolean.valueOf(cMemoryOwn)});
      return (PointGeometry)obj;
    }
    catch (Exception e) {
      Log.error("Zenvevex Mobile SDK: Could not instantiate class: " + className + " error: " + e.getMessage());
      return null;
    }
  }

  public PointGeometry(MapPos pos) {
    this(PointGeometryModuleJNI.new_PointGeometry(MapPos.getCPtr(pos), pos), true);
  }

  /**
   * Ownership is cleared and the pointer zeroed before super.delete(), so a later finalize() does
   * not free the point twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn=false;
        PointGeometryModuleJNI.delete_PointGeometry(swigCPtr);
      }
      swigCPtr=0;
    }
    super.delete();
  }

  public MapPos getCenterPos() {
    // Each call creates a fresh MapPos wrapper that owns its native result.
    return new MapPos(PointGeometryModuleJNI.PointGeometry_getCenterPos(swigCPtr, this), true);
  }

  public MapPos getPos() {
    return new MapPos(PointGeometryModuleJNI.PointGeometry_getPos(swigCPtr, this), true);
  }

  public void finalize() {
    delete();
  }

  public String swigGetClassName() {
    return PointGeometryModuleJNI.PointGeometry_swigGetClassName(swigCPtr, this);
  }

  public Object swigGetDirectorObject() {
    return PointGeometryModuleJNI.PointGeometry_swigGetDirectorObject(swigCPtr, this);
  }

  public long swigGetRawPtr() {
    return PointGeometryModuleJNI.PointGeometry_swigGetRawPtr(swigCPtr, this);
  }

}
