/*
 * Wraps a native style object in a Java proxy. The proxy keeps the native handle in swigCPtr and,
 * when swigCMemOwn is set, frees it once through delete(), which finalize also calls.
 * swigCreatePolymorphicInstance turns a bare handle into the most specific proxy class the native
 * side reports. equals, hashCode and getColor all go through the same handle by way of
 * StyleModuleJNI.
 */
package org.zenvevex.styles;

import com.rallevia.graphics.Color;
import com.rallevia.utils.Log;

public class Style {
  /**
   * Maps a null proxy to the zero handle, so an absent style reaches native code as 0.
   */
  public static long getCPtr(Style obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * A zero handle yields null. Otherwise a Java object already bound to the handle is reused.
   * Failing that, the native class name is appended to the package, so TextStyle becomes
   * org.zenvevex.styles.TextStyle, and its (long, boolean) constructor is called reflectively.
   */
  public static Style swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn) {
    Style result = null;
    if (cPtr != 0) {
      // No proxy exists yet in this static context, so null is passed in place of one.
      Object obj = StyleModuleJNI.Style_swigGetDirectorObject(cPtr, null);
      if (obj != null) {
        result = (Style)obj;
      } else {
        String swigClassName = StyleModuleJNI.Style_swigGetClassName(cPtr, null);
        String swigTargetClassName = "org.zenvevex.styles." + swigClassName;
        // Instantiate the most derived proxy class reported by the native side
        try {
          result = (Style)Class.forName(swigTargetClassName)
              .getDeclaredConstructor(new Class[] {long.class, boolean.class})
              .newInstance(new Object[] {Long.valueOf(cPtr), Boolean.valueOf(cMemoryOwn)});
        } catch (Exception e) {
          // Any reflection failure, such as an unknown class name or a missing constructor, is
          // logged and turns into a null result rather than an exception.
          Log.error("Zenvevex Mobile SDK: Could not instantiate class: " + swigClassName + " error: " + e.getMessage());
          result = null;
        }
      }
    }
    return result;
  }

  public long swigCPtr;

  public boolean swigCMemOwn;

  public Style(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Synchronized so that concurrent callers cannot both free the handle. Clearing swigCMemOwn
   * before the native delete and then zeroing swigCPtr make every later call a no-op.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        StyleModuleJNI.delete_Style(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void finalize() {
    delete();
  }

  public long swigGetRawPtr() {
    return StyleModuleJNI.Style_swigGetRawPtr(swigCPtr, this);
  }

  public boolean equals(Object target)
  {
    return (target instanceof Style) && ((Style)target).swigGetRawPtr() == swigGetRawPtr();
  }

  public int hashCode() {
    return (int)swigGetRawPtr();
  }

  public Color getColor() {
    return new Color(StyleModuleJNI.Style_getColor(swigCPtr, this), true);
  }

  public String swigGetClassName() {
    return StyleModuleJNI.Style_swigGetClassName(swigCPtr, this);
  }

  public Object swigGetDirectorObject() {
    return StyleModuleJNI.Style_swigGetDirectorObject(swigCPtr, this);
  }

}
