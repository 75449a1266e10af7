/*
 * Declares the native functions for both PointGeometry and PointGeometryVector: construction,
 * position queries, vector sizing, element access, class-name and director lookup, raw-pointer
 * access and deletion. Functions acting on an existing object take its raw pointer first and the
 * Java wrapper after it.
 */
package org.zenvevex.geometry;

import com.rallevia.core.MapPos;

public class PointGeometryModuleJNI {
  public final static native long PointGeometry_SWIGSmartPtrUpcast(long jarg1);
  public final static native long PointGeometry_getCenterPos(long jarg1, PointGeometry jarg1_);
  public final static native long PointGeometry_getPos(long jarg1, PointGeometry jarg1_);
  public final static native long new_PointGeometry(long jarg1, MapPos jarg1_);
  public final static native long PointGeometryVector_capacity(long jarg1, PointGeometryVector jarg1_);
  /**
   * The two vector constructors back PointGeometryVector() and PointGeometryVector(long
   * initialCapacity) respectively.
   */
  public final static native long new_PointGeometryVector__SWIG_0();
  public final static native long new_PointGeometryVector__SWIG_1(long jarg1);
  public final static native long PointGeometryVector_size(long jarg1, PointGeometryVector jarg1_);
  public final static native void PointGeometryVector_reserve(long jarg1, PointGeometryVector jarg1_, long jarg2);
  public final static native boolean PointGeometryVector_isEmpty(long jarg1, PointGeometryVector jarg1_);
  public final static native void PointGeometryVector_clear(long jarg1, PointGeometryVector jarg1_);
  /**
   * Elements travel as a raw pointer plus their PointGeometry wrapper; a null element arrives as
   * pointer 0.
   */
  public final static native void PointGeometryVector_add(long jarg1, PointGeometryVector jarg1_, long jarg2, PointGeometry jarg2_);
  /**
   * The returned pointer is treated as null on the Java side when it is 0.
   */
  public final static native long PointGeometryVector_get(long jarg1, PointGeometryVector jarg1_, int jarg2);
  public final static native void PointGeometryVector_set(long jarg1, PointGeometryVector jarg1_, int jarg2, long jarg3, PointGeometry jarg3_);
  public final static native String PointGeometry_swigGetClassName(long jarg1, PointGeometry jarg1_);
  public final static native Object PointGeometry_swigGetDirectorObject(long jarg1, PointGeometry jarg1_);
  public final static native long PointGeometry_swigGetRawPtr(long jarg1, PointGeometry jarg1_);
  public final static native long PointGeometryVector_swigGetRawPtr(long jarg1, PointGeometryVector jarg1_);
  public final static native void delete_PointGeometry(long jarg1);
  /**
   * Frees the native vector; PointGeometryVector.delete() calls it only while it still owns the
   * vector.
   */
  public final static native void delete_PointGeometryVector(long jarg1);
}
