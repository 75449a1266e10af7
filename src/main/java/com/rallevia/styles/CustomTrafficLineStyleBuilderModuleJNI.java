/*
 * Declares the native entry points behind CustomTrafficLineStyleBuilder, each a static method
 * implemented in native code. The first long argument is the builder's native pointer, and the
 * builder wrapper follows it. Colors and bitmaps travel as native pointers with their wrappers,
 * line end and join types as int codes, and widths and factors as floats.
 */
package com.rallevia.styles;

import com.rallevia.graphics.Bitmap;
import com.rallevia.graphics.Color;

public class CustomTrafficLineStyleBuilderModuleJNI {
  public final static native long CustomTrafficLineStyleBuilder_SWIGSmartPtrUpcast(long jarg1);
  /**
   * Returns the pointer of a newly created native builder, which the public
   * CustomTrafficLineStyleBuilder constructor wraps with ownership.
   */
  public final static native long new_CustomTrafficLineStyleBuilder();
  /**
   * Returns a style pointer, or zero, which buildStyle turns into null.
   */
  public final static native long CustomTrafficLineStyleBuilder_buildStyle(long jarg1, CustomTrafficLineStyleBuilder jarg1_);
  /**
   * Frees the native builder and takes no wrapper argument; delete calls it only while the wrapper
   * owns the memory.
   */
  public final static native void delete_CustomTrafficLineStyleBuilder(long jarg1);
  /**
   * Color getters return a pointer to a native color that the caller wraps and owns.
   */
  public final static native long CustomTrafficLineStyleBuilder_getAfterColor(long jarg1, CustomTrafficLineStyleBuilder jarg1_);
  public final static native long CustomTrafficLineStyleBuilder_getBeforeColor(long jarg1, CustomTrafficLineStyleBuilder jarg1_);
  /**
   * May return zero, which the wrapper maps to null.
   */
  public final static native long CustomTrafficLineStyleBuilder_getBitmap(long jarg1, CustomTrafficLineStyleBuilder jarg1_);
  public final static native long CustomTrafficLineStyleBuilder_getCasualTrafficColor(long jarg1, CustomTrafficLineStyleBuilder jarg1_);
  public final static native float CustomTrafficLineStyleBuilder_getClickWidth(long jarg1, CustomTrafficLineStyleBuilder jarg1_);
  public final static native float CustomTrafficLineStyleBuilder_getGradientWidth(long jarg1, CustomTrafficLineStyleBuilder jarg1_);
  public final static native long CustomTrafficLineStyleBuilder_getHeavyTrafficColor(long jarg1, CustomTrafficLineStyleBuilder jarg1_);
  public final static native long CustomTrafficLineStyleBuilder_getLightTrafficColor(long jarg1, CustomTrafficLineStyleBuilder jarg1_);
  /**
   * Line end and join types come back as int codes for swigToEnum.
   */
  public final static native int CustomTrafficLineStyleBuilder_getLineEndType(long jarg1, CustomTrafficLineStyleBuilder jarg1_);
  public final static native int CustomTrafficLineStyleBuilder_getLineJoinType(long jarg1, CustomTrafficLineStyleBuilder jarg1_);
  public final static native float CustomTrafficLineStyleBuilder_getStretchFactor(long jarg1, CustomTrafficLineStyleBuilder jarg1_);
  public final static native float CustomTrafficLineStyleBuilder_getWidth(long jarg1, CustomTrafficLineStyleBuilder jarg1_);
  public final static native boolean CustomTrafficLineStyleBuilder_isNight(long jarg1, CustomTrafficLineStyleBuilder jarg1_);
  /**
   * Color and bitmap setters take the value's native pointer plus its wrapper, after the builder
   * pair.
   */
  public final static native void CustomTrafficLineStyleBuilder_setAfterColor(long jarg1, CustomTrafficLineStyleBuilder jarg1_, long jarg2, Color jarg2_);
  public final static native void CustomTrafficLineStyleBuilder_setBeforeColor(long jarg1, CustomTrafficLineStyleBuilder jarg1_, long jarg2, Color jarg2_);
  public final static native void CustomTrafficLineStyleBuilder_setBitmap(long jarg1, CustomTrafficLineStyleBuilder jarg1_, long jarg2, Bitmap jarg2_);
  public final static native void CustomTrafficLineStyleBuilder_setCasualTrafficColor(long jarg1, CustomTrafficLineStyleBuilder jarg1_, long jarg2, Color jarg2_);
  public final static native void CustomTrafficLineStyleBuilder_setClickWidth(long jarg1, CustomTrafficLineStyleBuilder jarg1_, float jarg2);
  public final static native void CustomTrafficLineStyleBuilder_setGradientWidth(long jarg1, CustomTrafficLineStyleBuilder jarg1_, float jarg2);
  public final static native void CustomTrafficLineStyleBuilder_setHeavyTrafficColor(long jarg1, CustomTrafficLineStyleBuilder jarg1_, long jarg2, Color jarg2_);
  public final static native void CustomTrafficLineStyleBuilder_setLightTrafficColor(long jarg1, CustomTrafficLineStyleBuilder jarg1_, long jarg2, Color jarg2_);
  /**
   * Receives the code from swigValue, so the wrapper only sends codes of declared constants.
   */
  public final static native void CustomTrafficLineStyleBuilder_setLineEndType(long jarg1, CustomTrafficLineStyleBuilder jarg1_, int jarg2);
  public final static native void CustomTrafficLineStyleBuilder_setLineJoinType(long jarg1, CustomTrafficLineStyleBuilder jarg1_, int jarg2);
  public final static native void CustomTrafficLineStyleBuilder_setNight(long jarg1, CustomTrafficLineStyleBuilder jarg1_, boolean jarg2);
  public final static native void CustomTrafficLineStyleBuilder_setStretchFactor(long jarg1, CustomTrafficLineStyleBuilder jarg1_, float jarg2);
  public final static native void CustomTrafficLineStyleBuilder_setWidth(long jarg1, CustomTrafficLineStyleBuilder jarg1_, float jarg2);
  /**
   * Returns the native class name used to choose a Java subclass in swigCreatePolymorphicInstance,
   * which calls it with a null wrapper.
   */
  public final static native String CustomTrafficLineStyleBuilder_swigGetClassName(long jarg1, CustomTrafficLineStyleBuilder jarg1_);
  /**
   * Returns the Java object tied to the native builder, or null; the factory reuses a non-null
   * result.
   */
  public final static native Object CustomTrafficLineStyleBuilder_swigGetDirectorObject(long jarg1, CustomTrafficLineStyleBuilder jarg1_);
  public final static native long CustomTrafficLineStyleBuilder_swigGetRawPtr(long jarg1, CustomTrafficLineStyleBuilder jarg1_);
}
