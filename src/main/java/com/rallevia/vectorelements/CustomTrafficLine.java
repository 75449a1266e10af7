/*
 * Wraps a native traffic line, created from positions or from a line geometry with a
 * CustomTrafficLineStyle. It exposes the line's geometry, positions, style, traffic values as an
 * IntVector, and progress. Each instance call passes swigCPtr plus this to
 * CustomTrafficLineModuleJNI. The getters that return objects wrap the native address in a new
 * Java object that owns it.
 */
package com.rallevia.vectorelements;

import com.rallevia.core.IntVector;
import com.rallevia.core.MapPosVector;
import com.rallevia.geometry.LineGeometry;
import com.rallevia.styles.CustomTrafficLineStyle;
import com.rallevia.utils.Log;

public class CustomTrafficLine extends VectorElement {
  /**
   * Native address, which is 0 after delete; transient so Java serialization skips it.
   */
  private transient long swigCPtr;
  
  public CustomTrafficLine(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
    swigCPtr = cPtr;
  }

  /**
   * Lets other wrappers pass this line to native code, with null mapping to address 0.
   */
  public static long getCPtr(CustomTrafficLine obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Returns null for 0. An existing director object comes back unchanged. Otherwise the native
   * class name must match a class in com.rallevia.vectorelements that declares a (long, boolean)
   * constructor. Reflection failures and wrong types are logged and yield null rather than
   * throwing.
   */
  public static CustomTrafficLine swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn) {
    if (cPtr == 0) {
      return null;
    }
    // The native lookups take a null wrapper because this static path runs before any Java object
    // exists for cPtr.
    Object director = CustomTrafficLineModuleJNI.CustomTrafficLine_swigGetDirectorObject(cPtr, null);
    if (director != null) {
      return (CustomTrafficLine)director;
    }
    String swigClassName = CustomTrafficLineModuleJNI.CustomTrafficLine_swigGetClassName(cPtr, null);
    try {
      Class<?> swigTargetClass = Class.forName("com.rallevia.vectorelements." + swigClassName);
      // getDeclaredConstructor also finds non-public constructors, but the (long, boolean)
      // signature must match exactly.
      java.lang.reflect.Constructor<?> ctor = swigTargetClass.getDeclaredConstructor(new Class<?>[] { long.class, boolean.class });
      return (CustomTrafficLine) ctor.newInstance(new Object[] { cPtr, cMemoryOwn });
    } catch (Exception ex) {
      Log.error("Carto Mobile SDK: Could not instantiate class: " + swigClassName + " error: " + ex.getMessage());
      return null;
    }
  }
  

  @SuppressWarnings("deprecation")
  public void finalize() { 
    delete();
  }

  /**
   * Only an owning wrapper frees native memory; a non-owner just drops its address. The ownership
   * flag is cleared before the native call, so a repeat call from finalize cannot free the object
   * twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CustomTrafficLineModuleJNI.delete_CustomTrafficLine(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public CustomTrafficLine(MapPosVector poses, CustomTrafficLineStyle style) {
    // This wrapper owns the new native line, so delete or finalize frees it.
    this(CustomTrafficLineModuleJNI.new_CustomTrafficLine__SWIG_1(MapPosVector.getCPtr(poses), poses, CustomTrafficLineStyle.getCPtr(style), style), true);
  }

  public CustomTrafficLine(LineGeometry geometry, CustomTrafficLineStyle style) {
    this(CustomTrafficLineModuleJNI.new_CustomTrafficLine__SWIG_0(LineGeometry.getCPtr(geometry), geometry, CustomTrafficLineStyle.getCPtr(style), style), true);
  }

  public LineGeometry getGeometry() {
    long cPtr = CustomTrafficLineModuleJNI.CustomTrafficLine_getGeometry(swigCPtr, this);
    return (cPtr == 0) ? null : LineGeometry.swigCreatePolymorphicInstance(cPtr, true);
  }

  public MapPosVector getPoses() {
    return new MapPosVector(CustomTrafficLineModuleJNI.CustomTrafficLine_getPoses(swigCPtr, this), true);
  }

  public CustomTrafficLineStyle getStyle() {
    long cPtr = CustomTrafficLineModuleJNI.CustomTrafficLine_getStyle(swigCPtr, this);
    return (cPtr == 0) ? null : CustomTrafficLineStyle.swigCreatePolymorphicInstance(cPtr, true);
  }

  public IntVector getTraffics() {
    // Each call yields a fresh IntVector wrapper that owns its address. To change the line's
    // traffic values, pass a vector to setTraffics.
    return new IntVector(CustomTrafficLineModuleJNI.CustomTrafficLine_getTraffics(swigCPtr, this), true);
  }

  public void setGeometry(LineGeometry geometry) {
    CustomTrafficLineModuleJNI.CustomTrafficLine_setGeometry(swigCPtr, this, LineGeometry.getCPtr(geometry), geometry);
  }

  public void setPoses(MapPosVector poses) {
    CustomTrafficLineModuleJNI.CustomTrafficLine_setPoses(swigCPtr, this, MapPosVector.getCPtr(poses), poses);
  }

  public void setStyle(CustomTrafficLineStyle style) {
    CustomTrafficLineModuleJNI.CustomTrafficLine_setStyle(swigCPtr, this, CustomTrafficLineStyle.getCPtr(style), style);
  }

  public void setTraffics(IntVector traffics) {
    // Sends the vector's native address, or 0 for a null vector.
    CustomTrafficLineModuleJNI.CustomTrafficLine_setTraffics(swigCPtr, this, IntVector.getCPtr(traffics), traffics);
  }

  public String swigGetClassName() {
    return CustomTrafficLineModuleJNI.CustomTrafficLine_swigGetClassName(swigCPtr, this);
  }
  public Object swigGetDirectorObject() {
    return CustomTrafficLineModuleJNI.CustomTrafficLine_swigGetDirectorObject(swigCPtr, this);
  }
  public long swigGetRawPtr() {
    return CustomTrafficLineModuleJNI.CustomTrafficLine_swigGetRawPtr(swigCPtr, this);
  }
  public float getProgress() {
    return CustomTrafficLineModuleJNI.CustomTrafficLine_getProgress(swigCPtr, this);
  }
  public void setProgress(float progress) {
    // Progress goes to native code without any check on the Java side.
    CustomTrafficLineModuleJNI.CustomTrafficLine_setProgress(swigCPtr, this, progress);
  }

}
