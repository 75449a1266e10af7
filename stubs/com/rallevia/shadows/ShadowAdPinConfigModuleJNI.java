// Stand-in for the map SDK's native renderer: the native calls of AdPinConfig.
package com.rallevia.shadows;

import com.rallevia.layers.AdPinConfig;
import com.rallevia.layers.AdPinConfigModuleJNI;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Backs AdPinConfigModuleJNI under Robolectric: each AdPinConfig's settings are an
 * AdPinConfigData under its pointer. The constructor's mode sets both the app mode and the mode.
 */
@Implements(AdPinConfigModuleJNI.class)
public class ShadowAdPinConfigModuleJNI {
  private static AdPinConfigData data(long ptr) {
    return NativeHeap.get(ptr);
  }

  @Implementation
  protected static long new_AdPinConfig(int jarg1, float jarg2, float jarg3, float jarg4, float jarg5, int jarg6, float jarg7, float jarg8, float jarg9, float jarg10, int jarg11, String jarg12) {
    AdPinConfigData data = new AdPinConfigData();
    data.appMode = jarg1;
    data.mode = jarg1;
    data.minZoom = jarg2;
    data.maxZoom = jarg3;
    data.minDist = jarg4;
    data.maxDist = jarg5;
    data.maxAge = jarg6;
    data.paddingLowerPercentX = jarg7;
    data.paddingLowerPercentY = jarg8;
    data.paddingUpperPercentX = jarg9;
    data.paddingUpperPercentY = jarg10;
    data.processTime = jarg11;
    data.filterTag = jarg12;
    return NativeHeap.hold(data);
  }

  @Implementation
  protected static void delete_AdPinConfig(long jarg1) {
    NativeHeap.free(jarg1);
  }

  @Implementation
  protected static int AdPinConfig_getAppMode(long jarg1, AdPinConfig jarg1_) {
    return data(jarg1).appMode;
  }

  @Implementation
  protected static void AdPinConfig_setAppMode(long jarg1, AdPinConfig jarg1_, int jarg2) {
    data(jarg1).appMode = jarg2;
  }

  @Implementation
  protected static String AdPinConfig_getFilterTag(long jarg1, AdPinConfig jarg1_) {
    return data(jarg1).filterTag;
  }

  @Implementation
  protected static void AdPinConfig_setFilterTag(long jarg1, AdPinConfig jarg1_, String jarg2) {
    data(jarg1).filterTag = jarg2;
  }

  @Implementation
  protected static int AdPinConfig_getMaxAge(long jarg1, AdPinConfig jarg1_) {
    return data(jarg1).maxAge;
  }

  @Implementation
  protected static void AdPinConfig_setMaxAge(long jarg1, AdPinConfig jarg1_, int jarg2) {
    data(jarg1).maxAge = jarg2;
  }

  @Implementation
  protected static float AdPinConfig_getMaxDist(long jarg1, AdPinConfig jarg1_) {
    return data(jarg1).maxDist;
  }

  @Implementation
  protected static void AdPinConfig_setMaxDist(long jarg1, AdPinConfig jarg1_, float jarg2) {
    data(jarg1).maxDist = jarg2;
  }

  @Implementation
  protected static float AdPinConfig_getMaxZoom(long jarg1, AdPinConfig jarg1_) {
    return data(jarg1).maxZoom;
  }

  @Implementation
  protected static void AdPinConfig_setMaxZoom(long jarg1, AdPinConfig jarg1_, float jarg2) {
    data(jarg1).maxZoom = jarg2;
  }

  @Implementation
  protected static float AdPinConfig_getMinDist(long jarg1, AdPinConfig jarg1_) {
    return data(jarg1).minDist;
  }

  @Implementation
  protected static void AdPinConfig_setMinDist(long jarg1, AdPinConfig jarg1_, float jarg2) {
    data(jarg1).minDist = jarg2;
  }

  @Implementation
  protected static float AdPinConfig_getMinZoom(long jarg1, AdPinConfig jarg1_) {
    return data(jarg1).minZoom;
  }

  @Implementation
  protected static void AdPinConfig_setMinZoom(long jarg1, AdPinConfig jarg1_, float jarg2) {
    data(jarg1).minZoom = jarg2;
  }

  @Implementation
  protected static int AdPinConfig_getMode(long jarg1, AdPinConfig jarg1_) {
    return data(jarg1).mode;
  }

  @Implementation
  protected static void AdPinConfig_setMode(long jarg1, AdPinConfig jarg1_, int jarg2) {
    data(jarg1).mode = jarg2;
  }

  @Implementation
  protected static float AdPinConfig_getPaddingLowerPercentX(long jarg1, AdPinConfig jarg1_) {
    return data(jarg1).paddingLowerPercentX;
  }

  @Implementation
  protected static void AdPinConfig_setPaddingLowerPercentX(long jarg1, AdPinConfig jarg1_, float jarg2) {
    data(jarg1).paddingLowerPercentX = jarg2;
  }

  @Implementation
  protected static float AdPinConfig_getPaddingLowerPercentY(long jarg1, AdPinConfig jarg1_) {
    return data(jarg1).paddingLowerPercentY;
  }

  @Implementation
  protected static void AdPinConfig_setPaddingLowerPercentY(long jarg1, AdPinConfig jarg1_, float jarg2) {
    data(jarg1).paddingLowerPercentY = jarg2;
  }

  @Implementation
  protected static float AdPinConfig_getPaddingUpperPercentX(long jarg1, AdPinConfig jarg1_) {
    return data(jarg1).paddingUpperPercentX;
  }

  @Implementation
  protected static void AdPinConfig_setPaddingUpperPercentX(long jarg1, AdPinConfig jarg1_, float jarg2) {
    data(jarg1).paddingUpperPercentX = jarg2;
  }

  @Implementation
  protected static float AdPinConfig_getPaddingUpperPercentY(long jarg1, AdPinConfig jarg1_) {
    return data(jarg1).paddingUpperPercentY;
  }

  @Implementation
  protected static void AdPinConfig_setPaddingUpperPercentY(long jarg1, AdPinConfig jarg1_, float jarg2) {
    data(jarg1).paddingUpperPercentY = jarg2;
  }

  @Implementation
  protected static int AdPinConfig_getProcessTime(long jarg1, AdPinConfig jarg1_) {
    return data(jarg1).processTime;
  }

  @Implementation
  protected static void AdPinConfig_setProcessTime(long jarg1, AdPinConfig jarg1_, int jarg2) {
    data(jarg1).processTime = jarg2;
  }

  @Implementation
  protected static long AdPinConfig_swigGetRawPtr(long jarg1, AdPinConfig jarg1_) {
    return System.identityHashCode(data(jarg1));
  }
}
