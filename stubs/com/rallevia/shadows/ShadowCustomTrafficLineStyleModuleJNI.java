// Stand-in for the map SDK's native renderer: the native calls of CustomTrafficLineStyle.
package com.rallevia.shadows;

import com.rallevia.graphics.Color;
import com.rallevia.styles.CustomTrafficLineStyle;
import com.rallevia.styles.CustomTrafficLineStyleModuleJNI;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Backs CustomTrafficLineStyleModuleJNI under Robolectric: each CustomTrafficLineStyle's settings are a TrafficLineStyleData under
 * its pointer.
 */
@Implements(CustomTrafficLineStyleModuleJNI.class)
public class ShadowCustomTrafficLineStyleModuleJNI {
  private static TrafficLineStyleData data(long ptr) {
    return NativeHeap.get(ptr);
  }

  @Implementation
  protected static void delete_CustomTrafficLineStyle(long jarg1) {
    NativeHeap.free(jarg1);
  }

  @Implementation
  protected static long CustomTrafficLineStyle_getAfterColor(long jarg1, CustomTrafficLineStyle jarg1_) {
    return NativeHeap.hold(new Color(data(jarg1).afterColor));
  }

  @Implementation
  protected static long CustomTrafficLineStyle_getBeforeColor(long jarg1, CustomTrafficLineStyle jarg1_) {
    return NativeHeap.hold(new Color(data(jarg1).beforeColor));
  }

  @Implementation
  protected static long CustomTrafficLineStyle_getBitmap(long jarg1, CustomTrafficLineStyle jarg1_) {
    return NativeHeap.hold(data(jarg1).bitmap);
  }

  @Implementation
  protected static long CustomTrafficLineStyle_getCasualTrafficColor(long jarg1, CustomTrafficLineStyle jarg1_) {
    return NativeHeap.hold(new Color(data(jarg1).casualTrafficColor));
  }

  @Implementation
  protected static float CustomTrafficLineStyle_getClickWidth(long jarg1, CustomTrafficLineStyle jarg1_) {
    return data(jarg1).clickWidth;
  }

  @Implementation
  protected static float CustomTrafficLineStyle_getGradientWidth(long jarg1, CustomTrafficLineStyle jarg1_) {
    return data(jarg1).gradientWidth;
  }

  @Implementation
  protected static long CustomTrafficLineStyle_getHeavyTrafficColor(long jarg1, CustomTrafficLineStyle jarg1_) {
    return NativeHeap.hold(new Color(data(jarg1).heavyTrafficColor));
  }

  @Implementation
  protected static long CustomTrafficLineStyle_getLightTrafficColor(long jarg1, CustomTrafficLineStyle jarg1_) {
    return NativeHeap.hold(new Color(data(jarg1).lightTrafficColor));
  }

  @Implementation
  protected static int CustomTrafficLineStyle_getLineEndType(long jarg1, CustomTrafficLineStyle jarg1_) {
    return data(jarg1).lineEndType;
  }

  @Implementation
  protected static int CustomTrafficLineStyle_getLineJoinType(long jarg1, CustomTrafficLineStyle jarg1_) {
    return data(jarg1).lineJoinType;
  }

  @Implementation
  protected static float CustomTrafficLineStyle_getStretchFactor(long jarg1, CustomTrafficLineStyle jarg1_) {
    return data(jarg1).stretchFactor;
  }

  @Implementation
  protected static float CustomTrafficLineStyle_getWidth(long jarg1, CustomTrafficLineStyle jarg1_) {
    return data(jarg1).width;
  }

  @Implementation
  protected static boolean CustomTrafficLineStyle_isNight(long jarg1, CustomTrafficLineStyle jarg1_) {
    return data(jarg1).night;
  }

  @Implementation
  protected static String CustomTrafficLineStyle_swigGetClassName(long jarg1, CustomTrafficLineStyle jarg1_) {
    return "CustomTrafficLineStyle";
  }

  @Implementation
  protected static Object CustomTrafficLineStyle_swigGetDirectorObject(long jarg1, CustomTrafficLineStyle jarg1_) {
    return null;
  }

  @Implementation
  protected static long CustomTrafficLineStyle_swigGetRawPtr(long jarg1, CustomTrafficLineStyle jarg1_) {
    return System.identityHashCode(data(jarg1));
  }
}
