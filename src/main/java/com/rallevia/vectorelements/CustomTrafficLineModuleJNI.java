/*
 * Native entry points for CustomTrafficLine, matching CustomLine's set plus a getter and setter
 * for traffic values held in an IntVector. Each method links by exact name and signature, so
 * renaming a method or package without changing the native code causes UnsatisfiedLinkError at run
 * time.
 */
package com.rallevia.vectorelements;

import com.rallevia.core.IntVector;
import com.rallevia.core.MapPosVector;
import com.rallevia.geometry.LineGeometry;
import com.rallevia.styles.CustomTrafficLineStyle;

public class CustomTrafficLineModuleJNI {
  public final static native long CustomTrafficLine_SWIGSmartPtrUpcast(long jarg1);
  /**
   * Returns the address of a native line built from a geometry and a style, which the wrapper then
   * owns; new_CustomTrafficLine__SWIG_1 builds from positions instead.
   */
  public final static native long new_CustomTrafficLine__SWIG_0(long jarg1, LineGeometry jarg1_, long jarg2, CustomTrafficLineStyle jarg2_);
  public final static native void delete_CustomTrafficLine(long jarg1);
  public final static native long CustomTrafficLine_getGeometry(long jarg1, CustomTrafficLine jarg1_);
  public final static native long CustomTrafficLine_getPoses(long jarg1, CustomTrafficLine jarg1_);
  public final static native float CustomTrafficLine_getProgress(long jarg1, CustomTrafficLine jarg1_);
  public final static native long CustomTrafficLine_getStyle(long jarg1, CustomTrafficLine jarg1_);
  /**
   * Returns a native vector address, which CustomTrafficLine wraps with ownership.
   */
  public final static native long CustomTrafficLine_getTraffics(long jarg1, CustomTrafficLine jarg1_);
  public final static native void CustomTrafficLine_setGeometry(long jarg1, CustomTrafficLine jarg1_, long jarg2, LineGeometry jarg2_);
  public final static native void CustomTrafficLine_setPoses(long jarg1, CustomTrafficLine jarg1_, long jarg2, MapPosVector jarg2_);
  public final static native void CustomTrafficLine_setStyle(long jarg1, CustomTrafficLine jarg1_, long jarg2, CustomTrafficLineStyle jarg2_);
  /**
   * Takes the vector's address and its wrapper, and a null vector arrives as 0.
   */
  public final static native void CustomTrafficLine_setTraffics(long jarg1, CustomTrafficLine jarg1_, long jarg2, IntVector jarg2_);
  public final static native String CustomTrafficLine_swigGetClassName(long jarg1, CustomTrafficLine jarg1_);
  public final static native Object CustomTrafficLine_swigGetDirectorObject(long jarg1, CustomTrafficLine jarg1_);
  public final static native long CustomTrafficLine_swigGetRawPtr(long jarg1, CustomTrafficLine jarg1_);
  public final static native long new_CustomTrafficLine__SWIG_1(long jarg1, MapPosVector jarg1_, long jarg2, CustomTrafficLineStyle jarg2_);
  public final static native void CustomTrafficLine_setProgress(long jarg1, CustomTrafficLine jarg1_, float jarg2);
}
