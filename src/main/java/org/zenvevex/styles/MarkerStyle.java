/*
 * Wraps a native marker style as a Java object with read-only getters. Each getter forwards the
 * stored handle and this wrapper to MarkerStyleModuleJNI and converts the result: bitmap handles
 * become Bitmap objects, and int codes become BillboardOrientation and BillboardScaling values.
 * swigCreatePolymorphicInstance picks the right wrapper for a raw handle. delete() releases the
 * native object at most once, whether from an explicit call or from finalization, and then chains
 * to BillboardStyle.
 */
package org.zenvevex.styles;

import com.rallevia.graphics.Bitmap;
import com.rallevia.utils.Log;

public class MarkerStyle extends BillboardStyle {
  /**
   * This level's copy of the native handle, the same value passed to the superclass constructor.
   * delete() sets it to zero, and after that every getter forwards a zero handle.
   */
  public long swigCPtr;

  public MarkerStyle(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
    swigCPtr = cPtr;
  }

  /**
   * Returns zero for a null wrapper, so an absent object can be handed to a native function as a
   * zero handle.
   */
  public static long getCPtr(MarkerStyle obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  public static MarkerStyle swigCreatePolymorphicInstance (long cPtr, boolean cMemoryOwn) {
    if (cPtr ==  0) 
      return null;

    // If the handle already belongs to a Java object, that object is returned instead of a second
    // wrapper. Null is passed as the wrapper because none exists yet.
    Object resultDirectorObject = MarkerStyleModuleJNI.MarkerStyle_swigGetDirectorObject(cPtr, null);
    if (resultDirectorObject != null) 
      return (MarkerStyle)resultDirectorObject;

    String resultClassName = MarkerStyleModuleJNI.MarkerStyle_swigGetClassName(cPtr, null);

    // return null or an instance of the java class
    try {
      // The native class name selects a class in this package, e.g. "MarkerStyle" loads
      // org.zenvevex.styles.MarkerStyle. Any failure, including a ClassCastException when the
      // class is not a MarkerStyle, is logged and yields null.
      Class<?> resultClass = Class.forName("org.zenvevex.styles." + resultClassName);
      Class<?>[] argsClass = new Class<?>[] {Long.TYPE, boolean.class};
      Object[] args = new Object[] {cPtr, cMemoryOwn};
      return (MarkerStyle) resultClass.getDeclaredConstructor(argsClass).newInstance(args);
    } catch (Exception e) {
      Log.error("Zenvevex Mobile SDK: Could not instantiate class: " + resultClassName + " error: " + e.getMessage());
    }
    return null;
  }

  /// Releases the native object if this instance owns it.
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // The inherited ownership flag is cleared before the native delete. A repeated delete(),
        // such as finalize() after an explicit call, therefore frees nothing a second time, and
        // synchronized stops two threads from racing through this check.
        swigCMemOwn = false;
        MarkerStyleModuleJNI.delete_MarkerStyle(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Runs even when this handle was already zero, so the superclass's delete logic always
    // executes as well.
    super.delete();
  }

  public void finalize() {
    delete();
  }

  public float getAnchorPointX() {
    return MarkerStyleModuleJNI.MarkerStyle_getAnchorPointX(swigCPtr, this);
  }

  public float getAnchorPointY() {
    return MarkerStyleModuleJNI.MarkerStyle_getAnchorPointY(swigCPtr, this);
  }

  public Bitmap getBitmap() {
    long cPtr = MarkerStyleModuleJNI.MarkerStyle_getBitmap(swigCPtr, this);
    // A zero handle means no bitmap and becomes null; any other handle is wrapped in a new Bitmap
    // with its ownership flag set to true.
    return (cPtr == 0) ? null : new Bitmap(cPtr, true);
  }

  public float getClickSize() {
    return MarkerStyleModuleJNI.MarkerStyle_getClickSize(swigCPtr, this);
  }

  public BillboardOrientation getOrientationMode() {
    return BillboardOrientation.swigToEnum(MarkerStyleModuleJNI.MarkerStyle_getOrientationMode(swigCPtr, this));
  }

  public BillboardScaling getScalingMode() {
    return BillboardScaling.swigToEnum(MarkerStyleModuleJNI.MarkerStyle_getScalingMode(swigCPtr, this));
  }

  public float getSize() {
    return MarkerStyleModuleJNI.MarkerStyle_getSize(swigCPtr, this);
  }

  public String swigGetClassName() {
    return MarkerStyleModuleJNI.MarkerStyle_swigGetClassName(swigCPtr, this);
  }

  public Object swigGetDirectorObject() {
    return MarkerStyleModuleJNI.MarkerStyle_swigGetDirectorObject(swigCPtr, this);
  }

  public long swigGetRawPtr() {
    return MarkerStyleModuleJNI.MarkerStyle_swigGetRawPtr(swigCPtr, this);
  }

}
