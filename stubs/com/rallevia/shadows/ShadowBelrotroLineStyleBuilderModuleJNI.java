// Stand-in for the map SDK's native renderer: the native calls of BelrotroLineStyleBuilder.
package com.rallevia.shadows;

import com.rallevia.graphics.Bitmap;
import com.rallevia.styles.BelrotroLineStyleBuilder;
import com.rallevia.styles.BelrotroLineStyleBuilderModuleJNI;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Backs BelrotroLineStyleBuilderModuleJNI under Robolectric: each BelrotroLineStyleBuilder's settings are a BelrotroLineStyleData under
 * its pointer.
 */
@Implements(BelrotroLineStyleBuilderModuleJNI.class)
public class ShadowBelrotroLineStyleBuilderModuleJNI {
  private static BelrotroLineStyleData data(long ptr) {
    return NativeHeap.get(ptr);
  }

  @Implementation
  protected static long new_BelrotroLineStyleBuilder() {
    return NativeHeap.hold(new BelrotroLineStyleData());
  }

  @Implementation
  protected static long BelrotroLineStyleBuilder_buildStyle(long jarg1, BelrotroLineStyleBuilder jarg1_) {
    return NativeHeap.hold(data(jarg1).copy());
  }

  @Implementation
  protected static void delete_BelrotroLineStyleBuilder(long jarg1) {
    NativeHeap.free(jarg1);
  }

  @Implementation
  protected static long BelrotroLineStyleBuilder_getAfterBitmap(long jarg1, BelrotroLineStyleBuilder jarg1_) {
    return NativeHeap.hold(data(jarg1).afterBitmap);
  }

  @Implementation
  protected static void BelrotroLineStyleBuilder_setAfterBitmap(long jarg1, BelrotroLineStyleBuilder jarg1_, long jarg2, Bitmap jarg2_) {
    data(jarg1).afterBitmap = NativeHeap.get(jarg2);
  }

  @Implementation
  protected static long BelrotroLineStyleBuilder_getBeforeBitmap(long jarg1, BelrotroLineStyleBuilder jarg1_) {
    return NativeHeap.hold(data(jarg1).beforeBitmap);
  }

  @Implementation
  protected static void BelrotroLineStyleBuilder_setBeforeBitmap(long jarg1, BelrotroLineStyleBuilder jarg1_, long jarg2, Bitmap jarg2_) {
    data(jarg1).beforeBitmap = NativeHeap.get(jarg2);
  }

  @Implementation
  protected static long BelrotroLineStyleBuilder_getBeforeCasualTrafficBitmap(long jarg1, BelrotroLineStyleBuilder jarg1_) {
    return NativeHeap.hold(data(jarg1).beforeCasualTrafficBitmap);
  }

  @Implementation
  protected static void BelrotroLineStyleBuilder_setBeforeCasualTrafficBitmap(long jarg1, BelrotroLineStyleBuilder jarg1_, long jarg2, Bitmap jarg2_) {
    data(jarg1).beforeCasualTrafficBitmap = NativeHeap.get(jarg2);
  }

  @Implementation
  protected static long BelrotroLineStyleBuilder_getBeforeHeavyTrafficBitmap(long jarg1, BelrotroLineStyleBuilder jarg1_) {
    return NativeHeap.hold(data(jarg1).beforeHeavyTrafficBitmap);
  }

  @Implementation
  protected static void BelrotroLineStyleBuilder_setBeforeHeavyTrafficBitmap(long jarg1, BelrotroLineStyleBuilder jarg1_, long jarg2, Bitmap jarg2_) {
    data(jarg1).beforeHeavyTrafficBitmap = NativeHeap.get(jarg2);
  }

  @Implementation
  protected static long BelrotroLineStyleBuilder_getBeforeLightTrafficBitmap(long jarg1, BelrotroLineStyleBuilder jarg1_) {
    return NativeHeap.hold(data(jarg1).beforeLightTrafficBitmap);
  }

  @Implementation
  protected static void BelrotroLineStyleBuilder_setBeforeLightTrafficBitmap(long jarg1, BelrotroLineStyleBuilder jarg1_, long jarg2, Bitmap jarg2_) {
    data(jarg1).beforeLightTrafficBitmap = NativeHeap.get(jarg2);
  }

  @Implementation
  protected static long BelrotroLineStyleBuilder_getCasualTrafficBitmap(long jarg1, BelrotroLineStyleBuilder jarg1_) {
    return NativeHeap.hold(data(jarg1).casualTrafficBitmap);
  }

  @Implementation
  protected static void BelrotroLineStyleBuilder_setCasualTrafficBitmap(long jarg1, BelrotroLineStyleBuilder jarg1_, long jarg2, Bitmap jarg2_) {
    data(jarg1).casualTrafficBitmap = NativeHeap.get(jarg2);
  }

  @Implementation
  protected static float BelrotroLineStyleBuilder_getClickWidth(long jarg1, BelrotroLineStyleBuilder jarg1_) {
    return data(jarg1).clickWidth;
  }

  @Implementation
  protected static void BelrotroLineStyleBuilder_setClickWidth(long jarg1, BelrotroLineStyleBuilder jarg1_, float jarg2) {
    data(jarg1).clickWidth = jarg2;
  }

  @Implementation
  protected static float BelrotroLineStyleBuilder_getGradientWidth(long jarg1, BelrotroLineStyleBuilder jarg1_) {
    return data(jarg1).gradientWidth;
  }

  @Implementation
  protected static void BelrotroLineStyleBuilder_setGradientWidth(long jarg1, BelrotroLineStyleBuilder jarg1_, float jarg2) {
    data(jarg1).gradientWidth = jarg2;
  }

  @Implementation
  protected static long BelrotroLineStyleBuilder_getHeavyTrafficBitmap(long jarg1, BelrotroLineStyleBuilder jarg1_) {
    return NativeHeap.hold(data(jarg1).heavyTrafficBitmap);
  }

  @Implementation
  protected static void BelrotroLineStyleBuilder_setHeavyTrafficBitmap(long jarg1, BelrotroLineStyleBuilder jarg1_, long jarg2, Bitmap jarg2_) {
    data(jarg1).heavyTrafficBitmap = NativeHeap.get(jarg2);
  }

  @Implementation
  protected static long BelrotroLineStyleBuilder_getLightTrafficBitmap(long jarg1, BelrotroLineStyleBuilder jarg1_) {
    return NativeHeap.hold(data(jarg1).lightTrafficBitmap);
  }

  @Implementation
  protected static void BelrotroLineStyleBuilder_setLightTrafficBitmap(long jarg1, BelrotroLineStyleBuilder jarg1_, long jarg2, Bitmap jarg2_) {
    data(jarg1).lightTrafficBitmap = NativeHeap.get(jarg2);
  }

  @Implementation
  protected static int BelrotroLineStyleBuilder_getLineEndType(long jarg1, BelrotroLineStyleBuilder jarg1_) {
    return data(jarg1).lineEndType;
  }

  @Implementation
  protected static void BelrotroLineStyleBuilder_setLineEndType(long jarg1, BelrotroLineStyleBuilder jarg1_, int jarg2) {
    data(jarg1).lineEndType = jarg2;
  }

  @Implementation
  protected static int BelrotroLineStyleBuilder_getLineJoinType(long jarg1, BelrotroLineStyleBuilder jarg1_) {
    return data(jarg1).lineJoinType;
  }

  @Implementation
  protected static void BelrotroLineStyleBuilder_setLineJoinType(long jarg1, BelrotroLineStyleBuilder jarg1_, int jarg2) {
    data(jarg1).lineJoinType = jarg2;
  }

  @Implementation
  protected static float BelrotroLineStyleBuilder_getStretchFactor(long jarg1, BelrotroLineStyleBuilder jarg1_) {
    return data(jarg1).stretchFactor;
  }

  @Implementation
  protected static void BelrotroLineStyleBuilder_setStretchFactor(long jarg1, BelrotroLineStyleBuilder jarg1_, float jarg2) {
    data(jarg1).stretchFactor = jarg2;
  }

  @Implementation
  protected static float BelrotroLineStyleBuilder_getWidth(long jarg1, BelrotroLineStyleBuilder jarg1_) {
    return data(jarg1).width;
  }

  @Implementation
  protected static void BelrotroLineStyleBuilder_setWidth(long jarg1, BelrotroLineStyleBuilder jarg1_, float jarg2) {
    data(jarg1).width = jarg2;
  }

  @Implementation
  protected static String BelrotroLineStyleBuilder_swigGetClassName(long jarg1, BelrotroLineStyleBuilder jarg1_) {
    return "BelrotroLineStyleBuilder";
  }

  @Implementation
  protected static Object BelrotroLineStyleBuilder_swigGetDirectorObject(long jarg1, BelrotroLineStyleBuilder jarg1_) {
    return null;
  }

  @Implementation
  protected static long BelrotroLineStyleBuilder_swigGetRawPtr(long jarg1, BelrotroLineStyleBuilder jarg1_) {
    return System.identityHashCode(data(jarg1));
  }
}
