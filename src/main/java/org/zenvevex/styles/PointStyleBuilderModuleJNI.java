/*
 * Declares the native functions behind PointStyleBuilder. They cover builder creation, style
 * building, setters and getters for bitmap, size and click size, and class-name, director and
 * raw-pointer queries. Instance functions take the builder handle and its wrapper first.
 */
package org.zenvevex.styles;

import com.rallevia.graphics.Bitmap;

public class PointStyleBuilderModuleJNI {
  /**
   * Returns a new builder handle, which PointStyleBuilder() wraps with ownership true.
   */
  public final static native long new_PointStyleBuilder();
  /**
   * Returns a style handle that PointStyle.swigCreatePolymorphicInstance wraps as an owner.
   */
  public final static native long PointStyleBuilder_buildStyle(long jarg1, PointStyleBuilder jarg1_);
  /**
   * The bitmap arrives both as handle jarg2 and as wrapper jarg2_.
   */
  public final static native void PointStyleBuilder_setBitmap(long jarg1, PointStyleBuilder jarg1_, long jarg2, Bitmap jarg2_);
  public final static native void PointStyleBuilder_setSize(long jarg1, PointStyleBuilder jarg1_, float jarg2);
  public final static native void PointStyleBuilder_setClickSize(long jarg1, PointStyleBuilder jarg1_, float jarg2);
  public final static native long PointStyleBuilder_getBitmap(long jarg1, PointStyleBuilder jarg1_);
  public final static native float PointStyleBuilder_getSize(long jarg1, PointStyleBuilder jarg1_);
  public final static native float PointStyleBuilder_getClickSize(long jarg1, PointStyleBuilder jarg1_);
  public final static native String PointStyleBuilder_swigGetClassName(long jarg1, PointStyleBuilder jarg1_);
  public final static native Object PointStyleBuilder_swigGetDirectorObject(long jarg1, PointStyleBuilder jarg1_);
  public final static native long PointStyleBuilder_swigGetRawPtr(long jarg1, PointStyleBuilder jarg1_);
  public final static native long PointStyleBuilder_SWIGSmartPtrUpcast(long jarg1);
  public final static native void delete_PointStyleBuilder(long jarg1);
}
