// Stand-in for the map SDK's native renderer: the native calls of CustomTrafficLineStyleBuilder.
package com.rallevia.shadows;

import com.rallevia.graphics.Bitmap;
import com.rallevia.graphics.Color;
import com.rallevia.styles.CustomTrafficLineStyleBuilder;
import com.rallevia.styles.CustomTrafficLineStyleBuilderModuleJNI;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Backs CustomTrafficLineStyleBuilderModuleJNI under Robolectric: each CustomTrafficLineStyleBuilder's settings are a TrafficLineStyleData under
 * its pointer.
 */
@Implements(CustomTrafficLineStyleBuilderModuleJNI.class)
public class ShadowCustomTrafficLineStyleBuilderModuleJNI {
  private static TrafficLineStyleData data(long ptr) {
    return NativeHeap.get(ptr);
  }

  @Implementation
  protected static long new_CustomTrafficLineStyleBuilder() {
    return NativeHeap.hold(new TrafficLineStyleData());
  }

  @Implementation
  protected static long CustomTrafficLineStyleBuilder_buildStyle(long jarg1, CustomTrafficLineStyleBuilder jarg1_) {
    return NativeHeap.hold(data(jarg1).copy());
  }

  @Implementation
  protected static void delete_CustomTrafficLineStyleBuilder(long jarg1) {
    NativeHeap.free(jarg1);
  }

  @Implementation
  protected static long CustomTrafficLineStyleBuilder_getAfterColor(long jarg1, CustomTrafficLineStyleBuilder jarg1_) {
    return NativeHeap.hold(new Color(data(jarg1).afterColor));
  }

  @Implementation
  protected static void CustomTrafficLineStyleBuilder_setAfterColor(long jarg1, CustomTrafficLineStyleBuilder jarg1_, long jarg2, Color jarg2_) {
    data(jarg1).afterColor = NativeHeap.<Color>get(jarg2).getARGB();
  }

  @Implementation
  protected static long CustomTrafficLineStyleBuilder_getBeforeColor(long jarg1, CustomTrafficLineStyleBuilder jarg1_) {
    return NativeHeap.hold(new Color(data(jarg1).beforeColor));
  }

  @Implementation
  protected static void CustomTrafficLineStyleBuilder_setBeforeColor(long jarg1, CustomTrafficLineStyleBuilder jarg1_, long jarg2, Color jarg2_) {
    data(jarg1).beforeColor = NativeHeap.<Color>get(jarg2).getARGB();
  }

  @Implementation
  protected static long CustomTrafficLineStyleBuilder_getBitmap(long jarg1, CustomTrafficLineStyleBuilder jarg1_) {
    return NativeHeap.hold(data(jarg1).bitmap);
  }

  @Implementation
  protected static void CustomTrafficLineStyleBuilder_setBitmap(long jarg1, CustomTrafficLineStyleBuilder jarg1_, long jarg2, Bitmap jarg2_) {
    data(jarg1).bitmap = NativeHeap.get(jarg2);
  }

  @Implementation
  protected static long CustomTrafficLineStyleBuilder_getCasualTrafficColor(long jarg1, CustomTrafficLineStyleBuilder jarg1_) {
    return NativeHeap.hold(new Color(data(jarg1).casualTrafficColor));
  }

  @Implementation
  protected static void CustomTrafficLineStyleBuilder_setCasualTrafficColor(long jarg1, CustomTrafficLineStyleBuilder jarg1_, long jarg2, Color jarg2_) {
    data(jarg1).casualTrafficColor = NativeHeap.<Color>get(jarg2).getARGB();
  }

  @Implementation
  protected static float CustomTrafficLineStyleBuilder_getClickWidth(long jarg1, CustomTrafficLineStyleBuilder jarg1_) {
    return data(jarg1).clickWidth;
  }

  @Implementation
  protected static void CustomTrafficLineStyleBuilder_setClickWidth(long jarg1, CustomTrafficLineStyleBuilder jarg1_, float jarg2) {
    data(jarg1).clickWidth = jarg2;
  }

  @Implementation
  protected static float CustomTrafficLineStyleBuilder_getGradientWidth(long jarg1, CustomTrafficLineStyleBuilder jarg1_) {
    return data(jarg1).gradientWidth;
  }

  @Implementation
  protected static void CustomTrafficLineStyleBuilder_setGradientWidth(long jarg1, CustomTrafficLineStyleBuilder jarg1_, float jarg2) {
    data(jarg1).gradientWidth = jarg2;
  }

  @Implementation
  protected static long CustomTrafficLineStyleBuilder_getHeavyTrafficColor(long jarg1, CustomTrafficLineStyleBuilder jarg1_) {
    return NativeHeap.hold(new Color(data(jarg1).heavyTrafficColor));
  }

  @Implementation
  protected static void CustomTrafficLineStyleBuilder_setHeavyTrafficColor(long jarg1, CustomTrafficLineStyleBuilder jarg1_, long jarg2, Color jarg2_) {
    data(jarg1).heavyTrafficColor = NativeHeap.<Color>get(jarg2).getARGB();
  }

  @Implementation
  protected static long CustomTrafficLineStyleBuilder_getLightTrafficColor(long jarg1, CustomTrafficLineStyleBuilder jarg1_) {
    return NativeHeap.hold(new Color(data(jarg1).lightTrafficColor));
  }

  @Implementation
  protected static void CustomTrafficLineStyleBuilder_setLightTrafficColor(long jarg1, CustomTrafficLineStyleBuilder jarg1_, long jarg2, Color jarg2_) {
    data(jarg1).lightTrafficColor = NativeHeap.<Color>get(jarg2).getARGB();
  }

  @Implementation
  protected static int CustomTrafficLineStyleBuilder_getLineEndType(long jarg1, CustomTrafficLineStyleBuilder jarg1_) {
    return data(jarg1).lineEndType;
  }

  @Implementation
  protected static void CustomTrafficLineStyleBuilder_setLineEndType(long jarg1, CustomTrafficLineStyleBuilder jarg1_, int jarg2) {
    data(jarg1).lineEndType = jarg2;
  }

  @Implementation
  protected static int CustomTrafficLineStyleBuilder_getLineJoinType(long jarg1, CustomTrafficLineStyleBuilder jarg1_) {
    return data(jarg1).lineJoinType;
  }

  @Implementation
  protected static void CustomTrafficLineStyleBuilder_setLineJoinType(long jarg1, CustomTrafficLineStyleBuilder jarg1_, int jarg2) {
    data(jarg1).lineJoinType = jarg2;
  }

  @Implementation
  protected static float CustomTrafficLineStyleBuilder_getStretchFactor(long jarg1, CustomTrafficLineStyleBuilder jarg1_) {
    return data(jarg1).stretchFactor;
  }

  @Implementation
  protected static void CustomTrafficLineStyleBuilder_setStretchFactor(long jarg1, CustomTrafficLineStyleBuilder jarg1_, float jarg2) {
    data(jarg1).stretchFactor = jarg2;
  }

  @Implementation
  protected static float CustomTrafficLineStyleBuilder_getWidth(long jarg1, CustomTrafficLineStyleBuilder jarg1_) {
    return data(jarg1).width;
  }

  @Implementation
  protected static void CustomTrafficLineStyleBuilder_setWidth(long jarg1, CustomTrafficLineStyleBuilder jarg1_, float jarg2) {
    data(jarg1).width = jarg2;
  }

  @Implementation
  protected static boolean CustomTrafficLineStyleBuilder_isNight(long jarg1, CustomTrafficLineStyleBuilder jarg1_) {
    return data(jarg1).night;
  }

  @Implementation
  protected static void CustomTrafficLineStyleBuilder_setNight(long jarg1, CustomTrafficLineStyleBuilder jarg1_, boolean jarg2) {
    data(jarg1).night = jarg2;
  }

  @Implementation
  protected static String CustomTrafficLineStyleBuilder_swigGetClassName(long jarg1, CustomTrafficLineStyleBuilder jarg1_) {
    return "CustomTrafficLineStyleBuilder";
  }

  @Implementation
  protected static Object CustomTrafficLineStyleBuilder_swigGetDirectorObject(long jarg1, CustomTrafficLineStyleBuilder jarg1_) {
    return null;
  }

  @Implementation
  protected static long CustomTrafficLineStyleBuilder_swigGetRawPtr(long jarg1, CustomTrafficLineStyleBuilder jarg1_) {
    return System.identityHashCode(data(jarg1));
  }
}
