/*
 * Wraps a native polygon geometry. It is built with ownership in one of three ways: from a
 * MapPosVector of poses, from poses plus a MapPosVectorVector of holes, or from a single
 * MapPosVectorVector of rings. It can also be adopted from a native pointer through
 * swigCreatePolymorphicInstance. Accessors forward swigCPtr to PolygonGeometryModuleJNI and wrap
 * each result in a new owning MapPos, MapPosVector or MapPosVectorVector. delete() frees the
 * native polygon at most once, then calls super.delete(); finalize() calls delete().
 */
package org.zenvevex.geometry;

import com.rallevia.core.MapPos;
import com.rallevia.core.MapPosVector;
import org.zenvevex.core.MapPosVectorVector;
import com.rallevia.utils.Log;

public class PolygonGeometry extends Geometry {
  public long swigCPtr;

  public PolygonGeometry(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
    swigCPtr=cPtr;
  }

  public static long getCPtr(PolygonGeometry obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Pointer 0 returns null, and a director object returns itself. Otherwise the native class name
   * picks org.zenvevex.geometry.<name>, built with (cPtr, cMemoryOwn). Exceptions, including a
   * class that does not cast to PolygonGeometry, are logged and give null.
   */
  public static PolygonGeometry swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn) {
    if (cPtr == 0) {
      return null;
    }
    Object director=PolygonGeometryModuleJNI.PolygonGeometry_swigGetDirectorObject(cPtr, null);
    if (director != null) {
      return (PolygonGeometry)director;
    }
    String className=PolygonGeometryModuleJNI.PolygonGeometry_swigGetClassName(cPtr, null);
    try {
      Class<?> c=Class.forName("org.zenvevex.geometry." + className);
      java.lang.reflect.Constructor<?> construct=c.getDeclaredConstructor(new Class[] {long.class, boolean.class});
      Object obj=construct.newInstance(new Object[] {Long.valueOf(cPtr), Boolean.valueOf(cMemoryOwn)});
      return (PolygonGeometry)obj;
    }
    catch (Exception e) {
      Log.error("Zenvevex Mobile SDK: Could not instantiate class: " + className + " error: " + e.getMessage());
      return null;
    }
  }

  /**
   * The three constructors map to the native overloads __SWIG_0, __SWIG_1 and __SWIG_2 in the
   * order declared here. Each passes every argument as its raw pointer plus the wrapper, and a
   * null argument becomes pointer 0.
   */
  public PolygonGeometry(MapPosVector poses) {
    this(PolygonGeometryModuleJNI.new_PolygonGeometry__SWIG_0(MapPosVector.getCPtr(poses), poses), true);
  }

  public PolygonGeometry(MapPosVector poses, MapPosVectorVector holes) {
    this(PolygonGeometryModuleJNI.new_PolygonGeometry__SWIG_1(MapPosVector.getCPtr(poses), poses, MapPosVectorVector.getCPtr(holes), holes), true);
  }

  public PolygonGeometry(MapPosVectorVector rings) {
    this(PolygonGeometryModuleJNI.new_PolygonGeometry__SWIG_2(MapPosVectorVector.getCPtr(rings), rings), true);
  }

  /**
   * Synchronized; clearing ownership and zeroing the pointer prevent a second native free when
   * finalize() follows an explicit delete().
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn=false;
        PolygonGeometryModuleJNI.delete_PolygonGeometry(swigCPtr);
      }
      swigCPtr=0;
    }
    super.delete();
  }

  public MapPos getCenterPos() {
    return new MapPos(PolygonGeometryModuleJNI.PolygonGeometry_getCenterPos(swigCPtr, this), true);
  }

  /**
   * getHoles, getPoses and getRings each build a new wrapper that owns the native result. Deleting
   * or finalizing that wrapper frees it, independently of this polygon.
   */
  public MapPosVectorVector getHoles() {
    return new MapPosVectorVector(PolygonGeometryModuleJNI.PolygonGeometry_getHoles(swigCPtr, this), true);
  }

  public MapPosVector getPoses() {
    return new MapPosVector(PolygonGeometryModuleJNI.PolygonGeometry_getPoses(swigCPtr, this), true);
  }

  public MapPosVectorVector getRings() {
    return new MapPosVectorVector(PolygonGeometryModuleJNI.PolygonGeometry_getRings(swigCPtr, this), true);
  }

  public void finalize() {
    delete();
  }

  public String swigGetClassName() {
    return PolygonGeometryModuleJNI.PolygonGeometry_swigGetClassName(swigCPtr, this);
  }

  public Object swigGetDirectorObject() {
    return PolygonGeometryModuleJNI.PolygonGeometry_swigGetDirectorObject(swigCPtr, this);
  }

  public long swigGetRawPtr() {
    return PolygonGeometryModuleJNI.PolygonGeometry_swigGetRawPtr(swigCPtr, this);
  }

}
