/*
 * Wraps a native line element so Java code can create it from positions or from a line geometry,
 * each with a style, and then read or change its state. Each instance keeps the native address in
 * swigCPtr. Every instance method forwards that address, together with the wrapper itself, to
 * BelrotroLineModuleJNI. The inherited ownership flag decides whether delete, or finalize at
 * garbage collection, frees the native object; after delete the address is 0.
 */
package com.rallevia.vectorelements;

import com.rallevia.core.IntVector;
import com.rallevia.core.MapPosVector;
import com.rallevia.geometry.LineGeometry;
import com.rallevia.styles.BelrotroLineStyle;
import com.rallevia.utils.Log;

/**
 * Java handle for a native BelrotroLine. It adds traffic values and a width to the CustomTrafficLine
 * set of calls.
 */
public class BelrotroLine extends VectorElement {
  /**
   * Native address of the element, which is 0 once delete has run; transient keeps it out of Java
   * serialization.
   */
  private transient long swigCPtr;
  
  /**
   * Used by the public constructors and by polymorphic creation. A cMemoryOwn of true means delete
   * will free the native object.
   */
  public BelrotroLine(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
    swigCPtr = cPtr;
  }

  /**
   * Null maps to 0, which is the address the constructors and setters pass to native code for a
   * null argument.
   */
  public static long getCPtr(BelrotroLine obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Returns null for a 0 pointer. If a director object exists, it is returned with cMemoryOwn
   * ignored. Otherwise the class must be in com.rallevia.vectorelements and declare a (long, boolean)
   * constructor. Any exception, including a failed cast, is logged and null is returned.
   */
  public static BelrotroLine swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn) {
    if (cPtr == 0) {
      return null;
    }
    // The wrapper argument is null because no Java object exists yet for this address.
    Object director = BelrotroLineModuleJNI.BelrotroLine_swigGetDirectorObject(cPtr, null);
    if (director != null) {
      return (BelrotroLine)director;
    }
    String swigClassName = BelrotroLineModuleJNI.BelrotroLine_swigGetClassName(cPtr, null);
    try {
      // Resolves the native class name inside this package. For example, the name BelrotroLine
      // resolves to com.rallevia.vectorelements.BelrotroLine, while a name with no matching class
      // throws ClassNotFoundException and ends in the catch.
      Class<?> swigTargetClass = Class.forName("com.rallevia.vectorelements." + swigClassName);
      java.lang.reflect.Constructor<?> ctor = swigTargetClass.getDeclaredConstructor(new Class<?>[] { long.class, boolean.class });
      return (BelrotroLine) ctor.newInstance(new Object[] { cPtr, cMemoryOwn });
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
   * Synchronized so that finalize and user code cannot both free the pointer at once. The
   * ownership flag is cleared before the native delete and swigCPtr is zeroed after it, so a
   * repeated call frees nothing here, although super.delete still runs every time.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        BelrotroLineModuleJNI.delete_BelrotroLine(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public BelrotroLine(MapPosVector poses, BelrotroLineStyle style) {
    // Passing true makes this wrapper the owner of the newly created native line.
    this(BelrotroLineModuleJNI.new_BelrotroLine__SWIG_1(MapPosVector.getCPtr(poses), poses, BelrotroLineStyle.getCPtr(style), style), true);
  }

  public BelrotroLine(LineGeometry geometry, BelrotroLineStyle style) {
    this(BelrotroLineModuleJNI.new_BelrotroLine__SWIG_0(LineGeometry.getCPtr(geometry), geometry, BelrotroLineStyle.getCPtr(style), style), true);
  }

  public LineGeometry getGeometry() {
    long cPtr = BelrotroLineModuleJNI.BelrotroLine_getGeometry(swigCPtr, this);
    // Each call builds a new owning wrapper, so two calls give two distinct Java objects.
    return (cPtr == 0) ? null : LineGeometry.swigCreatePolymorphicInstance(cPtr, true);
  }

  public MapPosVector getPoses() {
    // No 0 check is made here, so the returned vector wraps whatever address native code gives and
    // takes ownership of it.
    return new MapPosVector(BelrotroLineModuleJNI.BelrotroLine_getPoses(swigCPtr, this), true);
  }

  public BelrotroLineStyle getStyle() {
    long cPtr = BelrotroLineModuleJNI.BelrotroLine_getStyle(swigCPtr, this);
    return (cPtr == 0) ? null : BelrotroLineStyle.swigCreatePolymorphicInstance(cPtr, true);
  }

  public IntVector getTraffics() {
    return new IntVector(BelrotroLineModuleJNI.BelrotroLine_getTraffics(swigCPtr, this), true);
  }

  public float getWidth() {
    return BelrotroLineModuleJNI.BelrotroLine_getWidth(swigCPtr, this);
  }

  public void setGeometry(LineGeometry geometry) {
    BelrotroLineModuleJNI.BelrotroLine_setGeometry(swigCPtr, this, LineGeometry.getCPtr(geometry), geometry);
  }

  public void setPoses(MapPosVector poses) {
    BelrotroLineModuleJNI.BelrotroLine_setPoses(swigCPtr, this, MapPosVector.getCPtr(poses), poses);
  }

  public void setStyle(BelrotroLineStyle style) {
    BelrotroLineModuleJNI.BelrotroLine_setStyle(swigCPtr, this, BelrotroLineStyle.getCPtr(style), style);
  }

  public void setTraffics(IntVector traffics) {
    BelrotroLineModuleJNI.BelrotroLine_setTraffics(swigCPtr, this, IntVector.getCPtr(traffics), traffics);
  }

  public void setWidth(float width) {
    BelrotroLineModuleJNI.BelrotroLine_setWidth(swigCPtr, this, width);
  }

  public String swigGetClassName() {
    return BelrotroLineModuleJNI.BelrotroLine_swigGetClassName(swigCPtr, this);
  }
  public Object swigGetDirectorObject() {
    return BelrotroLineModuleJNI.BelrotroLine_swigGetDirectorObject(swigCPtr, this);
  }
  public long swigGetRawPtr() {
    return BelrotroLineModuleJNI.BelrotroLine_swigGetRawPtr(swigCPtr, this);
  }
  public float getProgress() {
    return BelrotroLineModuleJNI.BelrotroLine_getProgress(swigCPtr, this);
  }
  public void setProgress(float progress) {
    BelrotroLineModuleJNI.BelrotroLine_setProgress(swigCPtr, this, progress);
  }

}
