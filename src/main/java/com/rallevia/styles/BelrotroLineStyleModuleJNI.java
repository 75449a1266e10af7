/*
 * Declares the native entry points that the Java BelrotroLineStyle wrapper calls to read a native
 * line style. Each getter takes the style's native address as a long together with the wrapper
 * object. It returns either a primitive value or another native address as a long.
 */
package com.rallevia.styles;

/**
 * Bindings for BelrotroLineStyle, holding only getters and delete, with no constructor or setters.
 * They link by exact name and parameter types, so renaming breaks them at run time.
 */
public class BelrotroLineStyleModuleJNI {
  /**
   * Takes only a native address, with no wrapper, and returns an address for the same object
   * viewed as its base type.
   */
  public final static native long BelrotroLineStyle_SWIGSmartPtrUpcast(long jarg1);
  public final static native float BelrotroLineStyle_getClickWidth(long jarg1, BelrotroLineStyle jarg1_);
  /**
   * The bitmap getters return a native address rather than a Java object, so the caller must wrap
   * the result before using it.
   */
  public final static native long BelrotroLineStyle_getBeforeBitmap(long jarg1, BelrotroLineStyle jarg1_);
  public final static native long BelrotroLineStyle_getBeforeCasualTrafficBitmap(long jarg1, BelrotroLineStyle jarg1_);
  public final static native long BelrotroLineStyle_getBeforeHeavyTrafficBitmap(long jarg1, BelrotroLineStyle jarg1_);
  public final static native long BelrotroLineStyle_getBeforeLightTrafficBitmap(long jarg1, BelrotroLineStyle jarg1_);
  public final static native long BelrotroLineStyle_getAfterBitmap(long jarg1, BelrotroLineStyle jarg1_);
  public final static native long BelrotroLineStyle_getCasualTrafficBitmap(long jarg1, BelrotroLineStyle jarg1_);
  /**
   * Line end and join types come back as plain ints, not as Java enum objects.
   */
  public final static native int BelrotroLineStyle_getLineEndType(long jarg1, BelrotroLineStyle jarg1_);
  public final static native float BelrotroLineStyle_getGradientWidth(long jarg1, BelrotroLineStyle jarg1_);
  public final static native int BelrotroLineStyle_getLineJoinType(long jarg1, BelrotroLineStyle jarg1_);
  public final static native long BelrotroLineStyle_getHeavyTrafficBitmap(long jarg1, BelrotroLineStyle jarg1_);
  public final static native long BelrotroLineStyle_getLightTrafficBitmap(long jarg1, BelrotroLineStyle jarg1_);
  public final static native float BelrotroLineStyle_getStretchFactor(long jarg1, BelrotroLineStyle jarg1_);
  public final static native float BelrotroLineStyle_getWidth(long jarg1, BelrotroLineStyle jarg1_);
  public final static native String BelrotroLineStyle_swigGetClassName(long jarg1, BelrotroLineStyle jarg1_);
  public final static native Object BelrotroLineStyle_swigGetDirectorObject(long jarg1, BelrotroLineStyle jarg1_);
  public final static native long BelrotroLineStyle_swigGetRawPtr(long jarg1, BelrotroLineStyle jarg1_);
  /**
   * Frees the native style at the given address. Calling it twice with the same address would free
   * it twice, so a caller must clear its own pointer first.
   */
  public final static native void delete_BelrotroLineStyle(long jarg1);
}
