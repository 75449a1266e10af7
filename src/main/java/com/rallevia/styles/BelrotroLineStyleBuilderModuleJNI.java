/*
 * Declares the static native entry points behind BelrotroLineStyleBuilder. Each accessor takes the
 * raw builder pointer together with the Java wrapper it came from. Enum values travel as int codes
 * and floats as they are. Bitmaps and built styles travel as long pointers, which the Java side
 * wraps or maps to null when 0. new_BelrotroLineStyleBuilder and delete_BelrotroLineStyleBuilder
 * bracket a native builder's life and are called from its constructor and from delete.
 */
package com.rallevia.styles;

import com.rallevia.graphics.Bitmap;

public class BelrotroLineStyleBuilderModuleJNI {
  public final static native long BelrotroLineStyleBuilder_SWIGSmartPtrUpcast(long jarg1);
  /**
   * Returns the pointer that the builder's no-arg constructor adopts with ownership true.
   */
  public final static native long new_BelrotroLineStyleBuilder();
  /**
   * The result is handed to BelrotroLineStyle.swigCreatePolymorphicInstance, where 0 gives null.
   */
  public final static native long BelrotroLineStyleBuilder_buildStyle(long jarg1, BelrotroLineStyleBuilder jarg1_);
  /**
   * The wrapper turns a 0 return into null; any other value becomes a Bitmap with ownership true.
   */
  public final static native long BelrotroLineStyleBuilder_getAfterBitmap(long jarg1, BelrotroLineStyleBuilder jarg1_);
  public final static native long BelrotroLineStyleBuilder_getBeforeBitmap(long jarg1, BelrotroLineStyleBuilder jarg1_);
  public final static native long BelrotroLineStyleBuilder_getBeforeCasualTrafficBitmap(long jarg1, BelrotroLineStyleBuilder jarg1_);
  public final static native long BelrotroLineStyleBuilder_getBeforeHeavyTrafficBitmap(long jarg1, BelrotroLineStyleBuilder jarg1_);
  public final static native long BelrotroLineStyleBuilder_getBeforeLightTrafficBitmap(long jarg1, BelrotroLineStyleBuilder jarg1_);
  public final static native long BelrotroLineStyleBuilder_getCasualTrafficBitmap(long jarg1, BelrotroLineStyleBuilder jarg1_);
  /**
   * The float getters and setters carry the widths and stretch factor with no conversion.
   */
  public final static native float BelrotroLineStyleBuilder_getClickWidth(long jarg1, BelrotroLineStyleBuilder jarg1_);
  public final static native float BelrotroLineStyleBuilder_getGradientWidth(long jarg1, BelrotroLineStyleBuilder jarg1_);
  public final static native long BelrotroLineStyleBuilder_getHeavyTrafficBitmap(long jarg1, BelrotroLineStyleBuilder jarg1_);
  public final static native long BelrotroLineStyleBuilder_getLightTrafficBitmap(long jarg1, BelrotroLineStyleBuilder jarg1_);
  /**
   * Returns an int code that the caller decodes with swigToEnum.
   */
  public final static native int BelrotroLineStyleBuilder_getLineEndType(long jarg1, BelrotroLineStyleBuilder jarg1_);
  public final static native int BelrotroLineStyleBuilder_getLineJoinType(long jarg1, BelrotroLineStyleBuilder jarg1_);
  public final static native float BelrotroLineStyleBuilder_getStretchFactor(long jarg1, BelrotroLineStyleBuilder jarg1_);
  public final static native float BelrotroLineStyleBuilder_getWidth(long jarg1, BelrotroLineStyleBuilder jarg1_);
  /**
   * The bitmap setters take the bitmap's native pointer, obtained through Bitmap.getCPtr, and its
   * Java wrapper.
   */
  public final static native void BelrotroLineStyleBuilder_setAfterBitmap(long jarg1, BelrotroLineStyleBuilder jarg1_, long jarg2, Bitmap jarg2_);
  public final static native void BelrotroLineStyleBuilder_setBeforeBitmap(long jarg1, BelrotroLineStyleBuilder jarg1_, long jarg2, Bitmap jarg2_);
  public final static native void BelrotroLineStyleBuilder_setBeforeCasualTrafficBitmap(long jarg1, BelrotroLineStyleBuilder jarg1_, long jarg2, Bitmap jarg2_);
  public final static native void BelrotroLineStyleBuilder_setBeforeHeavyTrafficBitmap(long jarg1, BelrotroLineStyleBuilder jarg1_, long jarg2, Bitmap jarg2_);
  public final static native void BelrotroLineStyleBuilder_setBeforeLightTrafficBitmap(long jarg1, BelrotroLineStyleBuilder jarg1_, long jarg2, Bitmap jarg2_);
  public final static native void BelrotroLineStyleBuilder_setCasualTrafficBitmap(long jarg1, BelrotroLineStyleBuilder jarg1_, long jarg2, Bitmap jarg2_);
  public final static native void BelrotroLineStyleBuilder_setClickWidth(long jarg1, BelrotroLineStyleBuilder jarg1_, float jarg2);
  public final static native void BelrotroLineStyleBuilder_setGradientWidth(long jarg1, BelrotroLineStyleBuilder jarg1_, float jarg2);
  public final static native void BelrotroLineStyleBuilder_setHeavyTrafficBitmap(long jarg1, BelrotroLineStyleBuilder jarg1_, long jarg2, Bitmap jarg2_);
  public final static native void BelrotroLineStyleBuilder_setLightTrafficBitmap(long jarg1, BelrotroLineStyleBuilder jarg1_, long jarg2, Bitmap jarg2_);
  /**
   * Receives the code from swigValue(); the wrapper has already failed on a null enum.
   */
  public final static native void BelrotroLineStyleBuilder_setLineEndType(long jarg1, BelrotroLineStyleBuilder jarg1_, int jarg2);
  public final static native void BelrotroLineStyleBuilder_setLineJoinType(long jarg1, BelrotroLineStyleBuilder jarg1_, int jarg2);
  public final static native void BelrotroLineStyleBuilder_setStretchFactor(long jarg1, BelrotroLineStyleBuilder jarg1_, float jarg2);
  public final static native void BelrotroLineStyleBuilder_setWidth(long jarg1, BelrotroLineStyleBuilder jarg1_, float jarg2);
  /**
   * Called once per owning builder, guarded by the ownership flag in delete.
   */
  public final static native void delete_BelrotroLineStyleBuilder(long jarg1);
  /**
   * Names the native object's class, which swigCreatePolymorphicInstance uses to pick the Java
   * class to build.
   */
  public final static native String BelrotroLineStyleBuilder_swigGetClassName(long jarg1, BelrotroLineStyleBuilder jarg1_);
  /**
   * Gives the attached Java peer; the polymorphic factory calls it with a null second argument.
   */
  public final static native Object BelrotroLineStyleBuilder_swigGetDirectorObject(long jarg1, BelrotroLineStyleBuilder jarg1_);
  /**
   * Exposed through the wrapper's swigGetRawPtr override.
   */
  public final static native long BelrotroLineStyleBuilder_swigGetRawPtr(long jarg1, BelrotroLineStyleBuilder jarg1_);
}
