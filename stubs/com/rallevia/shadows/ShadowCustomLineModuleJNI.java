// Stand-in for the map SDK's native renderer: the native calls of CustomLine, on the JVM.
package com.rallevia.shadows;

import com.rallevia.core.MapPosVector;
import com.rallevia.geometry.LineGeometry;
import com.rallevia.styles.CustomLineStyle;
import com.rallevia.vectorelements.CustomLine;
import com.rallevia.vectorelements.CustomLineModuleJNI;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Backs CustomLineModuleJNI under Robolectric: each CustomLine's state is a LineData under its pointer.
 */
@Implements(CustomLineModuleJNI.class)
public class ShadowCustomLineModuleJNI {
  @Implementation
  protected static long new_CustomLine__SWIG_0(long jarg1, LineGeometry jarg1_, long jarg2, CustomLineStyle jarg2_) {
    return LineData.create(jarg1, jarg2);
  }

  @Implementation
  protected static long new_CustomLine__SWIG_1(long jarg1, MapPosVector jarg1_, long jarg2, CustomLineStyle jarg2_) {
    return LineData.create(jarg1_, jarg2);
  }

  @Implementation
  protected static void delete_CustomLine(long jarg1) {
    NativeHeap.free(jarg1);
  }

  @Implementation
  protected static long CustomLine_getGeometry(long jarg1, CustomLine jarg1_) {
    return LineData.getGeometry(jarg1);
  }

  @Implementation
  protected static void CustomLine_setGeometry(long jarg1, CustomLine jarg1_, long jarg2, LineGeometry jarg2_) {
    LineData.setGeometry(jarg1, jarg2);
  }

  @Implementation
  protected static long CustomLine_getPoses(long jarg1, CustomLine jarg1_) {
    return LineData.getPoses(jarg1);
  }

  @Implementation
  protected static void CustomLine_setPoses(long jarg1, CustomLine jarg1_, long jarg2, MapPosVector jarg2_) {
    LineData.setPoses(jarg1, jarg2_);
  }

  @Implementation
  protected static long CustomLine_getStyle(long jarg1, CustomLine jarg1_) {
    return LineData.getStyle(jarg1);
  }

  @Implementation
  protected static void CustomLine_setStyle(long jarg1, CustomLine jarg1_, long jarg2, CustomLineStyle jarg2_) {
    LineData.setStyle(jarg1, jarg2);
  }

  @Implementation
  protected static float CustomLine_getProgress(long jarg1, CustomLine jarg1_) {
    return LineData.of(jarg1).progress;
  }

  @Implementation
  protected static void CustomLine_setProgress(long jarg1, CustomLine jarg1_, float jarg2) {
    LineData.of(jarg1).progress = jarg2;
  }

  @Implementation
  protected static String CustomLine_swigGetClassName(long jarg1, CustomLine jarg1_) {
    return "CustomLine";
  }

  @Implementation
  protected static Object CustomLine_swigGetDirectorObject(long jarg1, CustomLine jarg1_) {
    return null;
  }

  @Implementation
  protected static long CustomLine_swigGetRawPtr(long jarg1, CustomLine jarg1_) {
    return LineData.rawPtr(jarg1);
  }
}
