/*
 * Configures a marker style through a native builder and turns it into a MarkerStyle. The
 * no-argument constructor creates a native builder and owns it. Setters and getters forward the
 * handle and this wrapper to MarkerStyleBuilderModuleJNI. buildStyle() asks native code for a
 * style and wraps it. Enums cross the boundary as int codes through swigValue() and swigToEnum.
 * delete() frees the builder once and chains to BillboardStyleBuilder, so every setter and
 * buildStyle() call must come before it.
 */
package org.zenvevex.styles;

import com.rallevia.graphics.Bitmap;
import com.rallevia.utils.Log;

public class MarkerStyleBuilder extends BillboardStyleBuilder {
  /**
   * This level's copy of the builder handle, equal to the one given to BillboardStyleBuilder. It
   * is zero after delete().
   */
  public long swigCPtr;

  public MarkerStyleBuilder(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
    swigCPtr = cPtr;
  }

  /**
   * Null maps to a zero handle, which lets an absent builder be passed to native code.
   */
  public static long getCPtr(MarkerStyleBuilder obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  public static MarkerStyleBuilder swigCreatePolymorphicInstance (long cPtr, boolean cMemoryOwn) {
    if (cPtr ==  0) 
      return null;

    // An existing Java object for this handle is reused rather than wrapped again; no wrapper
    // exists yet, hence the null argument.
    Object resultDirectorObject = MarkerStyleBuilderModuleJNI.MarkerStyleBuilder_swigGetDirectorObject(cPtr, null);
    if (resultDirectorObject != null) 
      return (MarkerStyleBuilder)resultDirectorObject;

    String resultClassName = MarkerStyleBuilderModuleJNI.MarkerStyleBuilder_swigGetClassName(cPtr, null);

    // return null or an instance of the java class
    try {
      // E.g. the native name "MarkerStyleBuilder" loads org.zenvevex.styles.MarkerStyleBuilder and
      // calls its (long, boolean) constructor. Reflection errors and failed casts are all caught,
      // logged and turned into null.
      Class<?> resultClass = Class.forName("org.zenvevex.styles." + resultClassName);
      Class<?>[] argsClass = new Class<?>[] {Long.TYPE, boolean.class};
      Object[] args = new Object[] {cPtr, cMemoryOwn};
      return (MarkerStyleBuilder) resultClass.getDeclaredConstructor(argsClass).newInstance(args);
    } catch (Exception e) {
      Log.error("Zenvevex Mobile SDK: Could not instantiate class: " + resultClassName + " error: " + e.getMessage());
    }
    return null;
  }

  public MarkerStyleBuilder() {
    // The native builder is created first and wrapped with ownership true, so this wrapper is the
    // one that frees it in delete().
    this(MarkerStyleBuilderModuleJNI.new_MarkerStyleBuilder(), true);
  }

  public MarkerStyle buildStyle() {
    // The style is wrapped polymorphically with ownership true. A native subclass therefore gets
    // its matching Java class, and the returned wrapper, not the builder, frees the style.
    long cPtr = MarkerStyleBuilderModuleJNI.MarkerStyleBuilder_buildStyle(swigCPtr, this);
    return (cPtr == 0) ? null : MarkerStyle.swigCreatePolymorphicInstance(cPtr, true);
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Clearing the flag before the native delete keeps a second call, for instance from
        // finalize(), from freeing the same builder again.
        swigCMemOwn = false;
        MarkerStyleBuilderModuleJNI.delete_MarkerStyleBuilder(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Chains upward even when the handle was already zero, so the superclass's delete logic still
    // runs.
    super.delete();
  }

  public void finalize() {
    delete();
  }

  public float getAnchorPointX() {
    return MarkerStyleBuilderModuleJNI.MarkerStyleBuilder_getAnchorPointX(swigCPtr, this);
  }

  public float getAnchorPointY() {
    return MarkerStyleBuilderModuleJNI.MarkerStyleBuilder_getAnchorPointY(swigCPtr, this);
  }

  public Bitmap getBitmap() {
    long cPtr = MarkerStyleBuilderModuleJNI.MarkerStyleBuilder_getBitmap(swigCPtr, this);
    // Zero becomes null; any other handle is wrapped in a Bitmap that owns it.
    return (cPtr == 0) ? null : new Bitmap(cPtr, true);
  }

  public float getClickSize() {
    return MarkerStyleBuilderModuleJNI.MarkerStyleBuilder_getClickSize(swigCPtr, this);
  }

  public BillboardOrientation getOrientationMode() {
    return BillboardOrientation.swigToEnum(MarkerStyleBuilderModuleJNI.MarkerStyleBuilder_getOrientationMode(swigCPtr, this));
  }

  public BillboardScaling getScalingMode() {
    return BillboardScaling.swigToEnum(MarkerStyleBuilderModuleJNI.MarkerStyleBuilder_getScalingMode(swigCPtr, this));
  }

  public float getSize() {
    return MarkerStyleBuilderModuleJNI.MarkerStyleBuilder_getSize(swigCPtr, this);
  }

  /**
   * Sets both anchor coordinates in one native call, whereas setAnchorPointX and setAnchorPointY
   * each change a single coordinate.
   */
  public void setAnchorPoint(float u, float v) {
    MarkerStyleBuilderModuleJNI.MarkerStyleBuilder_setAnchorPoint(swigCPtr, this, u, v);
  }

  public void setAnchorPointX(float u) {
    MarkerStyleBuilderModuleJNI.MarkerStyleBuilder_setAnchorPointX(swigCPtr, this, u);
  }

  public void setAnchorPointY(float v) {
    MarkerStyleBuilderModuleJNI.MarkerStyleBuilder_setAnchorPointY(swigCPtr, this, v);
  }

  public void setBitmap(Bitmap bitmap) {
    // Passes the bitmap's handle together with the Bitmap object. The object argument keeps that
    // wrapper referenced for the length of the native call.
    MarkerStyleBuilderModuleJNI.MarkerStyleBuilder_setBitmap(swigCPtr, this, Bitmap.getCPtr(bitmap), bitmap);
  }

  public void setClickSize(float size) {
    MarkerStyleBuilderModuleJNI.MarkerStyleBuilder_setClickSize(swigCPtr, this, size);
  }

  public void setOrientationMode(BillboardOrientation orientationMode) {
    // Converts the enum to its int code; a null mode throws NullPointerException before any native
    // call is made.
    MarkerStyleBuilderModuleJNI.MarkerStyleBuilder_setOrientationMode(swigCPtr, this, orientationMode.swigValue());
  }

  public void setScalingMode(BillboardScaling scalingMode) {
    // Same conversion as the orientation setter, with the same NullPointerException on null.
    MarkerStyleBuilderModuleJNI.MarkerStyleBuilder_setScalingMode(swigCPtr, this, scalingMode.swigValue());
  }

  public void setSize(float size) {
    MarkerStyleBuilderModuleJNI.MarkerStyleBuilder_setSize(swigCPtr, this, size);
  }

  public String swigGetClassName() {
    return MarkerStyleBuilderModuleJNI.MarkerStyleBuilder_swigGetClassName(swigCPtr, this);
  }

  public Object swigGetDirectorObject() {
    return MarkerStyleBuilderModuleJNI.MarkerStyleBuilder_swigGetDirectorObject(swigCPtr, this);
  }

  public long swigGetRawPtr() {
    return MarkerStyleBuilderModuleJNI.MarkerStyleBuilder_swigGetRawPtr(swigCPtr, this);
  }

}
