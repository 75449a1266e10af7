/*
 * Declares the native functions behind MultiLineGeometry: smart-pointer upcast, indexed child
 * lookup, construction from a LineGeometryVector, class-name and director lookup, raw-pointer
 * access and deletion. Instance calls pass the raw pointer, then the wrapper.
 */
package org.zenvevex.geometry;

public class MultiLineGeometryModuleJNI {
  public final static native long MultiLineGeometry_SWIGSmartPtrUpcast(long jarg1);
  public final static native long MultiLineGeometry_getGeometry(long jarg1, MultiLineGeometry jarg1_, int jarg2);
  public final static native long new_MultiLineGeometry(long jarg1, LineGeometryVector jarg1_);
  public final static native String MultiLineGeometry_swigGetClassName(long jarg1, MultiLineGeometry jarg1_);
  public final static native Object MultiLineGeometry_swigGetDirectorObject(long jarg1, MultiLineGeometry jarg1_);
  public final static native long MultiLineGeometry_swigGetRawPtr(long jarg1, MultiLineGeometry jarg1_);
  public final static native void delete_MultiLineGeometry(long jarg1);
}
