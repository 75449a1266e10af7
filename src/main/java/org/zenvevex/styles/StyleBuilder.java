/*
 * Java proxy for a native style builder whose color can be read and changed through
 * StyleBuilderModuleJNI. It shares the same handle life cycle as the style proxies: it holds the
 * handle and an ownership flag, frees the native object at most once in delete() or finalize, and
 * is created either from a handle or through the polymorphic factory.
 */
package org.zenvevex.styles;

import com.rallevia.graphics.Color;
import com.rallevia.utils.Log;

public class StyleBuilder {
  /**
   * A null builder becomes handle 0.
   */
  public static long getCPtr(StyleBuilder obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Returns null for handle 0. Otherwise it returns the Java object already bound to the handle,
   * or reflectively builds org.zenvevex.styles plus the native class name with the given ownership
   * flag. It logs and returns null if that fails.
   */
  public static StyleBuilder swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn) {
    StyleBuilder result = null;
    if (cPtr != 0) {
      Object obj = StyleBuilderModuleJNI.StyleBuilder_swigGetDirectorObject(cPtr, null);
      if (obj != null) {
        result = (StyleBuilder)obj;
      } else {
        String swigClassName = StyleBuilderModuleJNI.StyleBuilder_swigGetClassName(cPtr, null);
        String swigTargetClassName = "org.zenvevex.styles." + swigClassName;
        // Instantiate the most derived proxy class reported by the native side
        try {
          result = (StyleBuilder)Class.forName(swigTargetClassName)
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

  public long swigCPtr;

  public boolean swigCMemOwn;

  public StyleBuilder(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Ownership is dropped before the native delete and the handle is zeroed afterward, so repeated
   * calls, including the one from finalize, free nothing twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        StyleBuilderModuleJNI.delete_StyleBuilder(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void finalize() {
    delete();
  }

  public long swigGetRawPtr() {
    return StyleBuilderModuleJNI.StyleBuilder_swigGetRawPtr(swigCPtr, this);
  }

  public boolean equals(Object target)
  {
    // Two distinct proxies are equal when they wrap the same native object, because the raw
    // pointers are compared, not the handles.
    return (target instanceof StyleBuilder) && ((StyleBuilder)target).swigGetRawPtr() == swigGetRawPtr();
  }

  public int hashCode() {
    // The cast keeps only the low 32 bits of the raw pointer, so different objects may share a
    // hash code while equals still separates them.
    return (int)swigGetRawPtr();
  }

  public Color getColor() {
    return new Color(StyleBuilderModuleJNI.StyleBuilder_getColor(swigCPtr, this), true);
  }

  public void setColor(Color color) {
    // Sends both the color's handle, 0 for a null color, and the Color object itself to native
    // code.
    StyleBuilderModuleJNI.StyleBuilder_setColor(swigCPtr, this, Color.getCPtr(color), color);
  }

  public String swigGetClassName() {
    return StyleBuilderModuleJNI.StyleBuilder_swigGetClassName(swigCPtr, this);
  }

  public Object swigGetDirectorObject() {
    return StyleBuilderModuleJNI.StyleBuilder_swigGetDirectorObject(swigCPtr, this);
  }

}
