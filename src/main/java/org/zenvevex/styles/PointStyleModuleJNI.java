/*
 * Declares the native accessors behind PointStyle. Each accessor takes the style handle and its
 * wrapper; delete_PointStyle and the upcast take only a handle.
 */
package org.zenvevex.styles;

public class PointStyleModuleJNI {
  /**
   * The bitmap comes back as a raw handle, where zero means none.
   */
  public final static native long PointStyle_getBitmap(long jarg1, PointStyle jarg1_);
  public final static native float PointStyle_getSize(long jarg1, PointStyle jarg1_);
  public final static native float PointStyle_getClickSize(long jarg1, PointStyle jarg1_);
  public final static native String PointStyle_swigGetClassName(long jarg1, PointStyle jarg1_);
  public final static native Object PointStyle_swigGetDirectorObject(long jarg1, PointStyle jarg1_);
  public final static native long PointStyle_swigGetRawPtr(long jarg1, PointStyle jarg1_);
  public final static native long PointStyle_SWIGSmartPtrUpcast(long jarg1);
  public final static native void delete_PointStyle(long jarg1);
}
