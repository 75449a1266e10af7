/*
 * Declares the static native entry points that AdPinConfig forwards to. Accessor functions take
 * the native pointer first and the Java wrapper second, followed by any new value. AppMode values
 * cross as ints produced by swigValue and are read back through swigToEnum. new_AdPinConfig
 * returns the pointer a wrapper stores, and delete_AdPinConfig frees it given only that pointer.
 * Calling any of them before the implementing native library is loaded throws
 * UnsatisfiedLinkError.
 */
package com.rallevia.layers;

public class AdPinConfigModuleJNI {
  /**
   * jarg1 is the wrapper's swigCPtr and jarg1_ is the wrapper itself; the result is the enum's int
   * value, which AppMode.swigToEnum decodes.
   */
  public final static native int AdPinConfig_getAppMode(long jarg1, AdPinConfig jarg1_);
  public final static native String AdPinConfig_getFilterTag(long jarg1, AdPinConfig jarg1_);
  public final static native int AdPinConfig_getMaxAge(long jarg1, AdPinConfig jarg1_);
  public final static native float AdPinConfig_getMaxDist(long jarg1, AdPinConfig jarg1_);
  public final static native float AdPinConfig_getMaxZoom(long jarg1, AdPinConfig jarg1_);
  public final static native float AdPinConfig_getMinDist(long jarg1, AdPinConfig jarg1_);
  public final static native float AdPinConfig_getMinZoom(long jarg1, AdPinConfig jarg1_);
  public final static native int AdPinConfig_getMode(long jarg1, AdPinConfig jarg1_);
  public final static native float AdPinConfig_getPaddingLowerPercentX(long jarg1, AdPinConfig jarg1_);
  public final static native float AdPinConfig_getPaddingLowerPercentY(long jarg1, AdPinConfig jarg1_);
  public final static native float AdPinConfig_getPaddingUpperPercentX(long jarg1, AdPinConfig jarg1_);
  public final static native float AdPinConfig_getPaddingUpperPercentY(long jarg1, AdPinConfig jarg1_);
  public final static native int AdPinConfig_getProcessTime(long jarg1, AdPinConfig jarg1_);
  /**
   * jarg2 is AppMode.swigValue() of the chosen mode.
   */
  public final static native void AdPinConfig_setAppMode(long jarg1, AdPinConfig jarg1_, int jarg2);
  /**
   * Strings pass as Java String objects in both directions, as in the getter above.
   */
  public final static native void AdPinConfig_setFilterTag(long jarg1, AdPinConfig jarg1_, String jarg2);
  public final static native void AdPinConfig_setMaxAge(long jarg1, AdPinConfig jarg1_, int jarg2);
  public final static native void AdPinConfig_setMaxDist(long jarg1, AdPinConfig jarg1_, float jarg2);
  public final static native void AdPinConfig_setMaxZoom(long jarg1, AdPinConfig jarg1_, float jarg2);
  public final static native void AdPinConfig_setMinDist(long jarg1, AdPinConfig jarg1_, float jarg2);
  public final static native void AdPinConfig_setMinZoom(long jarg1, AdPinConfig jarg1_, float jarg2);
  public final static native void AdPinConfig_setMode(long jarg1, AdPinConfig jarg1_, int jarg2);
  public final static native void AdPinConfig_setPaddingLowerPercentX(long jarg1, AdPinConfig jarg1_, float jarg2);
  public final static native void AdPinConfig_setPaddingLowerPercentY(long jarg1, AdPinConfig jarg1_, float jarg2);
  public final static native void AdPinConfig_setPaddingUpperPercentX(long jarg1, AdPinConfig jarg1_, float jarg2);
  public final static native void AdPinConfig_setPaddingUpperPercentY(long jarg1, AdPinConfig jarg1_, float jarg2);
  public final static native void AdPinConfig_setProcessTime(long jarg1, AdPinConfig jarg1_, int jarg2);
  public final static native long AdPinConfig_swigGetRawPtr(long jarg1, AdPinConfig jarg1_);
  /**
   * Takes the pointer alone; AdPinConfig.delete calls it at most once per owned pointer.
   */
  public final static native void delete_AdPinConfig(long jarg1);
  public final static native int stringToAppMode(long jarg1);
  /**
   * Takes twelve arguments in constructor order: mode int, min and max zoom, min and max distance,
   * max age, four padding percentages, process time and filter tag. Returns the new native
   * address.
   */
  public final static native long new_AdPinConfig(int jarg1, float jarg2, float jarg3, float jarg4, float jarg5, int jarg6, float jarg7, float jarg8, float jarg9, float jarg10, int jarg11, String jarg12);
}
