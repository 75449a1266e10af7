/*
 * Drives a mutable native style builder. The setters write the width, click and gradient widths,
 * stretch factor, line end and join types and several bitmaps into the native object, and the
 * getters read them back. buildStyle asks native code for a BelrotroLineStyle and wraps it. Every
 * call goes through BelrotroLineStyleBuilderModuleJNI with this object's pointer, so it must
 * happen before delete zeroes that pointer. Enums cross as their int codes, and bitmaps cross as
 * native pointers paired with their Java wrappers.
 */
package com.rallevia.styles;

import com.rallevia.graphics.Bitmap;
import com.rallevia.utils.Log;

public class BelrotroLineStyleBuilder extends StyleBuilder {
  /**
   * Holds the native builder pointer for this level; it sits beside the copy given to StyleBuilder
   * and is zeroed by delete.
   */
  private transient long swigCPtr;

  public BelrotroLineStyleBuilder(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(BelrotroLineStyleBuilder obj) {
    // Returns 0 for null, letting callers pass an absent builder as an empty pointer.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Reuses the Java peer attached to the native builder when there is one. Otherwise it builds the
   * class named by native code inside com.rallevia.styles through its (long, boolean) constructor.
   * It returns null for a 0 pointer or on any reflection or cast failure, which is logged.
   */
  public static BelrotroLineStyleBuilder swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn) {
    if(cPtr == 0) {
      return null;
    }
    BelrotroLineStyleBuilder direct = (BelrotroLineStyleBuilder)BelrotroLineStyleBuilderModuleJNI.BelrotroLineStyleBuilder_swigGetDirectorObject(cPtr, null);
    if (direct != null) {
      return direct;
    }
    String swigClassName = (String)BelrotroLineStyleBuilderModuleJNI.BelrotroLineStyleBuilder_swigGetClassName(cPtr, null);
    try {
      Class<?> swigClass = Class.forName("com.rallevia.styles." + swigClassName);
      Class[] swigParamTypes = { long.class, boolean.class };
      java.lang.reflect.Constructor<?> swigConstructor = swigClass.getDeclaredConstructor(swigParamTypes);
      Object[] swigParams = { cPtr, cMemoryOwn };
      return (BelrotroLineStyleBuilder)swigConstructor.newInstance(swigParams);
    } catch (Exception e) {
      Log.error("Carto Mobile SDK: Could not instantiate class: " + swigClassName + " error: " + e.getMessage());
    }
    return null;
  }

  public BelrotroLineStyleBuilder() {
    // The new native builder is adopted with ownership true, so delete or finalize will release
    // it.
    this(BelrotroLineStyleBuilderModuleJNI.new_BelrotroLineStyleBuilder(), true);
  }

  public BelrotroLineStyle buildStyle() {
    long cPtr = BelrotroLineStyleBuilderModuleJNI.BelrotroLineStyleBuilder_buildStyle(swigCPtr, this);
    // Wraps the built style through swigCreatePolymorphicInstance with ownership true, so an
    // existing Java peer is returned as is and otherwise the named class is created; a 0 result
    // gives null.
    return (cPtr == 0) ? null : BelrotroLineStyle.swigCreatePolymorphicInstance(cPtr, true);
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Ownership is dropped before the native delete, so a second call, including the one from
      // finalize, skips the free; super.delete then handles the base level.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        BelrotroLineStyleBuilderModuleJNI.delete_BelrotroLineStyleBuilder(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public Bitmap getAfterBitmap() {
    long cPtr = BelrotroLineStyleBuilderModuleJNI.BelrotroLineStyleBuilder_getAfterBitmap(swigCPtr, this);
    // A 0 result means no bitmap and gives null; any other pointer is wrapped with ownership true.
    return (cPtr == 0) ? null : new Bitmap(cPtr, true);
  }

  public Bitmap getBeforeBitmap() {
    long cPtr = BelrotroLineStyleBuilderModuleJNI.BelrotroLineStyleBuilder_getBeforeBitmap(swigCPtr, this);
    return (cPtr == 0) ? null : new Bitmap(cPtr, true);
  }

  public Bitmap getBeforeCasualTrafficBitmap() {
    long cPtr = BelrotroLineStyleBuilderModuleJNI.BelrotroLineStyleBuilder_getBeforeCasualTrafficBitmap(swigCPtr, this);
    return (cPtr == 0) ? null : new Bitmap(cPtr, true);
  }

  public Bitmap getBeforeHeavyTrafficBitmap() {
    long cPtr = BelrotroLineStyleBuilderModuleJNI.BelrotroLineStyleBuilder_getBeforeHeavyTrafficBitmap(swigCPtr, this);
    return (cPtr == 0) ? null : new Bitmap(cPtr, true);
  }

  public Bitmap getBeforeLightTrafficBitmap() {
    long cPtr = BelrotroLineStyleBuilderModuleJNI.BelrotroLineStyleBuilder_getBeforeLightTrafficBitmap(swigCPtr, this);
    return (cPtr == 0) ? null : new Bitmap(cPtr, true);
  }

  public Bitmap getCasualTrafficBitmap() {
    long cPtr = BelrotroLineStyleBuilderModuleJNI.BelrotroLineStyleBuilder_getCasualTrafficBitmap(swigCPtr, this);
    return (cPtr == 0) ? null : new Bitmap(cPtr, true);
  }

  public float getClickWidth() {
    return BelrotroLineStyleBuilderModuleJNI.BelrotroLineStyleBuilder_getClickWidth(swigCPtr, this);
  }

  public float getGradientWidth() {
    return BelrotroLineStyleBuilderModuleJNI.BelrotroLineStyleBuilder_getGradientWidth(swigCPtr, this);
  }

  public Bitmap getHeavyTrafficBitmap() {
    long cPtr = BelrotroLineStyleBuilderModuleJNI.BelrotroLineStyleBuilder_getHeavyTrafficBitmap(swigCPtr, this);
    return (cPtr == 0) ? null : new Bitmap(cPtr, true);
  }

  public Bitmap getLightTrafficBitmap() {
    long cPtr = BelrotroLineStyleBuilderModuleJNI.BelrotroLineStyleBuilder_getLightTrafficBitmap(swigCPtr, this);
    return (cPtr == 0) ? null : new Bitmap(cPtr, true);
  }

  public BelrotroLineEndType getLineEndType() {
    // Decodes the stored int through swigToEnum, whose fast path hits when the code equals the
    // constant's ordinal.
    return BelrotroLineEndType.swigToEnum(BelrotroLineStyleBuilderModuleJNI.BelrotroLineStyleBuilder_getLineEndType(swigCPtr, this));
  }

  public BelrotroLineJoinType getLineJoinType() {
    return BelrotroLineJoinType.swigToEnum(BelrotroLineStyleBuilderModuleJNI.BelrotroLineStyleBuilder_getLineJoinType(swigCPtr, this));
  }

  public float getStretchFactor() {
    return BelrotroLineStyleBuilderModuleJNI.BelrotroLineStyleBuilder_getStretchFactor(swigCPtr, this);
  }

  public float getWidth() {
    return BelrotroLineStyleBuilderModuleJNI.BelrotroLineStyleBuilder_getWidth(swigCPtr, this);
  }

  public void setAfterBitmap(Bitmap value) {
    // Passes both the bitmap's native pointer and its Java wrapper, the same pairing used for the
    // builder itself.
    BelrotroLineStyleBuilderModuleJNI.BelrotroLineStyleBuilder_setAfterBitmap(swigCPtr, this, Bitmap.getCPtr(value), value);
  }

  public void setBeforeBitmap(Bitmap value) {
    BelrotroLineStyleBuilderModuleJNI.BelrotroLineStyleBuilder_setBeforeBitmap(swigCPtr, this, Bitmap.getCPtr(value), value);
  }

  public void setBeforeCasualTrafficBitmap(Bitmap value) {
    BelrotroLineStyleBuilderModuleJNI.BelrotroLineStyleBuilder_setBeforeCasualTrafficBitmap(swigCPtr, this, Bitmap.getCPtr(value), value);
  }

  public void setBeforeHeavyTrafficBitmap(Bitmap value) {
    BelrotroLineStyleBuilderModuleJNI.BelrotroLineStyleBuilder_setBeforeHeavyTrafficBitmap(swigCPtr, this, Bitmap.getCPtr(value), value);
  }

  public void setBeforeLightTrafficBitmap(Bitmap value) {
    BelrotroLineStyleBuilderModuleJNI.BelrotroLineStyleBuilder_setBeforeLightTrafficBitmap(swigCPtr, this, Bitmap.getCPtr(value), value);
  }

  public void setCasualTrafficBitmap(Bitmap value) {
    BelrotroLineStyleBuilderModuleJNI.BelrotroLineStyleBuilder_setCasualTrafficBitmap(swigCPtr, this, Bitmap.getCPtr(value), value);
  }

  public void setClickWidth(float value) {
    // Floats pass straight through, with no range check on the Java side.
    BelrotroLineStyleBuilderModuleJNI.BelrotroLineStyleBuilder_setClickWidth(swigCPtr, this, value);
  }

  public void setGradientWidth(float value) {
    BelrotroLineStyleBuilderModuleJNI.BelrotroLineStyleBuilder_setGradientWidth(swigCPtr, this, value);
  }

  public void setHeavyTrafficBitmap(Bitmap value) {
    BelrotroLineStyleBuilderModuleJNI.BelrotroLineStyleBuilder_setHeavyTrafficBitmap(swigCPtr, this, Bitmap.getCPtr(value), value);
  }

  public void setLightTrafficBitmap(Bitmap value) {
    BelrotroLineStyleBuilderModuleJNI.BelrotroLineStyleBuilder_setLightTrafficBitmap(swigCPtr, this, Bitmap.getCPtr(value), value);
  }

  public void setLineEndType(BelrotroLineEndType value) {
    // A null value throws NullPointerException at value.swigValue() before any native call;
    // otherwise the int code crosses, for example 1 for LINE_END_TYPE_SQUARE.
    BelrotroLineStyleBuilderModuleJNI.BelrotroLineStyleBuilder_setLineEndType(swigCPtr, this, value.swigValue());
  }

  public void setLineJoinType(BelrotroLineJoinType value) {
    // Joins use the same int encoding; for example, LINE_JOIN_TYPE_BEVEL crosses as 2.
    BelrotroLineStyleBuilderModuleJNI.BelrotroLineStyleBuilder_setLineJoinType(swigCPtr, this, value.swigValue());
  }

  public void setStretchFactor(float value) {
    BelrotroLineStyleBuilderModuleJNI.BelrotroLineStyleBuilder_setStretchFactor(swigCPtr, this, value);
  }

  public void setWidth(float value) {
    BelrotroLineStyleBuilderModuleJNI.BelrotroLineStyleBuilder_setWidth(swigCPtr, this, value);
  }

  @Override
  public String swigGetClassName() {
    return BelrotroLineStyleBuilderModuleJNI.BelrotroLineStyleBuilder_swigGetClassName(swigCPtr, this);
  }

  @Override
  public Object swigGetDirectorObject() {
    // Returns the Java peer recorded for the native builder, the same lookup
    // swigCreatePolymorphicInstance makes with a null object.
    return BelrotroLineStyleBuilderModuleJNI.BelrotroLineStyleBuilder_swigGetDirectorObject(swigCPtr, this);
  }

  @Override
  public long swigGetRawPtr() {
    return BelrotroLineStyleBuilderModuleJNI.BelrotroLineStyleBuilder_swigGetRawPtr(swigCPtr, this);
  }

  @Override
  public void finalize() {
    // Releases the native builder on collection if delete was never called; after an explicit
    // delete, the call only reaches super.delete.
    delete();
  }

}
