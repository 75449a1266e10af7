/*
 * Gives a read-only Java view of a native line style. Every getter forwards this object's native
 * pointer to BelrotroLineStyleModuleJNI and converts the answer: 0 pointers become null, other
 * pointers become owned Bitmap wrappers, and int codes become the line end and join enums. The
 * class keeps its own copy of the pointer beside the one passed to Style, so delete must release
 * this level before calling up. finalize calls delete, so an unreleased native object is freed
 * when the wrapper is collected.
 */
package com.rallevia.styles;

import com.rallevia.graphics.Bitmap;
import com.rallevia.utils.Log;

public class BelrotroLineStyle extends Style {
  /**
   * Holds this level's copy of the native pointer; it is 0 once delete has run, after which the
   * getters pass 0 to native code.
   */
  private transient long swigCPtr;

  public BelrotroLineStyle(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(BelrotroLineStyle obj) {
    // Null maps to 0, so a missing style can be passed to native calls as an empty pointer.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Returns the existing Java object when one is attached to the native style. Otherwise it builds
   * an instance of the com.rallevia.styles class named by native code through its (long, boolean)
   * constructor. The result is null for a 0 pointer or when the reflection fails, and the failure
   * is logged.
   */
  public static BelrotroLineStyle swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn) {
    if(cPtr == 0) {
      return null;
    }
    // When the native object already has a Java peer, that peer is reused instead of a second
    // wrapper being built.
    BelrotroLineStyle direct = (BelrotroLineStyle)BelrotroLineStyleModuleJNI.BelrotroLineStyle_swigGetDirectorObject(cPtr, null);
    if (direct != null) {
      return direct;
    }
    String swigClassName = (String)BelrotroLineStyleModuleJNI.BelrotroLineStyle_swigGetClassName(cPtr, null);
    try {
      // For example, a native name of BelrotroLineStyle resolves to
      // com.rallevia.styles.BelrotroLineStyle; an unknown name, a missing constructor or a failed
      // cast all land in the catch.
      Class<?> swigClass = Class.forName("com.rallevia.styles." + swigClassName);
      Class[] swigParamTypes = { long.class, boolean.class };
      java.lang.reflect.Constructor<?> swigConstructor = swigClass.getDeclaredConstructor(swigParamTypes);
      Object[] swigParams = { cPtr, cMemoryOwn };
      return (BelrotroLineStyle)swigConstructor.newInstance(swigParams);
    } catch (Exception e) {
      Log.error("Carto Mobile SDK: Could not instantiate class: " + swigClassName + " error: " + e.getMessage());
    }
    return null;
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      // The flag is cleared before the native delete, so a repeated call from here or from
      // finalize cannot free the same object twice.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        BelrotroLineStyleModuleJNI.delete_BelrotroLineStyle(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public Bitmap getAfterBitmap() {
    long cPtr = BelrotroLineStyleModuleJNI.BelrotroLineStyle_getAfterBitmap(swigCPtr, this);
    // A nonzero pointer is wrapped with the ownership flag set to true.
    return (cPtr == 0) ? null : new Bitmap(cPtr, true);
  }

  public Bitmap getBeforeBitmap() {
    long cPtr = BelrotroLineStyleModuleJNI.BelrotroLineStyle_getBeforeBitmap(swigCPtr, this);
    return (cPtr == 0) ? null : new Bitmap(cPtr, true);
  }

  public Bitmap getBeforeCasualTrafficBitmap() {
    long cPtr = BelrotroLineStyleModuleJNI.BelrotroLineStyle_getBeforeCasualTrafficBitmap(swigCPtr, this);
    return (cPtr == 0) ? null : new Bitmap(cPtr, true);
  }

  public Bitmap getBeforeHeavyTrafficBitmap() {
    long cPtr = BelrotroLineStyleModuleJNI.BelrotroLineStyle_getBeforeHeavyTrafficBitmap(swigCPtr, this);
    return (cPtr == 0) ? null : new Bitmap(cPtr, true);
  }

  public Bitmap getBeforeLightTrafficBitmap() {
    long cPtr = BelrotroLineStyleModuleJNI.BelrotroLineStyle_getBeforeLightTrafficBitmap(swigCPtr, this);
    return (cPtr == 0) ? null : new Bitmap(cPtr, true);
  }

  public Bitmap getCasualTrafficBitmap() {
    long cPtr = BelrotroLineStyleModuleJNI.BelrotroLineStyle_getCasualTrafficBitmap(swigCPtr, this);
    return (cPtr == 0) ? null : new Bitmap(cPtr, true);
  }

  public float getClickWidth() {
    return BelrotroLineStyleModuleJNI.BelrotroLineStyle_getClickWidth(swigCPtr, this);
  }

  public float getGradientWidth() {
    return BelrotroLineStyleModuleJNI.BelrotroLineStyle_getGradientWidth(swigCPtr, this);
  }

  public Bitmap getHeavyTrafficBitmap() {
    long cPtr = BelrotroLineStyleModuleJNI.BelrotroLineStyle_getHeavyTrafficBitmap(swigCPtr, this);
    return (cPtr == 0) ? null : new Bitmap(cPtr, true);
  }

  public Bitmap getLightTrafficBitmap() {
    long cPtr = BelrotroLineStyleModuleJNI.BelrotroLineStyle_getLightTrafficBitmap(swigCPtr, this);
    return (cPtr == 0) ? null : new Bitmap(cPtr, true);
  }

  public BelrotroLineEndType getLineEndType() {
    // Decodes the native int with swigToEnum; codes outside 0 to 2 are passed to EnumUtils instead
    // of returning a constant.
    return BelrotroLineEndType.swigToEnum(BelrotroLineStyleModuleJNI.BelrotroLineStyle_getLineEndType(swigCPtr, this));
  }

  public BelrotroLineJoinType getLineJoinType() {
    return BelrotroLineJoinType.swigToEnum(BelrotroLineStyleModuleJNI.BelrotroLineStyle_getLineJoinType(swigCPtr, this));
  }

  public float getStretchFactor() {
    return BelrotroLineStyleModuleJNI.BelrotroLineStyle_getStretchFactor(swigCPtr, this);
  }

  public float getWidth() {
    return BelrotroLineStyleModuleJNI.BelrotroLineStyle_getWidth(swigCPtr, this);
  }

  @Override
  public String swigGetClassName() {
    return BelrotroLineStyleModuleJNI.BelrotroLineStyle_swigGetClassName(swigCPtr, this);
  }

  @Override
  public Object swigGetDirectorObject() {
    return BelrotroLineStyleModuleJNI.BelrotroLineStyle_swigGetDirectorObject(swigCPtr, this);
  }

  @Override
  public long swigGetRawPtr() {
    return BelrotroLineStyleModuleJNI.BelrotroLineStyle_swigGetRawPtr(swigCPtr, this);
  }

  @Override
  public void finalize() {
    delete();
  }

}
