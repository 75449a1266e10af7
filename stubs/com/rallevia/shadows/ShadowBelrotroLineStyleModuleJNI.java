// Stand-in for the map SDK's native renderer: the native calls of BelrotroLineStyle.
package com.rallevia.shadows;

import com.rallevia.styles.BelrotroLineStyle;
import com.rallevia.styles.BelrotroLineStyleModuleJNI;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Backs BelrotroLineStyleModuleJNI under Robolectric: each BelrotroLineStyle's settings are a BelrotroLineStyleData under
 * its pointer.
 */
@Implements(BelrotroLineStyleModuleJNI.class)
public class ShadowBelrotroLineStyleModuleJNI {
  private static BelrotroLineStyleData data(long ptr) {
    return NativeHeap.get(ptr);
  }

  @Implementation
  protected static void delete_BelrotroLineStyle(long jarg1) {
    NativeHeap.free(jarg1);
  }

  @Implementation
  protected static long BelrotroLineStyle_getAfterBitmap(long jarg1, BelrotroLineStyle jarg1_) {
    return NativeHeap.hold(data(jarg1).afterBitmap);
  }

  @Implementation
  protected static long BelrotroLineStyle_getBeforeBitmap(long jarg1, BelrotroLineStyle jarg1_) {
    return NativeHeap.hold(data(jarg1).beforeBitmap);
  }

  @Implementation
  protected static long BelrotroLineStyle_getBeforeCasualTrafficBitmap(long jarg1, BelrotroLineStyle jarg1_) {
    return NativeHeap.hold(data(jarg1).beforeCasualTrafficBitmap);
  }

  @Implementation
  protected static long BelrotroLineStyle_getBeforeHeavyTrafficBitmap(long jarg1, BelrotroLineStyle jarg1_) {
    return NativeHeap.hold(data(jarg1).beforeHeavyTrafficBitmap);
  }

  @Implementation
  protected static long BelrotroLineStyle_getBeforeLightTrafficBitmap(long jarg1, BelrotroLineStyle jarg1_) {
    return NativeHeap.hold(data(jarg1).beforeLightTrafficBitmap);
  }

  @Implementation
  protected static long BelrotroLineStyle_getCasualTrafficBitmap(long jarg1, BelrotroLineStyle jarg1_) {
    return NativeHeap.hold(data(jarg1).casualTrafficBitmap);
  }

  @Implementation
  protected static float BelrotroLineStyle_getClickWidth(long jarg1, BelrotroLineStyle jarg1_) {
    return data(jarg1).clickWidth;
  }

  @Implementation
  protected static float BelrotroLineStyle_getGradientWidth(long jarg1, BelrotroLineStyle jarg1_) {
    return data(jarg1).gradientWidth;
  }

  @Implementation
  protected static long BelrotroLineStyle_getHeavyTrafficBitmap(long jarg1, BelrotroLineStyle jarg1_) {
    return NativeHeap.hold(data(jarg1).heavyTrafficBitmap);
  }

  @Implementation
  protected static long BelrotroLineStyle_getLightTrafficBitmap(long jarg1, BelrotroLineStyle jarg1_) {
    return NativeHeap.hold(data(jarg1).lightTrafficBitmap);
  }

  @Implementation
  protected static int BelrotroLineStyle_getLineEndType(long jarg1, BelrotroLineStyle jarg1_) {
    return data(jarg1).lineEndType;
  }

  @Implementation
  protected static int BelrotroLineStyle_getLineJoinType(long jarg1, BelrotroLineStyle jarg1_) {
    return data(jarg1).lineJoinType;
  }

  @Implementation
  protected static float BelrotroLineStyle_getStretchFactor(long jarg1, BelrotroLineStyle jarg1_) {
    return data(jarg1).stretchFactor;
  }

  @Implementation
  protected static float BelrotroLineStyle_getWidth(long jarg1, BelrotroLineStyle jarg1_) {
    return data(jarg1).width;
  }

  @Implementation
  protected static String BelrotroLineStyle_swigGetClassName(long jarg1, BelrotroLineStyle jarg1_) {
    return "BelrotroLineStyle";
  }

  @Implementation
  protected static Object BelrotroLineStyle_swigGetDirectorObject(long jarg1, BelrotroLineStyle jarg1_) {
    return null;
  }

  @Implementation
  protected static long BelrotroLineStyle_swigGetRawPtr(long jarg1, BelrotroLineStyle jarg1_) {
    return System.identityHashCode(data(jarg1));
  }
}
