/*
 * Configures a point style through a native builder and produces PointStyle objects. The
 * no-argument constructor creates and owns a native builder. Setters and getters for bitmap, size
 * and click size forward the handle and this wrapper to PointStyleBuilderModuleJNI. buildStyle()
 * wraps the resulting native style polymorphically. delete() frees the builder once and chains to
 * StyleBuilder, so all configuration and building must happen before it.
 */
package org.zenvevex.styles;

import com.rallevia.graphics.Bitmap;
import com.rallevia.utils.Log;

public class PointStyleBuilder extends StyleBuilder {
  /**
   * This level's copy of the builder handle, passed unchanged to StyleBuilder as well; it is zero
   * after delete().
   */
  public long swigCPtr;

  public PointStyleBuilder(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(PointStyleBuilder obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  public static PointStyleBuilder swigCreatePolymorphicInstance (long cPtr, boolean cMemoryOwn) {
    if (cPtr ==  0) 
      return null;

    // Reuses the Java object already attached to this handle, if there is one.
    Object resultDirectorObject = PointStyleBuilderModuleJNI.PointStyleBuilder_swigGetDirectorObject(cPtr, null);
    if (resultDirectorObject != null) 
      return (PointStyleBuilder)resultDirectorObject;

    String resultClassName = PointStyleBuilderModuleJNI.PointStyleBuilder_swigGetClassName(cPtr, null);

    // return null or an instance of the java class
    try {
      // E.g. "PointStyleBuilder" loads org.zenvevex.styles.PointStyleBuilder. Any failure is
      // logged and returns null.
      Class<?> resultClass = Class.forName("org.zenvevex.styles." + resultClassName);
      Class<?>[] argsClass = new Class<?>[] {Long.TYPE, boolean.class};
      Object[] args = new Object[] {cPtr, cMemoryOwn};
      return (PointStyleBuilder) resultClass.getDeclaredConstructor(argsClass).newInstance(args);
    } catch (Exception e) {
      Log.error("Zenvevex Mobile SDK: Could not instantiate class: " + resultClassName + " error: " + e.getMessage());
    }
    return null;
  }

  public PointStyleBuilder() {
    // Creates the native builder and takes ownership of it, so delete() frees it.
    this(PointStyleBuilderModuleJNI.new_PointStyleBuilder(), true);
  }

  public PointStyle buildStyle() {
    // The style is wrapped with ownership true, so the returned PointStyle frees it independently
    // of this builder.
    long cPtr = PointStyleBuilderModuleJNI.PointStyleBuilder_buildStyle(swigCPtr, this);
    return (cPtr == 0) ? null : PointStyle.swigCreatePolymorphicInstance(cPtr, true);
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Clearing the flag first keeps finalize() after an explicit delete() from freeing the
        // builder twice.
        swigCMemOwn = false;
        PointStyleBuilderModuleJNI.delete_PointStyleBuilder(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Chains even when the handle was already zero.
    super.delete();
  }

  public void finalize() {
    delete();
  }

  public Bitmap getBitmap() {
    long cPtr = PointStyleBuilderModuleJNI.PointStyleBuilder_getBitmap(swigCPtr, this);
    // Zero means no bitmap; any other handle is wrapped in a Bitmap that owns it.
    return (cPtr == 0) ? null : new Bitmap(cPtr, true);
  }

  public float getClickSize() {
    return PointStyleBuilderModuleJNI.PointStyleBuilder_getClickSize(swigCPtr, this);
  }

  public float getSize() {
    return PointStyleBuilderModuleJNI.PointStyleBuilder_getSize(swigCPtr, this);
  }

  public void setBitmap(Bitmap bitmap) {
    // Sends the bitmap's handle together with the object, which keeps the Bitmap referenced during
    // the native call.
    PointStyleBuilderModuleJNI.PointStyleBuilder_setBitmap(swigCPtr, this, Bitmap.getCPtr(bitmap), bitmap);
  }

  public void setClickSize(float size) {
    PointStyleBuilderModuleJNI.PointStyleBuilder_setClickSize(swigCPtr, this, size);
  }

  public void setSize(float size) {
    PointStyleBuilderModuleJNI.PointStyleBuilder_setSize(swigCPtr, this, size);
  }

  public String swigGetClassName() {
    return PointStyleBuilderModuleJNI.PointStyleBuilder_swigGetClassName(swigCPtr, this);
  }

  public Object swigGetDirectorObject() {
    return PointStyleBuilderModuleJNI.PointStyleBuilder_swigGetDirectorObject(swigCPtr, this);
  }

  public long swigGetRawPtr() {
    return PointStyleBuilderModuleJNI.PointStyleBuilder_swigGetRawPtr(swigCPtr, this);
  }

}
