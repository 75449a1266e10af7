/*
 * Wraps a native point style as a Java object with read-only access to its bitmap, size and click
 * size. Each value is fetched through PointStyleModuleJNI using the stored handle.
 * swigCreatePolymorphicInstance maps a raw handle to an existing Java object or to a wrapper
 * created by reflection. delete() releases the native object at most once and then chains to
 * Style.
 */
package org.zenvevex.styles;

import com.rallevia.graphics.Bitmap;
import com.rallevia.utils.Log;

public class PointStyle extends Style {
  /**
   * This level's copy of the native handle, equal to the one given to Style; it is zero after
   * delete().
   */
  public long swigCPtr;

  public PointStyle(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
    swigCPtr = cPtr;
  }

  /**
   * A null wrapper yields a zero handle.
   */
  public static long getCPtr(PointStyle obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  public static PointStyle swigCreatePolymorphicInstance (long cPtr, boolean cMemoryOwn) {
    if (cPtr ==  0) 
      return null;

    // A handle already tied to a Java object returns that object; null stands in for the wrapper,
    // which does not exist yet.
    Object resultDirectorObject = PointStyleModuleJNI.PointStyle_swigGetDirectorObject(cPtr, null);
    if (resultDirectorObject != null) 
      return (PointStyle)resultDirectorObject;

    String resultClassName = PointStyleModuleJNI.PointStyle_swigGetClassName(cPtr, null);

    // return null or an instance of the java class
    try {
      // E.g. "PointStyle" loads org.zenvevex.styles.PointStyle. Reflection errors and
      // ClassCastException for a non-PointStyle class are logged and give null.
      Class<?> resultClass = Class.forName("org.zenvevex.styles." + resultClassName);
      Class<?>[] argsClass = new Class<?>[] {Long.TYPE, boolean.class};
      Object[] args = new Object[] {cPtr, cMemoryOwn};
      return (PointStyle) resultClass.getDeclaredConstructor(argsClass).newInstance(args);
    } catch (Exception e) {
      Log.error("Zenvevex Mobile SDK: Could not instantiate class: " + resultClassName + " error: " + e.getMessage());
    }
    return null;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Clearing ownership first means a later finalize() or a second delete() skips the native
        // free.
        swigCMemOwn = false;
        PointStyleModuleJNI.delete_PointStyle(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Runs even when this handle was already zero, so Style's delete logic still executes.
    super.delete();
  }

  public void finalize() {
    delete();
  }

  public Bitmap getBitmap() {
    long cPtr = PointStyleModuleJNI.PointStyle_getBitmap(swigCPtr, this);
    // Zero becomes null; any other handle becomes a Bitmap that owns it.
    return (cPtr == 0) ? null : new Bitmap(cPtr, true);
  }

  public float getClickSize() {
    return PointStyleModuleJNI.PointStyle_getClickSize(swigCPtr, this);
  }

  public float getSize() {
    return PointStyleModuleJNI.PointStyle_getSize(swigCPtr, this);
  }

  public String swigGetClassName() {
    return PointStyleModuleJNI.PointStyle_swigGetClassName(swigCPtr, this);
  }

  public Object swigGetDirectorObject() {
    return PointStyleModuleJNI.PointStyle_swigGetDirectorObject(swigCPtr, this);
  }

  public long swigGetRawPtr() {
    return PointStyleModuleJNI.PointStyle_swigGetRawPtr(swigCPtr, this);
  }

}
