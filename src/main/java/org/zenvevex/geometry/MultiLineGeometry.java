/*
 * Wraps a native multi-line geometry. swigCPtr holds its pointer, and the inherited swigCMemOwn
 * flag says whether this wrapper frees it. Wrappers come either from the public constructor, which
 * builds and owns the native object, or from swigCreatePolymorphicInstance for pointers that
 * native code hands back. Queries forward swigCPtr to MultiLineGeometryModuleJNI.
 */
package org.zenvevex.geometry;

import com.rallevia.utils.Log;

public class MultiLineGeometry extends MultiGeometry {
  public long swigCPtr;

  public MultiLineGeometry(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
    swigCPtr=cPtr;
  }

  public static long getCPtr(MultiLineGeometry obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Pointer 0 gives null, and a director object reported by native code is returned as it is.
   * Otherwise the native class name selects org.zenvevex.geometry.<name>, which is built through
   * its (long, boolean) constructor. Any failure there, including a class that is not a
   * MultiLineGeometry, is logged and gives null.
   */
  public static MultiLineGeometry swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn) {
    if (cPtr == 0) {
      return null;
    }
    Object director=MultiLineGeometryModuleJNI.MultiLineGeometry_swigGetDirectorObject(cPtr, null);
    if (director != null) {
      return (MultiLineGeometry)director;
    }
    String className=MultiLineGeometryModuleJNI.MultiLineGeometry_swigGetClassName(cPtr, null);
    try {
      Class<?> c=Class.forName("org.zenvevex.geometry." + className);
      java.lang.reflect.Constructor<?> construct=c.getDeclaredConstructor(new Class[] {long.class, boolean.class});
      Object obj=construct.newInstance(new Object[] {Long.valueOf(cPtr), Boolean.valueOf(cMemoryOwn)});
      return (MultiLineGeometry)obj;
    }
    catch (Exception e) {
      Log.error("Zenvevex Mobile SDK: Could not instantiate class: " + className + " error: " + e.getMessage());
      return null;
    }
  }

  public MultiLineGeometry(LineGeometryVector geometries) {
    this(MultiLineGeometryModuleJNI.new_MultiLineGeometry(org.zenvevex.geometry.LineGeometryVector.getCPtr(geometries), geometries), true);
  }

  /**
   * Synchronized; ownership is cleared and the pointer zeroed, so a second call, such as the one
   * from finalize(), does not free the native object again before super.delete() runs.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn=false;
        MultiLineGeometryModuleJNI.delete_MultiLineGeometry(swigCPtr);
      }
      swigCPtr=0;
    }
    super.delete();
  }

  public LineGeometry getGeometry(int idx) {
    long rPtr = MultiLineGeometryModuleJNI.MultiLineGeometry_getGeometry(swigCPtr, this, idx);
    return rPtr == 0 ? null : LineGeometry.swigCreatePolymorphicInstance(rPtr, true);
  }

  public void finalize() {
    delete();
  }

  public String swigGetClassName() {
    return MultiLineGeometryModuleJNI.MultiLineGeometry_swigGetClassName(swigCPtr, this);
  }

  public Object swigGetDirectorObject() {
    return MultiLineGeometryModuleJNI.MultiLineGeometry_swigGetDirectorObject(swigCPtr, this);
  }

  public long swigGetRawPtr() {
    return MultiLineGeometryModuleJNI.MultiLineGeometry_swigGetRawPtr(swigCPtr, this);
  }

}
