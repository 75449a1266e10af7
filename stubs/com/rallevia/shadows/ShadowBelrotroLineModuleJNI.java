// Stand-in for the map SDK's native renderer: the native calls of BelrotroLine, on the JVM.
package com.rallevia.shadows;

import com.rallevia.core.IntVector;
import com.rallevia.core.MapPosVector;
import com.rallevia.geometry.LineGeometry;
import com.rallevia.styles.BelrotroLineStyle;
import com.rallevia.vectorelements.BelrotroLine;
import com.rallevia.vectorelements.BelrotroLineModuleJNI;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Backs BelrotroLineModuleJNI under Robolectric: each BelrotroLine's state is a LineData under its pointer.
 */
@Implements(BelrotroLineModuleJNI.class)
public class ShadowBelrotroLineModuleJNI {
  @Implementation
  protected static long new_BelrotroLine__SWIG_0(long jarg1, LineGeometry jarg1_, long jarg2, BelrotroLineStyle jarg2_) {
    return LineData.create(jarg1, jarg2);
  }

  @Implementation
  protected static long new_BelrotroLine__SWIG_1(long jarg1, MapPosVector jarg1_, long jarg2, BelrotroLineStyle jarg2_) {
    return LineData.create(jarg1_, jarg2);
  }

  @Implementation
  protected static void delete_BelrotroLine(long jarg1) {
    NativeHeap.free(jarg1);
  }

  @Implementation
  protected static long BelrotroLine_getGeometry(long jarg1, BelrotroLine jarg1_) {
    return LineData.getGeometry(jarg1);
  }

  @Implementation
  protected static void BelrotroLine_setGeometry(long jarg1, BelrotroLine jarg1_, long jarg2, LineGeometry jarg2_) {
    LineData.setGeometry(jarg1, jarg2);
  }

  @Implementation
  protected static long BelrotroLine_getPoses(long jarg1, BelrotroLine jarg1_) {
    return LineData.getPoses(jarg1);
  }

  @Implementation
  protected static void BelrotroLine_setPoses(long jarg1, BelrotroLine jarg1_, long jarg2, MapPosVector jarg2_) {
    LineData.setPoses(jarg1, jarg2_);
  }

  @Implementation
  protected static long BelrotroLine_getStyle(long jarg1, BelrotroLine jarg1_) {
    return LineData.getStyle(jarg1);
  }

  @Implementation
  protected static void BelrotroLine_setStyle(long jarg1, BelrotroLine jarg1_, long jarg2, BelrotroLineStyle jarg2_) {
    LineData.setStyle(jarg1, jarg2);
  }

  @Implementation
  protected static long BelrotroLine_getTraffics(long jarg1, BelrotroLine jarg1_) {
    return LineData.getTraffics(jarg1);
  }

  @Implementation
  protected static void BelrotroLine_setTraffics(long jarg1, BelrotroLine jarg1_, long jarg2, IntVector jarg2_) {
    LineData.setTraffics(jarg1, jarg2_);
  }

  @Implementation
  protected static float BelrotroLine_getWidth(long jarg1, BelrotroLine jarg1_) {
    return LineData.of(jarg1).width;
  }

  @Implementation
  protected static void BelrotroLine_setWidth(long jarg1, BelrotroLine jarg1_, float jarg2) {
    LineData.of(jarg1).width = jarg2;
  }

  @Implementation
  protected static float BelrotroLine_getProgress(long jarg1, BelrotroLine jarg1_) {
    return LineData.of(jarg1).progress;
  }

  @Implementation
  protected static void BelrotroLine_setProgress(long jarg1, BelrotroLine jarg1_, float jarg2) {
    LineData.of(jarg1).progress = jarg2;
  }

  @Implementation
  protected static String BelrotroLine_swigGetClassName(long jarg1, BelrotroLine jarg1_) {
    return "BelrotroLine";
  }

  @Implementation
  protected static Object BelrotroLine_swigGetDirectorObject(long jarg1, BelrotroLine jarg1_) {
    return null;
  }

  @Implementation
  protected static long BelrotroLine_swigGetRawPtr(long jarg1, BelrotroLine jarg1_) {
    return LineData.rawPtr(jarg1);
  }
}
