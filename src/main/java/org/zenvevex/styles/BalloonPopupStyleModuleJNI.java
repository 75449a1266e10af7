/*
 * Declares the native entry points for two read-only types: balloon-popup margins and a finished
 * balloon-popup style. Margins are created from four ints and then only read back one side at a
 * time. No creator for a style is declared here, so a style handle has to come from elsewhere,
 * such as the builder's buildStyle entry. Every reader takes the native handle plus its Java
 * wrapper, and object-valued results come back as handles for the caller to wrap.
 */
package org.zenvevex.styles;

public class BalloonPopupStyleModuleJNI {
  /**
   * The four ints are forwarded as jarg1 to jarg4 with no Java-side check. The side each position
   * fills is decided in native code, not by the order of the getters below.
   */
  public final static native long new_BalloonPopupMargins(int jarg1, int jarg2, int jarg3, int jarg4);
  /**
   * Margins are released by handle alone, with no wrapper passed.
   */
  public final static native void delete_BalloonPopupMargins(long jarg1);
  public final static native int BalloonPopupMargins_getTop(long jarg1, BalloonPopupMargins jarg1_);
  public final static native int BalloonPopupMargins_getLeft(long jarg1, BalloonPopupMargins jarg1_);
  public final static native int BalloonPopupMargins_getBottom(long jarg1, BalloonPopupMargins jarg1_);
  public final static native int BalloonPopupMargins_getRight(long jarg1, BalloonPopupMargins jarg1_);
  public final static native long BalloonPopupMargins_swigGetRawPtr(long jarg1, BalloonPopupMargins jarg1_);
  /**
   * Style handles are released here even though no entry in this class creates them.
   */
  public final static native void delete_BalloonPopupStyle(long jarg1);
  /**
   * Each builder getter has a style getter of the same name here, but there are no setters, so a
   * built style cannot be changed through this class.
   */
  public final static native long BalloonPopupStyle_getLeftMargins(long jarg1, BalloonPopupStyle jarg1_);
  public final static native long BalloonPopupStyle_getRightMargins(long jarg1, BalloonPopupStyle jarg1_);
  public final static native long BalloonPopupStyle_getLeftColor(long jarg1, BalloonPopupStyle jarg1_);
  public final static native long BalloonPopupStyle_getLeftImage(long jarg1, BalloonPopupStyle jarg1_);
  public final static native long BalloonPopupStyle_getRightColor(long jarg1, BalloonPopupStyle jarg1_);
  public final static native long BalloonPopupStyle_getRightImage(long jarg1, BalloonPopupStyle jarg1_);
  public final static native int BalloonPopupStyle_getTriangleHeight(long jarg1, BalloonPopupStyle jarg1_);
  public final static native int BalloonPopupStyle_getTriangleWidth(long jarg1, BalloonPopupStyle jarg1_);
  public final static native int BalloonPopupStyle_getCornerRadius(long jarg1, BalloonPopupStyle jarg1_);
  public final static native long BalloonPopupStyle_getTitleMargins(long jarg1, BalloonPopupStyle jarg1_);
  public final static native long BalloonPopupStyle_getDescriptionMargins(long jarg1, BalloonPopupStyle jarg1_);
  public final static native long BalloonPopupStyle_getStrokeColor(long jarg1, BalloonPopupStyle jarg1_);
  public final static native int BalloonPopupStyle_getStrokeWidth(long jarg1, BalloonPopupStyle jarg1_);
  /**
   * No entry in the balloon-popup builder's module reads or writes this property.
   */
  public final static native long BalloonPopupStyle_getBackgroundColor(long jarg1, BalloonPopupStyle jarg1_);
  public final static native String BalloonPopupStyle_getTitleField(long jarg1, BalloonPopupStyle jarg1_);
  public final static native boolean BalloonPopupStyle_isTitleWrap(long jarg1, BalloonPopupStyle jarg1_);
  public final static native long BalloonPopupStyle_getTitleColor(long jarg1, BalloonPopupStyle jarg1_);
  public final static native int BalloonPopupStyle_getTitleFontSize(long jarg1, BalloonPopupStyle jarg1_);
  public final static native String BalloonPopupStyle_getTitleFontName(long jarg1, BalloonPopupStyle jarg1_);
  public final static native String BalloonPopupStyle_getDescriptionField(long jarg1, BalloonPopupStyle jarg1_);
  public final static native boolean BalloonPopupStyle_isDescriptionWrap(long jarg1, BalloonPopupStyle jarg1_);
  public final static native long BalloonPopupStyle_getDescriptionColor(long jarg1, BalloonPopupStyle jarg1_);
  public final static native int BalloonPopupStyle_getDescriptionFontSize(long jarg1, BalloonPopupStyle jarg1_);
  public final static native String BalloonPopupStyle_getDescriptionFontName(long jarg1, BalloonPopupStyle jarg1_);
  public final static native long BalloonPopupStyle_swigGetRawPtr(long jarg1, BalloonPopupStyle jarg1_);
  /**
   * Like the builder's upcast, this takes only the handle and no wrapper.
   */
  public final static native long BalloonPopupStyle_SWIGSmartPtrUpcast(long jCPtr);
  public final static native String BalloonPopupStyle_swigGetClassName(long jarg1, BalloonPopupStyle jarg1_);
  public final static native Object BalloonPopupStyle_swigGetDirectorObject(long jarg1, BalloonPopupStyle jarg1_);
}
