/*
 * Declares the native entry points behind StyleBuilder. Each one takes the builder's handle and
 * its proxy, except delete, which takes only the handle.
 */
package org.zenvevex.styles;

import com.rallevia.graphics.Color;

public class StyleBuilderModuleJNI {
  public final static native long StyleBuilder_getColor(long jarg1, StyleBuilder jarg1_);
  /**
   * The color arrives both as a handle and as the Color object.
   */
  public final static native void StyleBuilder_setColor(long jarg1, StyleBuilder jarg1_, long jarg2, Color jarg2_);
  public final static native String StyleBuilder_swigGetClassName(long jarg1, StyleBuilder jarg1_);
  public final static native Object StyleBuilder_swigGetDirectorObject(long jarg1, StyleBuilder jarg1_);
  public final static native long StyleBuilder_swigGetRawPtr(long jarg1, StyleBuilder jarg1_);
  public final static native void delete_StyleBuilder(long jarg1);
}
