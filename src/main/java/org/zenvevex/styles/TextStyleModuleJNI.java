/*
 * Declares the native calls behind TextMargins and TextStyle. new_TextMargins returns a handle for
 * four integer sides. Instance calls take a handle and its proxy, and the delete calls take the
 * handle alone. Color and margin getters return handles that the proxies wrap in new owning
 * objects.
 */
package org.zenvevex.styles;

public class TextStyleModuleJNI {
  /**
   * Arguments are in the order left, top, right, bottom, matching the TextMargins constructor.
   */
  public final static native long new_TextMargins(int jarg1, int jarg2, int jarg3, int jarg4);
  public final static native int TextMargins_getLeft(long jarg1, TextMargins jarg1_);
  public final static native int TextMargins_getTop(long jarg1, TextMargins jarg1_);
  public final static native int TextMargins_getRight(long jarg1, TextMargins jarg1_);
  public final static native int TextMargins_getBottom(long jarg1, TextMargins jarg1_);
  public final static native long TextMargins_swigGetRawPtr(long jarg1, TextMargins jarg1_);
  public final static native void delete_TextMargins(long jarg1);
  /**
   * Takes only a handle and returns one, with no proxy argument.
   */
  public final static native long TextStyle_SWIGSmartPtrUpcast(long jarg1);
  public final static native long TextStyle_swigGetRawPtr(long jarg1, TextStyle jarg1_);
  public final static native long TextStyle_getFontColor(long jarg1, TextStyle jarg1_);
  public final static native String TextStyle_getFontName(long jarg1, TextStyle jarg1_);
  public final static native float TextStyle_getFontSize(long jarg1, TextStyle jarg1_);
  public final static native String TextStyle_getTextField(long jarg1, TextStyle jarg1_);
  public final static native boolean TextStyle_isBreakLines(long jarg1, TextStyle jarg1_);
  public final static native long TextStyle_getStrokeColor(long jarg1, TextStyle jarg1_);
  public final static native float TextStyle_getStrokeWidth(long jarg1, TextStyle jarg1_);
  public final static native long TextStyle_getTextMargins(long jarg1, TextStyle jarg1_);
  public final static native long TextStyle_getBorderColor(long jarg1, TextStyle jarg1_);
  public final static native float TextStyle_getBorderWidth(long jarg1, TextStyle jarg1_);
  public final static native long TextStyle_getBackgroundColor(long jarg1, TextStyle jarg1_);
  public final static native String TextStyle_swigGetClassName(long jarg1, TextStyle jarg1_);
  /**
   * Static callers pass null for jarg1_ when no proxy exists yet.
   */
  public final static native Object TextStyle_swigGetDirectorObject(long jarg1, TextStyle jarg1_);
  /**
   * Called only by TextStyle.delete() while the proxy still owns the handle.
   */
  public final static native void delete_TextStyle(long jarg1);
}
