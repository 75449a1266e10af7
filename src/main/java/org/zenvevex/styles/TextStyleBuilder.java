/*
 * Mutable native builder for text styles, extending LabelStyleBuilder. Setters push font, text,
 * stroke, margin, border and background values to the native builder, and getters read them back.
 * buildStyle produces a TextStyle proxy that owns the new native style. The builder keeps its own
 * handle field beside the superclass's, and its delete() frees this level before calling
 * super.delete().
 */
package org.zenvevex.styles;

import com.rallevia.graphics.Color;
import com.rallevia.utils.Log;

public class TextStyleBuilder extends LabelStyleBuilder {
  public static long getCPtr(TextStyleBuilder obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Zero handle returns null. Otherwise it reuses the Java object already bound to the handle, or
   * reflectively builds org.zenvevex.styles plus the native class name with the given ownership
   * flag. Failures are logged and give null.
   */
  public static TextStyleBuilder swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn) {
    TextStyleBuilder result = null;
    if (cPtr != 0) {
      Object obj = TextStyleBuilderModuleJNI.TextStyleBuilder_swigGetDirectorObject(cPtr, null);
      if (obj != null) {
        result = (TextStyleBuilder)obj;
      } else {
        String swigClassName = TextStyleBuilderModuleJNI.TextStyleBuilder_swigGetClassName(cPtr, null);
        String swigTargetClassName = "org.zenvevex.styles." + swigClassName;
        // Instantiate the most derived proxy class reported by the native side
        try {
          result = (TextStyleBuilder)Class.forName(swigTargetClassName)
              .getDeclaredConstructor(new Class[] {long.class, boolean.class})
              .newInstance(new Object[] {Long.valueOf(cPtr), Boolean.valueOf(cMemoryOwn)});
        } catch (Exception e) {
          Log.error("Zenvevex Mobile SDK: Could not instantiate class: " + swigClassName + " error: " + e.getMessage());
          result = null;
        }
      }
    }
    return result;
  }

  /**
   * This field hides the superclass field of the same name. swigCMemOwn is inherited and shared
   * with the superclass.
   */
  public long swigCPtr;

  public TextStyleBuilder(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
    swigCPtr = cPtr;
  }

  public TextStyleBuilder() {
    // Allocates a new native builder and owns it, so delete or finalize frees it.
    this(TextStyleBuilderModuleJNI.new_TextStyleBuilder(), true);
  }

  /**
   * Clears the shared ownership flag before super.delete() runs, so the superclass sees it as
   * already false. Zeroing the handle makes later calls free nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        TextStyleBuilderModuleJNI.delete_TextStyleBuilder(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public void finalize() {
    delete();
  }

  public long swigGetRawPtr() {
    return TextStyleBuilderModuleJNI.TextStyleBuilder_swigGetRawPtr(swigCPtr, this);
  }

  public void setFontSize(float fontSize) {
    TextStyleBuilderModuleJNI.TextStyleBuilder_setFontSize(swigCPtr, this, fontSize);
  }

  public void setFontName(String fontName) {
    TextStyleBuilderModuleJNI.TextStyleBuilder_setFontName(swigCPtr, this, fontName);
  }

  public void setTextField(String textField) {
    TextStyleBuilderModuleJNI.TextStyleBuilder_setTextField(swigCPtr, this, textField);
  }

  public void setBreakLines(boolean textWrap) {
    TextStyleBuilderModuleJNI.TextStyleBuilder_setBreakLines(swigCPtr, this, textWrap);
  }

  public void setStrokeColor(Color strokeColor) {
    // Passes the color's handle, which is 0 for null, together with the Color object itself.
    TextStyleBuilderModuleJNI.TextStyleBuilder_setStrokeColor(swigCPtr, this, Color.getCPtr(strokeColor), strokeColor);
  }

  public void setStrokeWidth(float strokeWidth) {
    TextStyleBuilderModuleJNI.TextStyleBuilder_setStrokeWidth(swigCPtr, this, strokeWidth);
  }

  public void setTextMargins(TextMargins textMargins) {
    // Margins travel the same way as colors: TextMargins.getCPtr supplies the handle, 0 for null,
    // and the proxy goes along with it.
    TextStyleBuilderModuleJNI.TextStyleBuilder_setTextMargins(swigCPtr, this, TextMargins.getCPtr(textMargins), textMargins);
  }

  public void setBorderColor(Color borderColor) {
    TextStyleBuilderModuleJNI.TextStyleBuilder_setBorderColor(swigCPtr, this, Color.getCPtr(borderColor), borderColor);
  }

  public void setBorderWidth(float borderWidth) {
    TextStyleBuilderModuleJNI.TextStyleBuilder_setBorderWidth(swigCPtr, this, borderWidth);
  }

  public void setBackgroundColor(Color backgroundColor) {
    TextStyleBuilderModuleJNI.TextStyleBuilder_setBackgroundColor(swigCPtr, this, Color.getCPtr(backgroundColor), backgroundColor);
  }

  public float getFontSize() {
    return TextStyleBuilderModuleJNI.TextStyleBuilder_getFontSize(swigCPtr, this);
  }

  public String getFontName() {
    return TextStyleBuilderModuleJNI.TextStyleBuilder_getFontName(swigCPtr, this);
  }

  public String getTextField() {
    return TextStyleBuilderModuleJNI.TextStyleBuilder_getTextField(swigCPtr, this);
  }

  public boolean isBreakLines() {
    return TextStyleBuilderModuleJNI.TextStyleBuilder_isBreakLines(swigCPtr, this);
  }

  public Color getStrokeColor() {
    // Every call wraps the handle in a new Color with the flag true, so repeated calls give
    // distinct Java objects.
    return new Color(TextStyleBuilderModuleJNI.TextStyleBuilder_getStrokeColor(swigCPtr, this), true);
  }

  public float getStrokeWidth() {
    return TextStyleBuilderModuleJNI.TextStyleBuilder_getStrokeWidth(swigCPtr, this);
  }

  public TextMargins getTextMargins() {
    // The returned TextMargins owns its native object and frees it on delete or finalize.
    return new TextMargins(TextStyleBuilderModuleJNI.TextStyleBuilder_getTextMargins(swigCPtr, this), true);
  }

  public Color getBorderColor() {
    return new Color(TextStyleBuilderModuleJNI.TextStyleBuilder_getBorderColor(swigCPtr, this), true);
  }

  public float getBorderWidth() {
    return TextStyleBuilderModuleJNI.TextStyleBuilder_getBorderWidth(swigCPtr, this);
  }

  public Color getBackgroundColor() {
    return new Color(TextStyleBuilderModuleJNI.TextStyleBuilder_getBackgroundColor(swigCPtr, this), true);
  }

  /**
   * Each call asks the native builder for a new style from its current settings. A zero handle
   * gives null. Otherwise the style is wrapped as an owning proxy, so the caller's TextStyle frees
   * it.
   */
  public TextStyle buildStyle() {
    long cPtr = TextStyleBuilderModuleJNI.TextStyleBuilder_buildStyle(swigCPtr, this);
    return (cPtr == 0) ? null : TextStyle.swigCreatePolymorphicInstance(cPtr, true);
  }

  public String swigGetClassName() {
    return TextStyleBuilderModuleJNI.TextStyleBuilder_swigGetClassName(swigCPtr, this);
  }

  public Object swigGetDirectorObject() {
    return TextStyleBuilderModuleJNI.TextStyleBuilder_swigGetDirectorObject(swigCPtr, this);
  }

}
