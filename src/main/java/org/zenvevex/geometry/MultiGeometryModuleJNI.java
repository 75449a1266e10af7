/*
 * Declares the native entry points behind MultiGeometry: construction from a GeometryVector,
 * center position, indexed child lookup, child count, class-name and director lookup, raw-pointer
 * access and deletion. Instance calls take the raw native pointer followed by the Java wrapper.
 */
package org.zenvevex.geometry;

public class MultiGeometryModuleJNI {
  public final static native long MultiGeometry_SWIGSmartPtrUpcast(long jarg1);
  public final static native long MultiGeometry_getCenterPos(long jarg1, MultiGeometry jarg1_);
  public final static native long MultiGeometry_getGeometry(long jarg1, MultiGeometry jarg1_, int jarg2);
  public final static native int MultiGeometry_getGeometryCount(long jarg1, MultiGeometry jarg1_);
  public final static native long new_MultiGeometry(long jarg1, GeometryVector jarg1_);
  public final static native String MultiGeometry_swigGetClassName(long jarg1, MultiGeometry jarg1_);
  public final static native Object MultiGeometry_swigGetDirectorObject(long jarg1, MultiGeometry jarg1_);
  public final static native long MultiGeometry_swigGetRawPtr(long jarg1, MultiGeometry jarg1_);
  public final static native void delete_MultiGeometry(long jarg1);
}
