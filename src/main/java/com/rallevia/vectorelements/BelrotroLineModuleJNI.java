/*
 * Holds the native entry points behind BelrotroLine. They cover two constructors, a destructor,
 * getters and setters for geometry, positions, style, traffic values, width and progress, and
 * lookups for the class name, director and raw pointer. Each object argument travels as a native
 * address paired with its Java wrapper.
 */
package com.rallevia.vectorelements;

import com.rallevia.core.IntVector;
import com.rallevia.core.MapPosVector;
import com.rallevia.geometry.LineGeometry;
import com.rallevia.styles.BelrotroLineStyle;

/**
 * Each native method links by exact name and parameters, and a mismatch throws
 * UnsatisfiedLinkError. The leading long is the BelrotroLine pointer.
 */
public class BelrotroLineModuleJNI {
  public final static native long BelrotroLine_SWIGSmartPtrUpcast(long jarg1);
  /**
   * Builds a line from a geometry and a style and returns the new native address, which
   * BelrotroLine then owns; new_BelrotroLine__SWIG_1 below builds from a position vector instead.
   */
  public final static native long new_BelrotroLine__SWIG_0(long jarg1, LineGeometry jarg1_, long jarg2, BelrotroLineStyle jarg2_);
  /**
   * Must run at most once per native address, which is why BelrotroLine.delete clears its
   * ownership flag before calling it.
   */
  public final static native void delete_BelrotroLine(long jarg1);
  public final static native long BelrotroLine_getGeometry(long jarg1, BelrotroLine jarg1_);
  public final static native long BelrotroLine_getPoses(long jarg1, BelrotroLine jarg1_);
  public final static native float BelrotroLine_getProgress(long jarg1, BelrotroLine jarg1_);
  public final static native long BelrotroLine_getStyle(long jarg1, BelrotroLine jarg1_);
  public final static native long BelrotroLine_getTraffics(long jarg1, BelrotroLine jarg1_);
  public final static native float BelrotroLine_getWidth(long jarg1, BelrotroLine jarg1_);
  public final static native void BelrotroLine_setGeometry(long jarg1, BelrotroLine jarg1_, long jarg2, LineGeometry jarg2_);
  public final static native void BelrotroLine_setPoses(long jarg1, BelrotroLine jarg1_, long jarg2, MapPosVector jarg2_);
  public final static native void BelrotroLine_setStyle(long jarg1, BelrotroLine jarg1_, long jarg2, BelrotroLineStyle jarg2_);
  public final static native void BelrotroLine_setTraffics(long jarg1, BelrotroLine jarg1_, long jarg2, IntVector jarg2_);
  public final static native void BelrotroLine_setWidth(long jarg1, BelrotroLine jarg1_, float jarg2);
  /**
   * Called with a null wrapper during polymorphic creation, before any Java object exists for the
   * address.
   */
  public final static native String BelrotroLine_swigGetClassName(long jarg1, BelrotroLine jarg1_);
  public final static native Object BelrotroLine_swigGetDirectorObject(long jarg1, BelrotroLine jarg1_);
  public final static native long BelrotroLine_swigGetRawPtr(long jarg1, BelrotroLine jarg1_);
  public final static native long new_BelrotroLine__SWIG_1(long jarg1, MapPosVector jarg1_, long jarg2, BelrotroLineStyle jarg2_);
  public final static native void BelrotroLine_setProgress(long jarg1, BelrotroLine jarg1_, float jarg2);
}
