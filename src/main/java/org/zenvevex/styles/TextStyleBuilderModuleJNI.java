/*
 * Declares the native entry points that TextStyleBuilder relies on. Most calls take the builder
 * handle plus the builder proxy as their first two arguments. Setters for Color and TextMargins
 * also pass the value's handle and its proxy. Getters for colors and margins return bare handles
 * that the Java side wraps. new_ and delete_ take or return only handles.
 */
package org.zenvevex.styles;

import com.rallevia.graphics.Color;

public class TextStyleBuilderModuleJNI {
  /**
   * Takes a single handle and returns a handle, with no proxy argument.
   */
  public final static native long TextStyleBuilder_SWIGSmartPtrUpcast(long jarg1);
  /**
   * Returns the handle of a newly allocated builder, which the no-argument constructor takes
   * ownership of.
   */
  public final static native long new_TextStyleBuilder();
  public final static native long TextStyleBuilder_swigGetRawPtr(long jarg1, TextStyleBuilder jarg1_);
  public final static native void TextStyleBuilder_setFontSize(long jarg1, TextStyleBuilder jarg1_, float jarg2);
  public final static native void TextStyleBuilder_setFontName(long jarg1, TextStyleBuilder jarg1_, String jarg2);
  public final static native void TextStyleBuilder_setTextField(long jarg1, TextStyleBuilder jarg1_, String jarg2);
  public final static native void TextStyleBuilder_setBreakLines(long jarg1, TextStyleBuilder jarg1_, boolean jarg2);
  /**
   * jarg2 is the color handle from Color.getCPtr, and jarg2_ is the Color object.
   */
  public final static native void TextStyleBuilder_setStrokeColor(long jarg1, TextStyleBuilder jarg1_, long jarg2, Color jarg2_);
  public final static native void TextStyleBuilder_setStrokeWidth(long jarg1, TextStyleBuilder jarg1_, float jarg2);
  public final static native void TextStyleBuilder_setTextMargins(long jarg1, TextStyleBuilder jarg1_, long jarg2, TextMargins jarg2_);
  public final static native void TextStyleBuilder_setBorderColor(long jarg1, TextStyleBuilder jarg1_, long jarg2, Color jarg2_);
  public final static native void TextStyleBuilder_setBorderWidth(long jarg1, TextStyleBuilder jarg1_, float jarg2);
  public final static native void TextStyleBuilder_setBackgroundColor(long jarg1, TextStyleBuilder jarg1_, long jarg2, Color jarg2_);
  public final static native float TextStyleBuilder_getFontSize(long jarg1, TextStyleBuilder jarg1_);
  public final static native String TextStyleBuilder_getFontName(long jarg1, TextStyleBuilder jarg1_);
  public final static native String TextStyleBuilder_getTextField(long jarg1, TextStyleBuilder jarg1_);
  public final static native boolean TextStyleBuilder_isBreakLines(long jarg1, TextStyleBuilder jarg1_);
  public final static native long TextStyleBuilder_getStrokeColor(long jarg1, TextStyleBuilder jarg1_);
  public final static native float TextStyleBuilder_getStrokeWidth(long jarg1, TextStyleBuilder jarg1_);
  public final static native long TextStyleBuilder_getTextMargins(long jarg1, TextStyleBuilder jarg1_);
  public final static native long TextStyleBuilder_getBorderColor(long jarg1, TextStyleBuilder jarg1_);
  public final static native float TextStyleBuilder_getBorderWidth(long jarg1, TextStyleBuilder jarg1_);
  public final static native long TextStyleBuilder_getBackgroundColor(long jarg1, TextStyleBuilder jarg1_);
  /**
   * Returns the handle of the new style, or 0, which buildStyle maps to null.
   */
  public final static native long TextStyleBuilder_buildStyle(long jarg1, TextStyleBuilder jarg1_);
  public final static native String TextStyleBuilder_swigGetClassName(long jarg1, TextStyleBuilder jarg1_);
  /**
   * Passing null for jarg1_ lets the static factory query a handle before any proxy exists.
   */
  public final static native Object TextStyleBuilder_swigGetDirectorObject(long jarg1, TextStyleBuilder jarg1_);
  /**
   * Called only when the proxy owns the handle, and at most once per handle through delete().
   */
  public final static native void delete_TextStyleBuilder(long jarg1);
}
