/*
 * Wraps a native traffic line style and reads its settings through
 * CustomTrafficLineStyleModuleJNI. Each getter passes the held native pointer and the wrapper
 * itself to one native call and converts the result: color pointers become owning Color wrappers,
 * a zero bitmap pointer becomes null, and int codes become line end or join constants.
 * swigCreatePolymorphicInstance turns a raw pointer into the matching Java object, and delete
 * releases the native object at most once.
 */
package com.rallevia.styles;

import com.rallevia.graphics.Bitmap;
import com.rallevia.graphics.Color;
import com.rallevia.utils.Log;

public class CustomTrafficLineStyle extends Style {
  /**
   * Kept separately from the pointer handed to Style, and set to zero by delete.
   */
  private transient long swigCPtr;

  public CustomTrafficLineStyle(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(CustomTrafficLineStyle obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public static CustomTrafficLineStyle swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn) {
    if (cPtr == 0) {
      return null;
    }
    {
      // If native code reports a Java object tied to this pointer, that object is reused instead
      // of creating a second wrapper.
      CustomTrafficLineStyle ret = (CustomTrafficLineStyle)CustomTrafficLineStyleModuleJNI.CustomTrafficLineStyle_swigGetDirectorObject(cPtr, null);
      if (ret != null) {
        return ret;
      }
    }
    String sClassName = CustomTrafficLineStyleModuleJNI.CustomTrafficLineStyle_swigGetClassName(cPtr, null);
    try {
      // The native class name selects the Java subclass. That class must exist in com.rallevia.styles
      // with a (long, boolean) constructor. Otherwise the error is logged and null is returned.
      Class<?> clsDerived = Class.forName("com.rallevia.styles." + sClassName);
      java.lang.reflect.Constructor<?> ctor = clsDerived.getDeclaredConstructor(new Class<?>[] { long.class, boolean.class });
      // Reflection unboxes the pointer and ownership flag, so the subclass instance receives the
      // same cMemoryOwn value this call was given.
      return (CustomTrafficLineStyle)ctor.newInstance(new Object[] { cPtr, cMemoryOwn });
    } catch (Exception e) {
      Log.error("Carto Mobile SDK: Could not instantiate class: " + sClassName + " error: " + e.getMessage());
      return null;
    }
  }

  @Override
  public synchronized void delete() {
    // Clearing the ownership flag before the native delete and zeroing the pointer mean a repeat
    // call, such as finalize after an explicit delete, frees nothing again; synchronized keeps two
    // threads from both passing these checks.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CustomTrafficLineStyleModuleJNI.delete_CustomTrafficLineStyle(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  @Override
  public void finalize() {
    delete();
  }

  public Color getAfterColor() {
    // Passing true hands ownership of the native color returned by the call to the new Color.
    return new Color(CustomTrafficLineStyleModuleJNI.CustomTrafficLineStyle_getAfterColor(swigCPtr, this), true);
  }

  public Color getBeforeColor() {
    return new Color(CustomTrafficLineStyleModuleJNI.CustomTrafficLineStyle_getBeforeColor(swigCPtr, this), true);
  }

  public Bitmap getBitmap() {
    long cPtr = CustomTrafficLineStyleModuleJNI.CustomTrafficLineStyle_getBitmap(swigCPtr, this);
    // A zero native pointer yields null rather than a wrapper around nothing.
    return (cPtr == 0) ? null : new Bitmap(cPtr, true);
  }

  public Color getCasualTrafficColor() {
    return new Color(CustomTrafficLineStyleModuleJNI.CustomTrafficLineStyle_getCasualTrafficColor(swigCPtr, this), true);
  }

  public float getClickWidth() {
    return CustomTrafficLineStyleModuleJNI.CustomTrafficLineStyle_getClickWidth(swigCPtr, this);
  }

  public float getGradientWidth() {
    return CustomTrafficLineStyleModuleJNI.CustomTrafficLineStyle_getGradientWidth(swigCPtr, this);
  }

  public Color getHeavyTrafficColor() {
    return new Color(CustomTrafficLineStyleModuleJNI.CustomTrafficLineStyle_getHeavyTrafficColor(swigCPtr, this), true);
  }

  public Color getLightTrafficColor() {
    return new Color(CustomTrafficLineStyleModuleJNI.CustomTrafficLineStyle_getLightTrafficColor(swigCPtr, this), true);
  }

  public CustomTrafficLineEndType getLineEndType() {
    // An int code the enum does not know is passed to EnumUtils.throwNoEnumConstant inside
    // swigToEnum.
    return CustomTrafficLineEndType.swigToEnum(CustomTrafficLineStyleModuleJNI.CustomTrafficLineStyle_getLineEndType(swigCPtr, this));
  }

  public CustomTrafficLineJoinType getLineJoinType() {
    return CustomTrafficLineJoinType.swigToEnum(CustomTrafficLineStyleModuleJNI.CustomTrafficLineStyle_getLineJoinType(swigCPtr, this));
  }

  public float getStretchFactor() {
    return CustomTrafficLineStyleModuleJNI.CustomTrafficLineStyle_getStretchFactor(swigCPtr, this);
  }

  public float getWidth() {
    return CustomTrafficLineStyleModuleJNI.CustomTrafficLineStyle_getWidth(swigCPtr, this);
  }

  public boolean isNight() {
    return CustomTrafficLineStyleModuleJNI.CustomTrafficLineStyle_isNight(swigCPtr, this);
  }

  @Override
  public String swigGetClassName() {
    return CustomTrafficLineStyleModuleJNI.CustomTrafficLineStyle_swigGetClassName(swigCPtr, this);
  }

  @Override
  public Object swigGetDirectorObject() {
    return CustomTrafficLineStyleModuleJNI.CustomTrafficLineStyle_swigGetDirectorObject(swigCPtr, this);
  }

  @Override
  public long swigGetRawPtr() {
    return CustomTrafficLineStyleModuleJNI.CustomTrafficLineStyle_swigGetRawPtr(swigCPtr, this);
  }

}
