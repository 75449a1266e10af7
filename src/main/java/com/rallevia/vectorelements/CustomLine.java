/*
 * Wraps a native custom line so Java code can create it from positions or from a line geometry
 * with a CustomLineStyle. It can then read or change the line's geometry, positions, style and
 * progress. Instance methods forward swigCPtr and the wrapper itself to CustomLineModuleJNI, while
 * swigCreatePolymorphicInstance rebuilds a Java wrapper from a bare native address.
 */
package com.rallevia.vectorelements;

import com.rallevia.core.MapPosVector;
import com.rallevia.geometry.LineGeometry;
import com.rallevia.styles.CustomLineStyle;
import com.rallevia.utils.Log;

/**
 * Unlike BelrotroLine, it has no traffic or width accessors.
 */
public class CustomLine extends VectorElement {
  private transient long swigCPtr;
  
  /**
   * cMemoryOwn decides whether delete frees the native object, and the public constructors pass
   * true.
   */
  public CustomLine(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(CustomLine obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Returns null for a 0 pointer. If the native object has a director object, that object is
   * returned as is, so cMemoryOwn is ignored. Otherwise the class named by native code must exist
   * in com.rallevia.vectorelements with a (long, boolean) constructor. Any failure, including a wrong
   * type, is logged and gives null.
   */
  public static CustomLine swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn) {
    if (cPtr == 0) {
      return null;
    }
    // Passes null as the wrapper because none exists yet; a non-null director is returned without
    // building a new wrapper.
    Object director = CustomLineModuleJNI.CustomLine_swigGetDirectorObject(cPtr, null);
    if (director != null) {
      return (CustomLine)director;
    }
    String swigClassName = CustomLineModuleJNI.CustomLine_swigGetClassName(cPtr, null);
    try {
      Class<?> swigTargetClass = Class.forName("com.rallevia.vectorelements." + swigClassName);
      java.lang.reflect.Constructor<?> ctor = swigTargetClass.getDeclaredConstructor(new Class<?>[] { long.class, boolean.class });
      // Autoboxing turns cPtr and cMemoryOwn into Long and Boolean for newInstance. A class that
      // is not a CustomLine fails the cast and lands in the catch.
      return (CustomLine) ctor.newInstance(new Object[] { cPtr, cMemoryOwn });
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
   * Repeat calls are harmless. Ownership is cleared before the native delete and the address is
   * zeroed after it, so a second call, for instance from finalize, frees nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CustomLineModuleJNI.delete_CustomLine(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public CustomLine(MapPosVector poses, CustomLineStyle style) {
    this(CustomLineModuleJNI.new_CustomLine__SWIG_1(MapPosVector.getCPtr(poses), poses, CustomLineStyle.getCPtr(style), style), true);
  }

  public CustomLine(LineGeometry geometry, CustomLineStyle style) {
    this(CustomLineModuleJNI.new_CustomLine__SWIG_0(LineGeometry.getCPtr(geometry), geometry, CustomLineStyle.getCPtr(style), style), true);
  }

  public LineGeometry getGeometry() {
    long cPtr = CustomLineModuleJNI.CustomLine_getGeometry(swigCPtr, this);
    // A 0 from native code becomes null; otherwise the geometry's own factory picks the concrete
    // subclass, and the new wrapper owns the address.
    return (cPtr == 0) ? null : LineGeometry.swigCreatePolymorphicInstance(cPtr, true);
  }

  public MapPosVector getPoses() {
    return new MapPosVector(CustomLineModuleJNI.CustomLine_getPoses(swigCPtr, this), true);
  }

  public CustomLineStyle getStyle() {
    long cPtr = CustomLineModuleJNI.CustomLine_getStyle(swigCPtr, this);
    return (cPtr == 0) ? null : CustomLineStyle.swigCreatePolymorphicInstance(cPtr, true);
  }

  public void setGeometry(LineGeometry geometry) {
    // A null geometry is sent as address 0.
    CustomLineModuleJNI.CustomLine_setGeometry(swigCPtr, this, LineGeometry.getCPtr(geometry), geometry);
  }

  public void setPoses(MapPosVector poses) {
    CustomLineModuleJNI.CustomLine_setPoses(swigCPtr, this, MapPosVector.getCPtr(poses), poses);
  }

  public void setStyle(CustomLineStyle style) {
    CustomLineModuleJNI.CustomLine_setStyle(swigCPtr, this, CustomLineStyle.getCPtr(style), style);
  }

  public String swigGetClassName() {
    return CustomLineModuleJNI.CustomLine_swigGetClassName(swigCPtr, this);
  }
  public Object swigGetDirectorObject() {
    return CustomLineModuleJNI.CustomLine_swigGetDirectorObject(swigCPtr, this);
  }
  public long swigGetRawPtr() {
    return CustomLineModuleJNI.CustomLine_swigGetRawPtr(swigCPtr, this);
  }
  public float getProgress() {
    return CustomLineModuleJNI.CustomLine_getProgress(swigCPtr, this);
  }
  public void setProgress(float progress) {
    CustomLineModuleJNI.CustomLine_setProgress(swigCPtr, this, progress);
  }

}
