/*
 * Native entry points for CustomLine. Each instance call takes the element's address and its
 * wrapper, and each object argument adds its own address and wrapper.
 */
package com.rallevia.vectorelements;

import com.rallevia.core.MapPosVector;
import com.rallevia.geometry.LineGeometry;
import com.rallevia.styles.CustomLineStyle;

public class CustomLineModuleJNI {
  public final static native long CustomLine_SWIGSmartPtrUpcast(long jarg1);
  /**
   * Returns the address of a new native line built from a geometry and a style;
   * new_CustomLine__SWIG_1 does the same from a position vector.
   */
  public final static native long new_CustomLine__SWIG_0(long jarg1, LineGeometry jarg1_, long jarg2, CustomLineStyle jarg2_);
  /**
   * Frees the native line. Calling it twice on one address would free it twice, which
   * CustomLine.delete avoids by clearing its ownership flag first.
   */
  public final static native void delete_CustomLine(long jarg1);
  public final static native long CustomLine_getGeometry(long jarg1, CustomLine jarg1_);
  public final static native long CustomLine_getPoses(long jarg1, CustomLine jarg1_);
  /**
   * Progress is returned as a plain float with no range enforced on the Java side.
   */
  public final static native float CustomLine_getProgress(long jarg1, CustomLine jarg1_);
  public final static native long CustomLine_getStyle(long jarg1, CustomLine jarg1_);
  public final static native void CustomLine_setGeometry(long jarg1, CustomLine jarg1_, long jarg2, LineGeometry jarg2_);
  public final static native void CustomLine_setPoses(long jarg1, CustomLine jarg1_, long jarg2, MapPosVector jarg2_);
  public final static native void CustomLine_setStyle(long jarg1, CustomLine jarg1_, long jarg2, CustomLineStyle jarg2_);
  public final static native String CustomLine_swigGetClassName(long jarg1, CustomLine jarg1_);
  public final static native Object CustomLine_swigGetDirectorObject(long jarg1, CustomLine jarg1_);
  public final static native long CustomLine_swigGetRawPtr(long jarg1, CustomLine jarg1_);
  public final static native long new_CustomLine__SWIG_1(long jarg1, MapPosVector jarg1_, long jarg2, CustomLineStyle jarg2_);
  public final static native void CustomLine_setProgress(long jarg1, CustomLine jarg1_, float jarg2);
}
