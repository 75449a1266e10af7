/*
 * Wraps a native billboard style behind a long handle and exposes its read-only properties. Each
 * getter forwards to BillboardStyleModuleJNI with that handle and the wrapper itself. The handle
 * is stored both here and in the Style base, and the inherited ownership flag decides whether
 * delete() releases the native object. swigCreatePolymorphicInstance turns a bare handle into a
 * Java wrapper, reusing a Java object already bound to it when native code reports one.
 */
package org.zenvevex.styles;

import com.rallevia.utils.Log;

public class BillboardStyle extends Style {
  /**
   * delete() sets this to 0, and the getters do not check it, so calls made after delete() pass
   * handle 0 to native code.
   */
  public long swigCPtr;

  public BillboardStyle(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
    swigCPtr = cPtr;
  }

  /**
   * null maps to handle 0, the value used for an absent style.
   */
  public static long getCPtr(BillboardStyle obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  static public BillboardStyle swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn) {
    if (cPtr == 0) {
      return null;
    }
    else {
      // The wrapper argument is null because only a bare handle exists at this point. If native
      // code reports a bound Java object, that object is returned as is and cMemoryOwn is not
      // applied to it.
      BillboardStyle director = (BillboardStyle)BillboardStyleModuleJNI.BillboardStyle_swigGetDirectorObject(cPtr, null);
      if (director != null) {
        return director;
      }
    }
    String name = BillboardStyleModuleJNI.BillboardStyle_swigGetClassName(cPtr, null);
    BillboardStyle retObject = null;
    try {
      // The native class name is resolved inside org.zenvevex.styles and needs a (long, boolean)
      // constructor. On any failure the error is logged and null is returned, even for a nonzero
      // pointer.
      retObject = (BillboardStyle)Class.forName("org.zenvevex.styles."+name).getDeclaredConstructor(new Class[] {Long.TYPE, Boolean.TYPE}).newInstance(new Object[] {cPtr, cMemoryOwn});
    }
    catch (Exception ex) {
      Log.error("Zenvevex Mobile SDK: Could not instantiate class: " + name + " error: "+ ex.getMessage());
    }
    return retObject;
  }

  /**
   * Synchronized so that two callers, such as an explicit call and the finalizer, cannot both see
   * swigCMemOwn as true and release the handle twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        BillboardStyleModuleJNI.delete_BillboardStyle(swigCPtr);
      }
      swigCPtr = 0;
    }

    // Runs even when swigCPtr was already 0, so every call reaches the base cleanup. By then
    // swigCMemOwn is false if this method released the handle.
    super.delete();
  }

  public void finalize() {
    // An earlier explicit delete() has left swigCPtr at 0, so this call skips the native release.
    delete();
  }

  public org.zenvevex.styles.AnimationStyle getAnimationStyle() {
    long cPtr = BillboardStyleModuleJNI.BillboardStyle_getAnimationStyle(swigCPtr, this);
    // A 0 handle yields null. Otherwise the animation style is wrapped with cMemoryOwn set to
    // true, so the new wrapper is treated as owning that handle.
    return (cPtr == 0) ? null : AnimationStyle.swigCreatePolymorphicInstance(cPtr, true);
  }

  public float getAttachAnchorPointX() {
    return BillboardStyleModuleJNI.BillboardStyle_getAttachAnchorPointX(swigCPtr, this);
  }

  public float getAttachAnchorPointY() {
    return BillboardStyleModuleJNI.BillboardStyle_getAttachAnchorPointY(swigCPtr, this);
  }

  public float getHorizontalOffset() {
    return BillboardStyleModuleJNI.BillboardStyle_getHorizontalOffset(swigCPtr, this);
  }

  public int getPlacementPriority() {
    return BillboardStyleModuleJNI.BillboardStyle_getPlacementPriority(swigCPtr, this);
  }

  public float getVerticalOffset() {
    return BillboardStyleModuleJNI.BillboardStyle_getVerticalOffset(swigCPtr, this);
  }

  public boolean isCausesOverlap() {
    return BillboardStyleModuleJNI.BillboardStyle_isCausesOverlap(swigCPtr, this);
  }

  public boolean isHideIfOverlapped() {
    return BillboardStyleModuleJNI.BillboardStyle_isHideIfOverlapped(swigCPtr, this);
  }

  public boolean isScaleWithDPI() {
    return BillboardStyleModuleJNI.BillboardStyle_isScaleWithDPI(swigCPtr, this);
  }

  public String swigGetClassName() {
    return BillboardStyleModuleJNI.BillboardStyle_swigGetClassName(swigCPtr, this);
  }

  public Object swigGetDirectorObject() {
    return BillboardStyleModuleJNI.BillboardStyle_swigGetDirectorObject(swigCPtr, this);
  }

  public long swigGetRawPtr() {
    return BillboardStyleModuleJNI.BillboardStyle_swigGetRawPtr(swigCPtr, this);
  }

}
