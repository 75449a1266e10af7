/*
 * Declares the native accessors behind MarkerStyle. Each accessor takes the style handle and its
 * wrapper; delete_MarkerStyle and the upcast take only a handle.
 */
package org.zenvevex.styles;

public class MarkerStyleModuleJNI {
  /**
   * The bitmap comes back as a raw handle, where zero means none; MarkerStyle.getBitmap wraps it.
   */
  public final static native long MarkerStyle_getBitmap(long jarg1, MarkerStyle jarg1_);
  public final static native float MarkerStyle_getSize(long jarg1, MarkerStyle jarg1_);
  public final static native float MarkerStyle_getClickSize(long jarg1, MarkerStyle jarg1_);
  public final static native float MarkerStyle_getAnchorPointX(long jarg1, MarkerStyle jarg1_);
  public final static native float MarkerStyle_getAnchorPointY(long jarg1, MarkerStyle jarg1_);
  /**
   * Returns int codes that MarkerStyle maps through BillboardOrientation.swigToEnum and
   * BillboardScaling.swigToEnum.
   */
  public final static native int MarkerStyle_getOrientationMode(long jarg1, MarkerStyle jarg1_);
  public final static native int MarkerStyle_getScalingMode(long jarg1, MarkerStyle jarg1_);
  public final static native String MarkerStyle_swigGetClassName(long jarg1, MarkerStyle jarg1_);
  public final static native Object MarkerStyle_swigGetDirectorObject(long jarg1, MarkerStyle jarg1_);
  public final static native long MarkerStyle_swigGetRawPtr(long jarg1, MarkerStyle jarg1_);
  public final static native long MarkerStyle_SWIGSmartPtrUpcast(long jarg1);
  public final static native void delete_MarkerStyle(long jarg1);
}
