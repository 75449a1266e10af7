/*
 * Declares the native calls behind Style. Instance calls take the handle and its proxy, while
 * delete takes the handle alone.
 */
package org.zenvevex.styles;

public class StyleModuleJNI {
  public final static native long Style_getColor(long jarg1, Style jarg1_);
  public final static native String Style_swigGetClassName(long jarg1, Style jarg1_);
  public final static native Object Style_swigGetDirectorObject(long jarg1, Style jarg1_);
  public final static native long Style_swigGetRawPtr(long jarg1, Style jarg1_);
  public final static native void delete_Style(long jarg1);
}
