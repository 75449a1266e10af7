// Stand-in for the map SDK's native renderer: the native calls of CustomTrafficLine, on the JVM.
package com.rallevia.shadows;

import com.rallevia.core.IntVector;
import com.rallevia.core.MapPosVector;
import com.rallevia.geometry.LineGeometry;
import com.rallevia.styles.CustomTrafficLineStyle;
import com.rallevia.vectorelements.CustomTrafficLine;
import com.rallevia.vectorelements.CustomTrafficLineModuleJNI;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Backs CustomTrafficLineModuleJNI under Robolectric: each CustomTrafficLine's state is a LineData under its pointer.
 */
@Implements(CustomTrafficLineModuleJNI.class)
public class ShadowCustomTrafficLineModuleJNI {
  @Implementation
  protected static long new_CustomTrafficLine__SWIG_0(long jarg1, LineGeometry jarg1_, long jarg2, CustomTrafficLineStyle jarg2_) {
    return LineData.create(jarg1, jarg2);
  }

  @Implementation
  protected static long new_CustomTrafficLine__SWIG_1(long jarg1, MapPosVector jarg1_, long jarg2, CustomTrafficLineStyle jarg2_) {
    return LineData.create(jarg1_, jarg2);
  }

  @Implementation
  protected static void delete_CustomTrafficLine(long jarg1) {
    NativeHeap.free(jarg1);
  }

  @Implementation
  protected static long CustomTrafficLine_getGeometry(long jarg1, CustomTrafficLine jarg1_) {
    return LineData.getGeometry(jarg1);
  }

  @Implementation
  protected static void CustomTrafficLine_setGeometry(long jarg1, CustomTrafficLine jarg1_, long jarg2, LineGeometry jarg2_) {
    LineData.setGeometry(jarg1, jarg2);
  }

  @Implementation
  protected static long CustomTrafficLine_getPoses(long jarg1, CustomTrafficLine jarg1_) {
    return LineData.getPoses(jarg1);
  }

  @Implementation
  protected static void CustomTrafficLine_setPoses(long jarg1, CustomTrafficLine jarg1_, long jarg2, MapPosVector jarg2_) {
    LineData.setPoses(jarg1, jarg2_);
  }

  @Implementation
  protected static long CustomTrafficLine_getStyle(long jarg1, CustomTrafficLine jarg1_) {
    return LineData.getStyle(jarg1);
  }

  @Implementation
  protected static void CustomTrafficLine_setStyle(long jarg1, CustomTrafficLine jarg1_, long jarg2, CustomTrafficLineStyle jarg2_) {
    LineData.setStyle(jarg1, jarg2);
  }

  @Implementation
  protected static long CustomTrafficLine_getTraffics(long jarg1, CustomTrafficLine jarg1_) {
    return LineData.getTraffics(jarg1);
  }

  @Implementation
  protected static void CustomTrafficLine_setTraffics(long jarg1, CustomTrafficLine jarg1_, long jarg2, IntVector jarg2_) {
    LineData.setTraffics(jarg1, jarg2_);
  }

  @Implementation
  protected static float CustomTrafficLine_getProgress(long jarg1, CustomTrafficLine jarg1_) {
    return LineData.of(jarg1).progress;
  }

  @Implementation
  protected static void CustomTrafficLine_setProgress(long jarg1, CustomTrafficLine jarg1_, float jarg2) {
    LineData.of(jarg1).progress = jarg2;
  }

  @Implementation
  protected static String CustomTrafficLine_swigGetClassName(long jarg1, CustomTrafficLine jarg1_) {
    return "CustomTrafficLine";
  }

  @Implementation
  protected static Object CustomTrafficLine_swigGetDirectorObject(long jarg1, CustomTrafficLine jarg1_) {
    return null;
  }

  @Implementation
  protected static long CustomTrafficLine_swigGetRawPtr(long jarg1, CustomTrafficLine jarg1_) {
    return LineData.rawPtr(jarg1);
  }
}
