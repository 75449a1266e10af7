/*
 * Proxy for a native text style that extends LabelStyle, reading font, stroke, border, background
 * and margin settings through TextStyleModuleJNI. Color and margin getters wrap each returned
 * handle in a fresh owning proxy. Instances usually come from TextStyleBuilder.buildStyle via
 * swigCreatePolymorphicInstance. delete() frees this level's native object before handing off to
 * the superclass.
 */
package org.zenvevex.styles;

import com.rallevia.graphics.Color;
import com.rallevia.utils.Log;

public class TextStyle extends LabelStyle {
  public static long getCPtr(TextStyle obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Handle 0 gives null. Otherwise it reuses the Java object already bound to the handle, or
   * reflectively builds the class named by the native side with the given ownership flag. Any
   * failure is logged and gives null.
   */
  public static TextStyle swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn) {
    TextStyle result = null;
    if (cPtr != 0) {
      Object obj = TextStyleModuleJNI.TextStyle_swigGetDirectorObject(cPtr, null);
      if (obj != null) {
        result = (TextStyle)obj;
      } else {
        String swigClassName = TextStyleModuleJNI.TextStyle_swigGetClassName(cPtr, null);
        String swigTargetClassName = "org.zenvevex.styles." + swigClassName;
        // Instantiate the most derived proxy class reported by the native side
        try {
          result = (TextStyle)Class.forName(swigTargetClassName)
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
   * Declared here, this field hides the superclass field of the same name, while swigCMemOwn is
   * inherited.
   */
  public long swigCPtr;

  /**
   * The handle is handed to the superclass and also stored in this class's own swigCPtr.
   */
  public TextStyle(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
    swigCPtr = cPtr;
  }

  /**
   * Because the inherited swigCMemOwn flag is cleared here before super.delete() runs, the
   * superclass already sees it as false.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        TextStyleModuleJNI.delete_TextStyle(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public void finalize() {
    delete();
  }

  public long swigGetRawPtr() {
    return TextStyleModuleJNI.TextStyle_swigGetRawPtr(swigCPtr, this);
  }

  public Color getFontColor() {
    // Each call creates a new Color proxy around the returned handle, with the flag true.
    return new Color(TextStyleModuleJNI.TextStyle_getFontColor(swigCPtr, this), true);
  }

  public String getFontName() {
    return TextStyleModuleJNI.TextStyle_getFontName(swigCPtr, this);
  }

  public float getFontSize() {
    return TextStyleModuleJNI.TextStyle_getFontSize(swigCPtr, this);
  }

  public String getTextField() {
    return TextStyleModuleJNI.TextStyle_getTextField(swigCPtr, this);
  }

  public boolean isBreakLines() {
    return TextStyleModuleJNI.TextStyle_isBreakLines(swigCPtr, this);
  }

  public Color getStrokeColor() {
    return new Color(TextStyleModuleJNI.TextStyle_getStrokeColor(swigCPtr, this), true);
  }

  public float getStrokeWidth() {
    return TextStyleModuleJNI.TextStyle_getStrokeWidth(swigCPtr, this);
  }

  public TextMargins getTextMargins() {
    // The returned TextMargins owns its native object, so each call yields a separate proxy that
    // frees it on delete or finalize.
    return new TextMargins(TextStyleModuleJNI.TextStyle_getTextMargins(swigCPtr, this), true);
  }

  public Color getBorderColor() {
    return new Color(TextStyleModuleJNI.TextStyle_getBorderColor(swigCPtr, this), true);
  }

  public float getBorderWidth() {
    return TextStyleModuleJNI.TextStyle_getBorderWidth(swigCPtr, this);
  }

  public Color getBackgroundColor() {
    return new Color(TextStyleModuleJNI.TextStyle_getBackgroundColor(swigCPtr, this), true);
  }

  public String swigGetClassName() {
    return TextStyleModuleJNI.TextStyle_swigGetClassName(swigCPtr, this);
  }

  public Object swigGetDirectorObject() {
    return TextStyleModuleJNI.TextStyle_swigGetDirectorObject(swigCPtr, this);
  }

}
