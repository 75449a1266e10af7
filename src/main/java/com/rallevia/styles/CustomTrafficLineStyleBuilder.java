/*
 * Wraps a native builder for traffic line styles and drives it through
 * CustomTrafficLineStyleBuilderModuleJNI. The public constructor creates a fresh native builder
 * and owns it. Setters pass values into that builder, and getters read them back with the same
 * conversions as CustomTrafficLineStyle. buildStyle asks the native builder for a style and wraps
 * it through CustomTrafficLineStyle.swigCreatePolymorphicInstance. Every call depends on swigCPtr,
 * which delete resets to zero, whether called directly or from finalize.
 */
package com.rallevia.styles;

import com.rallevia.graphics.Bitmap;
import com.rallevia.graphics.Color;
import com.rallevia.utils.Log;

public class CustomTrafficLineStyleBuilder extends StyleBuilder {
  /**
   * Kept in step with the pointer given to StyleBuilder, and reset to zero by delete.
   */
  private transient long swigCPtr;

  public CustomTrafficLineStyleBuilder(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(CustomTrafficLineStyleBuilder obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public static CustomTrafficLineStyleBuilder swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn) {
    if (cPtr == 0) {
      return null;
    }
    {
      // A Java object already tied to this native builder is reused, so callers get the same
      // wrapper back.
      CustomTrafficLineStyleBuilder ret = (CustomTrafficLineStyleBuilder)CustomTrafficLineStyleBuilderModuleJNI.CustomTrafficLineStyleBuilder_swigGetDirectorObject(cPtr, null);
      if (ret != null) {
        return ret;
      }
    }
    String sClassName = CustomTrafficLineStyleBuilderModuleJNI.CustomTrafficLineStyleBuilder_swigGetClassName(cPtr, null);
    try {
      // The native class name picks the subclass, which must live in com.rallevia.styles and take
      // (long, boolean). Any failure is logged and yields null.
      Class<?> clsDerived = Class.forName("com.rallevia.styles." + sClassName);
      java.lang.reflect.Constructor<?> ctor = clsDerived.getDeclaredConstructor(new Class<?>[] { long.class, boolean.class });
      // The subclass receives the same pointer and ownership flag; a missing class or constructor
      // lands in the catch below.
      return (CustomTrafficLineStyleBuilder)ctor.newInstance(new Object[] { cPtr, cMemoryOwn });
    } catch (Exception e) {
      Log.error("Carto Mobile SDK: Could not instantiate class: " + sClassName + " error: " + e.getMessage());
      return null;
    }
  }

  public CustomTrafficLineStyleBuilder() {
    // true means the Java wrapper owns the builder that the native constructor just created.
    this(CustomTrafficLineStyleBuilderModuleJNI.new_CustomTrafficLineStyleBuilder(), true);
  }

  public CustomTrafficLineStyle buildStyle() {
    // The native builder returns a pointer to a new style, or zero, which becomes null below.
    long cPtr = CustomTrafficLineStyleBuilderModuleJNI.CustomTrafficLineStyleBuilder_buildStyle(swigCPtr, this);
    // Ownership passes to the Java side, and the polymorphic factory may return an existing Java
    // object or a subclass of CustomTrafficLineStyle chosen by the native class name.
    return (cPtr == 0) ? null : CustomTrafficLineStyle.swigCreatePolymorphicInstance(cPtr, true);
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      // The flag is cleared before the native delete so a second call, such as finalize after an
      // explicit delete, skips the free; synchronized keeps two threads from both passing the
      // check.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CustomTrafficLineStyleBuilderModuleJNI.delete_CustomTrafficLineStyleBuilder(swigCPtr);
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
    // true makes the returned Color own the native color that the call hands back.
    return new Color(CustomTrafficLineStyleBuilderModuleJNI.CustomTrafficLineStyleBuilder_getAfterColor(swigCPtr, this), true);
  }

  public Color getBeforeColor() {
    return new Color(CustomTrafficLineStyleBuilderModuleJNI.CustomTrafficLineStyleBuilder_getBeforeColor(swigCPtr, this), true);
  }

  public Bitmap getBitmap() {
    long cPtr = CustomTrafficLineStyleBuilderModuleJNI.CustomTrafficLineStyleBuilder_getBitmap(swigCPtr, this);
    // A zero pointer yields null instead of an empty wrapper.
    return (cPtr == 0) ? null : new Bitmap(cPtr, true);
  }

  public Color getCasualTrafficColor() {
    return new Color(CustomTrafficLineStyleBuilderModuleJNI.CustomTrafficLineStyleBuilder_getCasualTrafficColor(swigCPtr, this), true);
  }

  public float getClickWidth() {
    return CustomTrafficLineStyleBuilderModuleJNI.CustomTrafficLineStyleBuilder_getClickWidth(swigCPtr, this);
  }

  public float getGradientWidth() {
    return CustomTrafficLineStyleBuilderModuleJNI.CustomTrafficLineStyleBuilder_getGradientWidth(swigCPtr, this);
  }

  public Color getHeavyTrafficColor() {
    return new Color(CustomTrafficLineStyleBuilderModuleJNI.CustomTrafficLineStyleBuilder_getHeavyTrafficColor(swigCPtr, this), true);
  }

  public Color getLightTrafficColor() {
    return new Color(CustomTrafficLineStyleBuilderModuleJNI.CustomTrafficLineStyleBuilder_getLightTrafficColor(swigCPtr, this), true);
  }

  public CustomTrafficLineEndType getLineEndType() {
    // Converted from the native int code; an unknown code is reported by EnumUtils inside
    // swigToEnum.
    return CustomTrafficLineEndType.swigToEnum(CustomTrafficLineStyleBuilderModuleJNI.CustomTrafficLineStyleBuilder_getLineEndType(swigCPtr, this));
  }

  public CustomTrafficLineJoinType getLineJoinType() {
    return CustomTrafficLineJoinType.swigToEnum(CustomTrafficLineStyleBuilderModuleJNI.CustomTrafficLineStyleBuilder_getLineJoinType(swigCPtr, this));
  }

  public float getStretchFactor() {
    return CustomTrafficLineStyleBuilderModuleJNI.CustomTrafficLineStyleBuilder_getStretchFactor(swigCPtr, this);
  }

  public float getWidth() {
    return CustomTrafficLineStyleBuilderModuleJNI.CustomTrafficLineStyleBuilder_getWidth(swigCPtr, this);
  }

  public boolean isNight() {
    return CustomTrafficLineStyleBuilderModuleJNI.CustomTrafficLineStyleBuilder_isNight(swigCPtr, this);
  }

  public void setAfterColor(Color afterColor) {
    // Both the native pointer and the wrapper are passed; the wrapper argument keeps the Color
    // reachable while the native call runs.
    CustomTrafficLineStyleBuilderModuleJNI.CustomTrafficLineStyleBuilder_setAfterColor(swigCPtr, this, Color.getCPtr(afterColor), afterColor);
  }

  public void setBeforeColor(Color beforeColor) {
    CustomTrafficLineStyleBuilderModuleJNI.CustomTrafficLineStyleBuilder_setBeforeColor(swigCPtr, this, Color.getCPtr(beforeColor), beforeColor);
  }

  public void setBitmap(Bitmap bitmap) {
    CustomTrafficLineStyleBuilderModuleJNI.CustomTrafficLineStyleBuilder_setBitmap(swigCPtr, this, Bitmap.getCPtr(bitmap), bitmap);
  }

  public void setCasualTrafficColor(Color casualTrafficColor) {
    CustomTrafficLineStyleBuilderModuleJNI.CustomTrafficLineStyleBuilder_setCasualTrafficColor(swigCPtr, this, Color.getCPtr(casualTrafficColor), casualTrafficColor);
  }

  public void setClickWidth(float clickWidth) {
    // Floats pass to the native builder unchanged, and the Java side checks no range.
    CustomTrafficLineStyleBuilderModuleJNI.CustomTrafficLineStyleBuilder_setClickWidth(swigCPtr, this, clickWidth);
  }

  public void setGradientWidth(float gradientWidth) {
    CustomTrafficLineStyleBuilderModuleJNI.CustomTrafficLineStyleBuilder_setGradientWidth(swigCPtr, this, gradientWidth);
  }

  public void setHeavyTrafficColor(Color heavyTrafficColor) {
    CustomTrafficLineStyleBuilderModuleJNI.CustomTrafficLineStyleBuilder_setHeavyTrafficColor(swigCPtr, this, Color.getCPtr(heavyTrafficColor), heavyTrafficColor);
  }

  public void setLightTrafficColor(Color lightTrafficColor) {
    CustomTrafficLineStyleBuilderModuleJNI.CustomTrafficLineStyleBuilder_setLightTrafficColor(swigCPtr, this, Color.getCPtr(lightTrafficColor), lightTrafficColor);
  }

  public void setLineEndType(CustomTrafficLineEndType lineEndType) {
    // A null lineEndType throws NullPointerException here, before any native call; otherwise its
    // int code is sent.
    CustomTrafficLineStyleBuilderModuleJNI.CustomTrafficLineStyleBuilder_setLineEndType(swigCPtr, this, lineEndType.swigValue());
  }

  public void setLineJoinType(CustomTrafficLineJoinType lineJoinType) {
    // As in setLineEndType, the join constant travels as its int code, and null fails before
    // reaching native code.
    CustomTrafficLineStyleBuilderModuleJNI.CustomTrafficLineStyleBuilder_setLineJoinType(swigCPtr, this, lineJoinType.swigValue());
  }

  public void setNight(boolean night) {
    CustomTrafficLineStyleBuilderModuleJNI.CustomTrafficLineStyleBuilder_setNight(swigCPtr, this, night);
  }

  public void setStretchFactor(float stretchFactor) {
    CustomTrafficLineStyleBuilderModuleJNI.CustomTrafficLineStyleBuilder_setStretchFactor(swigCPtr, this, stretchFactor);
  }

  public void setWidth(float width) {
    CustomTrafficLineStyleBuilderModuleJNI.CustomTrafficLineStyleBuilder_setWidth(swigCPtr, this, width);
  }

  @Override
  public String swigGetClassName() {
    // The same native call supplies the name that swigCreatePolymorphicInstance uses to pick a
    // Java subclass.
    return CustomTrafficLineStyleBuilderModuleJNI.CustomTrafficLineStyleBuilder_swigGetClassName(swigCPtr, this);
  }

  @Override
  public Object swigGetDirectorObject() {
    return CustomTrafficLineStyleBuilderModuleJNI.CustomTrafficLineStyleBuilder_swigGetDirectorObject(swigCPtr, this);
  }

  @Override
  public long swigGetRawPtr() {
    // Native code answers this from swigCPtr; the method does not return the field directly.
    return CustomTrafficLineStyleBuilderModuleJNI.CustomTrafficLineStyleBuilder_swigGetRawPtr(swigCPtr, this);
  }

}
