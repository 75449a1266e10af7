/*
 * Wraps a native billboard style builder whose state lives in native memory and is changed in
 * place by the setters. Every getter and setter forwards to BillboardStyleBuilderModuleJNI with
 * the stored handle and the wrapper itself. The handle is kept both here and in the StyleBuilder
 * base, and the inherited ownership flag decides whether delete() releases the native builder,
 * with finalize() calling delete() as a fallback. swigCreatePolymorphicInstance picks a Java
 * wrapper for a bare handle. It returns a Java object already bound to the handle when native code
 * has one, and otherwise instantiates the class that native code names.
 */
package org.zenvevex.styles;

import com.rallevia.utils.Log;

public class BillboardStyleBuilder extends StyleBuilder {
  /**
   * delete() zeroes this, and no method checks it, so any use after delete() passes handle 0 to
   * every native call.
   */
  public long swigCPtr;

  public BillboardStyleBuilder(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
    swigCPtr = cPtr;
  }

  /**
   * null becomes 0, so an absent builder can be passed as a zero handle.
   */
  public static long getCPtr(BillboardStyleBuilder obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  static public BillboardStyleBuilder swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn) {
    if (cPtr == 0) {
      return null;
    }
    else {
      // The wrapper argument is null because the lookup starts from a bare handle. A bound object
      // found here is returned unchanged, and cMemoryOwn is ignored for it.
      BillboardStyleBuilder director = (BillboardStyleBuilder)BillboardStyleBuilderModuleJNI.BillboardStyleBuilder_swigGetDirectorObject(cPtr, null);
      if (director != null) {
        return director;
      }
    }
    // Reached only for a nonzero handle with no bound Java object. Because a failed lookup is
    // logged and yields null, callers must handle null even for a valid handle.
    String name = BillboardStyleBuilderModuleJNI.BillboardStyleBuilder_swigGetClassName(cPtr, null);
    BillboardStyleBuilder retObject = null;
    try {
      // Requires a public-or-declared (long, boolean) constructor on a class in org.zenvevex.styles.
      retObject = (BillboardStyleBuilder)Class.forName("org.zenvevex.styles."+name).getDeclaredConstructor(new Class[] {Long.TYPE, Boolean.TYPE}).newInstance(new Object[] {cPtr, cMemoryOwn});
    }
    catch (Exception ex) {
      Log.error("Zenvevex Mobile SDK: Could not instantiate class: " + name + " error: "+ ex.getMessage());
    }
    return retObject;
  }

  /**
   * Under the lock, swigCMemOwn is cleared before the native release, so a second delete() or the
   * later finalizer skips that release.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        BillboardStyleBuilderModuleJNI.delete_BillboardStyleBuilder(swigCPtr);
      }
      swigCPtr = 0;
    }

    // Runs on every call, including repeat calls where swigCPtr is already 0.
    super.delete();
  }

  public void finalize() {
    delete();
  }

  public org.zenvevex.styles.AnimationStyle getAnimationStyle() {
    long cPtr = BillboardStyleBuilderModuleJNI.BillboardStyleBuilder_getAnimationStyle(swigCPtr, this);
    // A 0 handle yields null. Otherwise the wrapper is created with cMemoryOwn set to true, so it
    // is treated as owning the returned handle.
    return (cPtr == 0) ? null : AnimationStyle.swigCreatePolymorphicInstance(cPtr, true);
  }

  public float getAttachAnchorPointX() {
    return BillboardStyleBuilderModuleJNI.BillboardStyleBuilder_getAttachAnchorPointX(swigCPtr, this);
  }

  public float getAttachAnchorPointY() {
    return BillboardStyleBuilderModuleJNI.BillboardStyleBuilder_getAttachAnchorPointY(swigCPtr, this);
  }

  public float getHorizontalOffset() {
    return BillboardStyleBuilderModuleJNI.BillboardStyleBuilder_getHorizontalOffset(swigCPtr, this);
  }

  public int getPlacementPriority() {
    return BillboardStyleBuilderModuleJNI.BillboardStyleBuilder_getPlacementPriority(swigCPtr, this);
  }

  public float getVerticalOffset() {
    return BillboardStyleBuilderModuleJNI.BillboardStyleBuilder_getVerticalOffset(swigCPtr, this);
  }

  public boolean isCausesOverlap() {
    return BillboardStyleBuilderModuleJNI.BillboardStyleBuilder_isCausesOverlap(swigCPtr, this);
  }

  public boolean isHideIfOverlapped() {
    return BillboardStyleBuilderModuleJNI.BillboardStyleBuilder_isHideIfOverlapped(swigCPtr, this);
  }

  public boolean isScaleWithDPI() {
    return BillboardStyleBuilderModuleJNI.BillboardStyleBuilder_isScaleWithDPI(swigCPtr, this);
  }

  public void setAnimationStyle(AnimationStyle animStyle) {
    // A null style becomes handle 0 through AnimationStyle.getCPtr. The style's wrapper is passed
    // too, so it stays reachable during the native call.
    BillboardStyleBuilderModuleJNI.BillboardStyleBuilder_setAnimationStyle(swigCPtr, this, AnimationStyle.getCPtr(animStyle), animStyle);
  }

  public void setAttachAnchorPoint(float x, float y) {
    // Sets both axes in a single native call, where the single-axis setters below each need one
    // call per axis.
    BillboardStyleBuilderModuleJNI.BillboardStyleBuilder_setAttachAnchorPoint(swigCPtr, this, x, y);
  }

  public void setAttachAnchorPointX(float x) {
    BillboardStyleBuilderModuleJNI.BillboardStyleBuilder_setAttachAnchorPointX(swigCPtr, this, x);
  }

  public void setAttachAnchorPointY(float y) {
    BillboardStyleBuilderModuleJNI.BillboardStyleBuilder_setAttachAnchorPointY(swigCPtr, this, y);
  }

  public void setCausesOverlap(boolean causesOverlap) {
    BillboardStyleBuilderModuleJNI.BillboardStyleBuilder_setCausesOverlap(swigCPtr, this, causesOverlap);
  }

  public void setHideIfOverlapped(boolean hideIfOverlapped) {
    BillboardStyleBuilderModuleJNI.BillboardStyleBuilder_setHideIfOverlapped(swigCPtr, this, hideIfOverlapped);
  }

  public void setHorizontalOffset(float horizontalOffset) {
    // Floats are forwarded unchecked, so NaN and infinities reach native code as given.
    BillboardStyleBuilderModuleJNI.BillboardStyleBuilder_setHorizontalOffset(swigCPtr, this, horizontalOffset);
  }

  public void setPlacementPriority(int placementPriority) {
    // Any int is forwarded, negatives included, with no range check here.
    BillboardStyleBuilderModuleJNI.BillboardStyleBuilder_setPlacementPriority(swigCPtr, this, placementPriority);
  }

  public void setScaleWithDPI(boolean scaleWithDPI) {
    BillboardStyleBuilderModuleJNI.BillboardStyleBuilder_setScaleWithDPI(swigCPtr, this, scaleWithDPI);
  }

  public void setVerticalOffset(float verticalOffset) {
    BillboardStyleBuilderModuleJNI.BillboardStyleBuilder_setVerticalOffset(swigCPtr, this, verticalOffset);
  }

  public String swigGetClassName() {
    return BillboardStyleBuilderModuleJNI.BillboardStyleBuilder_swigGetClassName(swigCPtr, this);
  }

  public Object swigGetDirectorObject() {
    return BillboardStyleBuilderModuleJNI.BillboardStyleBuilder_swigGetDirectorObject(swigCPtr, this);
  }

  public long swigGetRawPtr() {
    // Returns an address fetched from native code, which is a separate call from reading swigCPtr.
    return BillboardStyleBuilderModuleJNI.BillboardStyleBuilder_swigGetRawPtr(swigCPtr, this);
  }

}
