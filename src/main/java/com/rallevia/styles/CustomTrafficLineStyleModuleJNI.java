/*
 * Declares the native entry points behind CustomTrafficLineStyle: a free call plus read-only
 * getters and lookup calls, with no constructor or setters. Instances are therefore wrapped around
 * pointers returned by other native calls, such as the builder's buildStyle.
 */
package com.rallevia.styles;

public class CustomTrafficLineStyleModuleJNI {
  public final static native long CustomTrafficLineStyle_SWIGSmartPtrUpcast(long jarg1);
  /**
   * Frees the native style; delete calls it only while the wrapper owns the memory.
   */
  public final static native void delete_CustomTrafficLineStyle(long jarg1);
  /**
   * Returns a native color pointer, which the getter wraps with ownership.
   */
  public final static native long CustomTrafficLineStyle_getAfterColor(long jarg1, CustomTrafficLineStyle jarg1_);
  public final static native long CustomTrafficLineStyle_getBeforeColor(long jarg1, CustomTrafficLineStyle jarg1_);
  public final static native long CustomTrafficLineStyle_getBitmap(long jarg1, CustomTrafficLineStyle jarg1_);
  public final static native long CustomTrafficLineStyle_getCasualTrafficColor(long jarg1, CustomTrafficLineStyle jarg1_);
  public final static native float CustomTrafficLineStyle_getClickWidth(long jarg1, CustomTrafficLineStyle jarg1_);
  public final static native float CustomTrafficLineStyle_getGradientWidth(long jarg1, CustomTrafficLineStyle jarg1_);
  public final static native long CustomTrafficLineStyle_getHeavyTrafficColor(long jarg1, CustomTrafficLineStyle jarg1_);
  public final static native long CustomTrafficLineStyle_getLightTrafficColor(long jarg1, CustomTrafficLineStyle jarg1_);
  /**
   * Returns an int code that swigToEnum turns into a line end constant.
   */
  public final static native int CustomTrafficLineStyle_getLineEndType(long jarg1, CustomTrafficLineStyle jarg1_);
  public final static native int CustomTrafficLineStyle_getLineJoinType(long jarg1, CustomTrafficLineStyle jarg1_);
  public final static native float CustomTrafficLineStyle_getStretchFactor(long jarg1, CustomTrafficLineStyle jarg1_);
  public final static native float CustomTrafficLineStyle_getWidth(long jarg1, CustomTrafficLineStyle jarg1_);
  public final static native boolean CustomTrafficLineStyle_isNight(long jarg1, CustomTrafficLineStyle jarg1_);
  public final static native String CustomTrafficLineStyle_swigGetClassName(long jarg1, CustomTrafficLineStyle jarg1_);
  /**
   * Returns the Java object tied to the style, or null; swigCreatePolymorphicInstance calls it
   * with a null wrapper.
   */
  public final static native Object CustomTrafficLineStyle_swigGetDirectorObject(long jarg1, CustomTrafficLineStyle jarg1_);
  public final static native long CustomTrafficLineStyle_swigGetRawPtr(long jarg1, CustomTrafficLineStyle jarg1_);
}
