/*
 * Static native entry points for polygon geometries and polygon vectors, each taking native object
 * addresses as long values. Instance calls pass the address first and the Java wrapper second, in
 * the form (long jarg1, Wrapper jarg1_). Methods that return long give back a native address,
 * which the caller must wrap in a Java object before using it.
 */
package org.zenvevex.geometry;

import com.rallevia.core.MapPosVector;
import org.zenvevex.core.MapPosVectorVector;

public class PolygonGeometryModuleJNI {
  /**
   * Builds a polygon from a long value and a MapPosVector wrapper object, passed as a pair, and
   * returns the new native address.
   */
  public final static native long new_PolygonGeometry__SWIG_0(long jarg1, MapPosVector jarg2);
  /**
   * Takes one native address and returns another as a long.
   */
  public final static native long PolygonGeometry_SWIGSmartPtrUpcast(long jarg1);
  /**
   * Adds a MapPosVectorVector argument to the pair form of the first constructor. Each wrapper
   * object travels next to its long value.
   */
  public final static native long new_PolygonGeometry__SWIG_1(long jarg1, MapPosVector jarg2, long jarg3, MapPosVectorVector jarg4);
  public final static native long new_PolygonGeometry__SWIG_2(long jarg1, MapPosVectorVector jarg2);
  /**
   * The four getters return native addresses rather than Java objects, so each result needs
   * wrapping before use.
   */
  public final static native long PolygonGeometry_getPoses(long jarg1, PolygonGeometry jarg1_);
  public final static native long PolygonGeometry_getHoles(long jarg1, PolygonGeometry jarg1_);
  public final static native long PolygonGeometry_getRings(long jarg1, PolygonGeometry jarg1_);
  public final static native long PolygonGeometry_getCenterPos(long jarg1, PolygonGeometry jarg1_);
  /**
   * These three calls expose the native object's class name, any Java object bound to it, and its
   * raw address.
   */
  public final static native String PolygonGeometry_swigGetClassName(long jarg1, PolygonGeometry jarg1_);
  public final static native Object PolygonGeometry_swigGetDirectorObject(long jarg1, PolygonGeometry jarg1_);
  public final static native long PolygonGeometry_swigGetRawPtr(long jarg1, PolygonGeometry jarg1_);
  /**
   * Frees the native polygon at the given address. It must be called at most once per native
   * object.
   */
  public final static native void delete_PolygonGeometry(long jarg1);
  /**
   * The _0 and _1 suffixes separate overloads: the first takes no argument, and the second takes
   * one long.
   */
  public final static native long new_PolygonGeometryVector__SWIG_0();
  public final static native long new_PolygonGeometryVector__SWIG_1(long jarg1);
  public final static native void PolygonGeometryVector_add(long jarg1, PolygonGeometryVector jarg1_, long jarg2, PolygonGeometry jarg2_);
  public final static native long PolygonGeometryVector_capacity(long jarg1, PolygonGeometryVector jarg1_);
  public final static native void PolygonGeometryVector_clear(long jarg1, PolygonGeometryVector jarg1_);
  /**
   * Takes a Java int index and returns a native address, where 0 means no element.
   */
  public final static native long PolygonGeometryVector_get(long jarg1, PolygonGeometryVector jarg1_, int jarg2);
  public final static native boolean PolygonGeometryVector_isEmpty(long jarg1, PolygonGeometryVector jarg1_);
  public final static native void PolygonGeometryVector_reserve(long jarg1, PolygonGeometryVector jarg1_, long jarg2);
  public final static native void PolygonGeometryVector_set(long jarg1, PolygonGeometryVector jarg1_, int jarg2, long jarg3, PolygonGeometry jarg3_);
  public final static native long PolygonGeometryVector_size(long jarg1, PolygonGeometryVector jarg1_);
  public final static native long PolygonGeometryVector_swigGetRawPtr(long jarg1, PolygonGeometryVector jarg1_);
  public final static native void delete_PolygonGeometryVector(long jarg1);
}
