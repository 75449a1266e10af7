/*
 * Declares the native functions behind MultiPolygonGeometry: smart-pointer upcast, indexed child
 * lookup, construction from a PolygonGeometryVector, class-name and director lookup, raw-pointer
 * access and deletion. Instance calls take the raw pointer, then the wrapper object.
 */
package org.zenvevex.geometry;

public class MultiPolygonGeometryModuleJNI {
  public final static native long MultiPolygonGeometry_SWIGSmartPtrUpcast(long jarg1);
  public final static native long MultiPolygonGeometry_getGeometry(long jarg1, MultiPolygonGeometry jarg1_, int jarg2);
  public final static native long new_MultiPolygonGeometry(long jarg1, PolygonGeometryVector jarg1_);
  public final static native String MultiPolygonGeometry_swigGetClassName(long jarg1, MultiPolygonGeometry jarg1_);
  public final static native Object MultiPolygonGeometry_swigGetDirectorObject(long jarg1, MultiPolygonGeometry jarg1_);
  public final static native long MultiPolygonGeometry_swigGetRawPtr(long jarg1, MultiPolygonGeometry jarg1_);
  public final static native void delete_MultiPolygonGeometry(long jarg1);
}
