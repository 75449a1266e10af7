/*
 * Declares the native functions behind MarkerStyleBuilder. They cover a constructor that returns a
 * fresh builder handle, buildStyle returning a style handle, and paired setters and getters for
 * bitmap, size, click size, anchor point, orientation mode and scaling mode. Class-name, director
 * and raw-pointer queries are included as well. Instance functions take the builder handle and its
 * wrapper first; new_MarkerStyleBuilder and delete_MarkerStyleBuilder take no wrapper.
 */
package org.zenvevex.styles;

import com.rallevia.graphics.Bitmap;

public class MarkerStyleBuilderModuleJNI {
  /**
   * MarkerStyleBuilder() wraps the returned handle with ownership true.
   */
  public final static native long new_MarkerStyleBuilder();
  /**
   * The returned style handle is wrapped by MarkerStyle.swigCreatePolymorphicInstance with
   * ownership true.
   */
  public final static native long MarkerStyleBuilder_buildStyle(long jarg1, MarkerStyleBuilder jarg1_);
  /**
   * The bitmap arrives both as its handle jarg2 and as its Bitmap wrapper jarg2_.
   */
  public final static native void MarkerStyleBuilder_setBitmap(long jarg1, MarkerStyleBuilder jarg1_, long jarg2, Bitmap jarg2_);
  public final static native void MarkerStyleBuilder_setSize(long jarg1, MarkerStyleBuilder jarg1_, float jarg2);
  public final static native void MarkerStyleBuilder_setClickSize(long jarg1, MarkerStyleBuilder jarg1_, float jarg2);
  public final static native void MarkerStyleBuilder_setAnchorPoint(long jarg1, MarkerStyleBuilder jarg1_, float jarg2, float jarg3);
  public final static native void MarkerStyleBuilder_setAnchorPointX(long jarg1, MarkerStyleBuilder jarg1_, float jarg2);
  public final static native void MarkerStyleBuilder_setAnchorPointY(long jarg1, MarkerStyleBuilder jarg1_, float jarg2);
  /**
   * The orientation and scaling modes cross as int codes, taken from swigValue() and read back
   * through swigToEnum.
   */
  public final static native void MarkerStyleBuilder_setOrientationMode(long jarg1, MarkerStyleBuilder jarg1_, int jarg2);
  public final static native void MarkerStyleBuilder_setScalingMode(long jarg1, MarkerStyleBuilder jarg1_, int jarg2);
  public final static native long MarkerStyleBuilder_getBitmap(long jarg1, MarkerStyleBuilder jarg1_);
  public final static native float MarkerStyleBuilder_getSize(long jarg1, MarkerStyleBuilder jarg1_);
  public final static native float MarkerStyleBuilder_getClickSize(long jarg1, MarkerStyleBuilder jarg1_);
  public final static native float MarkerStyleBuilder_getAnchorPointX(long jarg1, MarkerStyleBuilder jarg1_);
  public final static native float MarkerStyleBuilder_getAnchorPointY(long jarg1, MarkerStyleBuilder jarg1_);
  public final static native int MarkerStyleBuilder_getOrientationMode(long jarg1, MarkerStyleBuilder jarg1_);
  public final static native int MarkerStyleBuilder_getScalingMode(long jarg1, MarkerStyleBuilder jarg1_);
  public final static native String MarkerStyleBuilder_swigGetClassName(long jarg1, MarkerStyleBuilder jarg1_);
  /**
   * swigCreatePolymorphicInstance calls this with a null wrapper, when only a handle is known.
   */
  public final static native Object MarkerStyleBuilder_swigGetDirectorObject(long jarg1, MarkerStyleBuilder jarg1_);
  public final static native long MarkerStyleBuilder_swigGetRawPtr(long jarg1, MarkerStyleBuilder jarg1_);
  public final static native long MarkerStyleBuilder_SWIGSmartPtrUpcast(long jarg1);
  public final static native void delete_MarkerStyleBuilder(long jarg1);
}
