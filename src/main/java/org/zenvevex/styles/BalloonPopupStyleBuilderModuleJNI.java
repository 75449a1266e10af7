/*
 * Declares the native entry points for a balloon-popup style builder whose settings live in native
 * memory and are reached from Java only through a long handle. Each accessor takes that handle
 * plus the Java wrapper it belongs to, then reads or writes one property. buildStyle turns the
 * current settings into a separate style handle. Margin, color and bitmap values cross the
 * boundary as their own native handles paired with their wrappers, while sizes, flags and text
 * cross as int, boolean and String. A builder handle comes from new_BalloonPopupStyleBuilder and
 * is given back to delete_BalloonPopupStyleBuilder.
 */
package org.zenvevex.styles;

import com.rallevia.graphics.Bitmap;
import com.rallevia.graphics.Color;

/**
 * Every member is static and native, so the class holds no state of its own. Calling any of them
 * before the native library is loaded throws UnsatisfiedLinkError.
 */
public class BalloonPopupStyleBuilderModuleJNI {
  /**
   * The returned long is the native builder's address. Wrappers store it and pass it back as jarg1
   * to every other method here.
   */
  public final static native long new_BalloonPopupStyleBuilder();
  /**
   * Takes the handle alone, with no wrapper. The Billboard wrappers clear their ownership flag
   * before calling their own delete_ entry and zero their stored handle afterwards, so the same
   * handle is never released twice through them.
   */
  public final static native void delete_BalloonPopupStyleBuilder(long jarg1);
  /**
   * Passing the wrapper as jarg1_ beside its handle makes it a live JNI argument, so it stays
   * reachable while the native call runs and a finalizer on it cannot release the handle mid-call.
   * The result is a style handle, not a Java object, and the caller must wrap it.
   */
  public final static native long BalloonPopupStyleBuilder_buildStyle(long jarg1, BalloonPopupStyleBuilder jarg1_);
  /**
   * Returns the margins as a native handle rather than a Java object, so the caller must wrap it
   * before use.
   */
  public final static native long BalloonPopupStyleBuilder_getLeftMargins(long jarg1, BalloonPopupStyleBuilder jarg1_);
  public final static native long BalloonPopupStyleBuilder_getRightMargins(long jarg1, BalloonPopupStyleBuilder jarg1_);
  /**
   * Object-valued setters take the value's handle in jarg2 and its wrapper in jarg2_, for the same
   * reachability reason as jarg1_.
   */
  public final static native void BalloonPopupStyleBuilder_setLeftMargins(long jarg1, BalloonPopupStyleBuilder jarg1_, long jarg2, BalloonPopupMargins jarg2_);
  public final static native void BalloonPopupStyleBuilder_setRightMargins(long jarg1, BalloonPopupStyleBuilder jarg1_, long jarg2, BalloonPopupMargins jarg2_);
  public final static native long BalloonPopupStyleBuilder_getLeftColor(long jarg1, BalloonPopupStyleBuilder jarg1_);
  public final static native void BalloonPopupStyleBuilder_setLeftColor(long jarg1, BalloonPopupStyleBuilder jarg1_, long jarg2, Color jarg2_);
  public final static native long BalloonPopupStyleBuilder_getLeftImage(long jarg1, BalloonPopupStyleBuilder jarg1_);
  public final static native void BalloonPopupStyleBuilder_setLeftImage(long jarg1, BalloonPopupStyleBuilder jarg1_, long jarg2, Bitmap jarg2_);
  public final static native long BalloonPopupStyleBuilder_getRightColor(long jarg1, BalloonPopupStyleBuilder jarg1_);
  public final static native void BalloonPopupStyleBuilder_setRightColor(long jarg1, BalloonPopupStyleBuilder jarg1_, long jarg2, Color jarg2_);
  public final static native long BalloonPopupStyleBuilder_getRightImage(long jarg1, BalloonPopupStyleBuilder jarg1_);
  public final static native void BalloonPopupStyleBuilder_setRightImage(long jarg1, BalloonPopupStyleBuilder jarg1_, long jarg2, Bitmap jarg2_);
  /**
   * Sizes cross as plain ints with no Java-side range check, so any value, negatives included,
   * reaches native code unchanged.
   */
  public final static native int BalloonPopupStyleBuilder_getTriangleHeight(long jarg1, BalloonPopupStyleBuilder jarg1_);
  public final static native void BalloonPopupStyleBuilder_setTriangleHeight(long jarg1, BalloonPopupStyleBuilder jarg1_, int jarg2);
  public final static native int BalloonPopupStyleBuilder_getTriangleWidth(long jarg1, BalloonPopupStyleBuilder jarg1_);
  public final static native void BalloonPopupStyleBuilder_setTriangleWidth(long jarg1, BalloonPopupStyleBuilder jarg1_, int jarg2);
  public final static native int BalloonPopupStyleBuilder_getCornerRadius(long jarg1, BalloonPopupStyleBuilder jarg1_);
  public final static native void BalloonPopupStyleBuilder_setCornerRadius(long jarg1, BalloonPopupStyleBuilder jarg1_, int jarg2);
  public final static native long BalloonPopupStyleBuilder_getTitleMargins(long jarg1, BalloonPopupStyleBuilder jarg1_);
  public final static native void BalloonPopupStyleBuilder_setTitleMargins(long jarg1, BalloonPopupStyleBuilder jarg1_, long jarg2, BalloonPopupMargins jarg2_);
  public final static native long BalloonPopupStyleBuilder_getDescriptionMargins(long jarg1, BalloonPopupStyleBuilder jarg1_);
  public final static native void BalloonPopupStyleBuilder_setDescriptionMargins(long jarg1, BalloonPopupStyleBuilder jarg1_, long jarg2, BalloonPopupMargins jarg2_);
  public final static native long BalloonPopupStyleBuilder_getStrokeColor(long jarg1, BalloonPopupStyleBuilder jarg1_);
  public final static native void BalloonPopupStyleBuilder_setStrokeColor(long jarg1, BalloonPopupStyleBuilder jarg1_, long jarg2, Color jarg2_);
  public final static native int BalloonPopupStyleBuilder_getStrokeWidth(long jarg1, BalloonPopupStyleBuilder jarg1_);
  public final static native void BalloonPopupStyleBuilder_setStrokeWidth(long jarg1, BalloonPopupStyleBuilder jarg1_, int jarg2);
  /**
   * Text fields cross as java.lang.String and are converted on the native side, not in Java.
   */
  public final static native String BalloonPopupStyleBuilder_getTitleField(long jarg1, BalloonPopupStyleBuilder jarg1_);
  public final static native void BalloonPopupStyleBuilder_setTitleField(long jarg1, BalloonPopupStyleBuilder jarg1_, String jarg2);
  public final static native boolean BalloonPopupStyleBuilder_isTitleWrap(long jarg1, BalloonPopupStyleBuilder jarg1_);
  public final static native void BalloonPopupStyleBuilder_setTitleWrap(long jarg1, BalloonPopupStyleBuilder jarg1_, boolean jarg2);
  public final static native long BalloonPopupStyleBuilder_getTitleColor(long jarg1, BalloonPopupStyleBuilder jarg1_);
  public final static native void BalloonPopupStyleBuilder_setTitleColor(long jarg1, BalloonPopupStyleBuilder jarg1_, long jarg2, Color jarg2_);
  public final static native int BalloonPopupStyleBuilder_getTitleFontSize(long jarg1, BalloonPopupStyleBuilder jarg1_);
  public final static native void BalloonPopupStyleBuilder_setTitleFontSize(long jarg1, BalloonPopupStyleBuilder jarg1_, int jarg2);
  public final static native String BalloonPopupStyleBuilder_getTitleFontName(long jarg1, BalloonPopupStyleBuilder jarg1_);
  public final static native void BalloonPopupStyleBuilder_setTitleFontName(long jarg1, BalloonPopupStyleBuilder jarg1_, String jarg2);
  public final static native String BalloonPopupStyleBuilder_getDescriptionField(long jarg1, BalloonPopupStyleBuilder jarg1_);
  public final static native void BalloonPopupStyleBuilder_setDescriptionField(long jarg1, BalloonPopupStyleBuilder jarg1_, String jarg2);
  public final static native boolean BalloonPopupStyleBuilder_isDescriptionWrap(long jarg1, BalloonPopupStyleBuilder jarg1_);
  public final static native void BalloonPopupStyleBuilder_setDescriptionWrap(long jarg1, BalloonPopupStyleBuilder jarg1_, boolean jarg2);
  public final static native long BalloonPopupStyleBuilder_getDescriptionColor(long jarg1, BalloonPopupStyleBuilder jarg1_);
  public final static native void BalloonPopupStyleBuilder_setDescriptionColor(long jarg1, BalloonPopupStyleBuilder jarg1_, long jarg2, Color jarg2_);
  public final static native int BalloonPopupStyleBuilder_getDescriptionFontSize(long jarg1, BalloonPopupStyleBuilder jarg1_);
  public final static native void BalloonPopupStyleBuilder_setDescriptionFontSize(long jarg1, BalloonPopupStyleBuilder jarg1_, int jarg2);
  public final static native String BalloonPopupStyleBuilder_getDescriptionFontName(long jarg1, BalloonPopupStyleBuilder jarg1_);
  public final static native void BalloonPopupStyleBuilder_setDescriptionFontName(long jarg1, BalloonPopupStyleBuilder jarg1_, String jarg2);
  /**
   * Fetches an address from native code instead of returning the stored handle itself.
   */
  public final static native long BalloonPopupStyleBuilder_swigGetRawPtr(long jarg1, BalloonPopupStyleBuilder jarg1_);
  /**
   * Takes only a handle and no wrapper, so it works on a bare pointer before any Java wrapper
   * exists.
   */
  public final static native long BalloonPopupStyleBuilder_SWIGSmartPtrUpcast(long jCPtr);
  /**
   * The Billboard factories call their counterpart of this with a null wrapper and append the
   * returned name to "org.zenvevex.styles." to choose the Java class to instantiate.
   */
  public final static native String BalloonPopupStyleBuilder_swigGetClassName(long jarg1, BalloonPopupStyleBuilder jarg1_);
  /**
   * Returns the Java object already bound to a native instance, or null. The Billboard factories
   * hand such an object straight back instead of building a new wrapper.
   */
  public final static native Object BalloonPopupStyleBuilder_swigGetDirectorObject(long jarg1, BalloonPopupStyleBuilder jarg1_);
}
