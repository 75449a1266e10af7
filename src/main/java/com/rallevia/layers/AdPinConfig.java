/*
 * Holds a native configuration object through a raw pointer and exposes its zoom, distance,
 * padding, age, timing, mode and filter-tag settings as getters and setters. Each of these
 * forwards to AdPinConfigModuleJNI along with that pointer. The pointer and the ownership flag set
 * at construction decide whether delete frees the native object; finalize also runs delete. After
 * delete the pointer is zero.
 */
package com.rallevia.layers;

public class AdPinConfig {
  /**
   * Wraps an existing native object.
   * @param cPtr C/C++ pointer to a mirrored structure/class/object
   * @param ownMemory flag that indicates whether to own the memory, and delete it during the cleanup of the object
   */
public AdPinConfig(long cPtr, boolean ownMemory) {
    // When ownMemory is false the wrapper only borrows the native object, and delete clears the
    // pointer without freeing it.
    this.swigCMemOwn = ownMemory;
    this.swigCPtr = cPtr;
  }

/**
   * Get the C/C++ pointer to the mirrored object.
   * @param config A mirrored object, obtained as a result of JNI call.
   * @return C/C++ pointer to the mirrored object
   */
public static long getCPtr(AdPinConfig config) {
    // A null wrapper maps to pointer 0 instead of throwing.
    return (config == null) ? 0 : config.swigCPtr;
  }

/**
   * Clean up any dynamically allocated memory and resources associated with the object.
   */
public synchronized  void delete() {
    // After the first call the pointer is zero, so later calls, including the one from finalize,
    // skip the block; synchronized stops two threads from both passing the check.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // The flag is cleared before the native delete, so this wrapper never frees the object
        // twice.
        swigCMemOwn = false;
        AdPinConfigModuleJNI.delete_AdPinConfig(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

/**
   * Finalizes this object.
   */
@Override
public void finalize() { delete(); }

  public AppMode getAppMode() {
    // The native int is mapped back to a constant; with the default numbering, 0 becomes MAP, 1
    // NAVIGATION and 2 MAP_AND_NAVIGATION.
    return com.rallevia.layers.AppMode.swigToEnum(AdPinConfigModuleJNI.AdPinConfig_getAppMode(swigCPtr, this));
  }

  public String getFilterTag() {
    return AdPinConfigModuleJNI.AdPinConfig_getFilterTag(swigCPtr, this);
  }

  public int getMaxAge() {
    return AdPinConfigModuleJNI.AdPinConfig_getMaxAge(swigCPtr, this);
  }

  public float getMaxDist() {
    return AdPinConfigModuleJNI.AdPinConfig_getMaxDist(swigCPtr, this);
  }

  public float getMaxZoom() {
    return AdPinConfigModuleJNI.AdPinConfig_getMaxZoom(swigCPtr, this);
  }

  public float getMinDist() {
    return AdPinConfigModuleJNI.AdPinConfig_getMinDist(swigCPtr, this);
  }

  public float getMinZoom() {
    return AdPinConfigModuleJNI.AdPinConfig_getMinZoom(swigCPtr, this);
  }

  public AppMode getMode() {
    return com.rallevia.layers.AppMode.swigToEnum(AdPinConfigModuleJNI.AdPinConfig_getMode(swigCPtr, this));
  }

  public float getPaddingLowerPercentX() {
    return AdPinConfigModuleJNI.AdPinConfig_getPaddingLowerPercentX(swigCPtr, this);
  }

  public float getPaddingLowerPercentY() {
    return AdPinConfigModuleJNI.AdPinConfig_getPaddingLowerPercentY(swigCPtr, this);
  }

  public float getPaddingUpperPercentX() {
    return AdPinConfigModuleJNI.AdPinConfig_getPaddingUpperPercentX(swigCPtr, this);
  }

  public float getPaddingUpperPercentY() {
    return AdPinConfigModuleJNI.AdPinConfig_getPaddingUpperPercentY(swigCPtr, this);
  }

  public int getProcessTime() {
    return AdPinConfigModuleJNI.AdPinConfig_getProcessTime(swigCPtr, this);
  }

  public void setAppMode(AppMode mode) {
    // A null mode throws NullPointerException at swigValue() before any native call.
    AdPinConfigModuleJNI.AdPinConfig_setAppMode(swigCPtr, this, mode.swigValue());
  }

  public void setFilterTag(String filterTag) {
    AdPinConfigModuleJNI.AdPinConfig_setFilterTag(swigCPtr, this, filterTag);
  }

  public void setMaxAge(int maxAge) {
    AdPinConfigModuleJNI.AdPinConfig_setMaxAge(swigCPtr, this, maxAge);
  }

  public void setMaxDist(float maxDist) {
    AdPinConfigModuleJNI.AdPinConfig_setMaxDist(swigCPtr, this, maxDist);
  }

  public void setMaxZoom(float maxZoom) {
    AdPinConfigModuleJNI.AdPinConfig_setMaxZoom(swigCPtr, this, maxZoom);
  }

  public void setMinDist(float minDist) {
    AdPinConfigModuleJNI.AdPinConfig_setMinDist(swigCPtr, this, minDist);
  }

  public void setMinZoom(float minZoom) {
    AdPinConfigModuleJNI.AdPinConfig_setMinZoom(swigCPtr, this, minZoom);
  }

  public void setMode(AppMode mode) {
    AdPinConfigModuleJNI.AdPinConfig_setMode(swigCPtr, this, mode.swigValue());
  }

  public void setPaddingLowerPercentX(float pad) {
    AdPinConfigModuleJNI.AdPinConfig_setPaddingLowerPercentX(swigCPtr, this, pad);
  }

  public void setPaddingLowerPercentY(float pad) {
    AdPinConfigModuleJNI.AdPinConfig_setPaddingLowerPercentY(swigCPtr, this, pad);
  }

  public void setPaddingUpperPercentX(float pad) {
    AdPinConfigModuleJNI.AdPinConfig_setPaddingUpperPercentX(swigCPtr, this, pad);
  }

  public void setPaddingUpperPercentY(float pad) {
    AdPinConfigModuleJNI.AdPinConfig_setPaddingUpperPercentY(swigCPtr, this, pad);
  }

  public void setProcessTime(int processTime) {
    AdPinConfigModuleJNI.AdPinConfig_setProcessTime(swigCPtr, this, processTime);
  }

  public long swigGetRawPtr() {
    return AdPinConfigModuleJNI.AdPinConfig_swigGetRawPtr(swigCPtr, this);
  }

/**
 * Set from the constructor's ownMemory; true only for objects this wrapper must free.
 */
protected transient boolean swigCMemOwn;
  /**
   * Raw native address passed as the first argument of each JNI call in this class; zero once
   * deleted.
   */
  private transient long swigCPtr;

  public AdPinConfig(AppMode mode, float minZoom, float maxZoom, float minDist, float maxDist, int maxAge, float paddingLowerPercentX, float paddingLowerPercentY, float paddingUpperPercentX, float paddingUpperPercentY, int processTime, String filterTag) {
    // The arguments go to new_AdPinConfig in the same positional order, so reordering either side
    // swaps values of the same type. The resulting pointer is owned, so delete frees it.
    this(AdPinConfigModuleJNI.new_AdPinConfig(mode.swigValue(), minZoom, maxZoom, minDist, maxDist, maxAge, paddingLowerPercentX, paddingLowerPercentY, paddingUpperPercentX, paddingUpperPercentY, processTime, filterTag), true);
  }

}
