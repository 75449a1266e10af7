/*
 * Declares the native functions behind the LineStyle wrapper. Each getter takes the native handle
 * plus the wrapper object and returns a float, an int code or a long handle; the join type and end
 * type come back as int codes. delete_LineStyle and the upcast take only a handle.
 */
package org.zenvevex.styles;

public class LineStyleModuleJNI {
  public final static native float LineStyle_getWidth(long jarg1, LineStyle jarg1_);
  /**
   * The bitmap comes back as a raw long handle rather than an object, so the caller has to wrap it
   * itself.
   */
  public final static native long LineStyle_getBitmap(long jarg1, LineStyle jarg1_);
  public final static native int LineStyle_getLineJoinType(long jarg1, LineStyle jarg1_);
  public final static native int LineStyle_getLineEndType(long jarg1, LineStyle jarg1_);
  public final static native float LineStyle_getClickWidth(long jarg1, LineStyle jarg1_);
  public final static native float LineStyle_getStretchFactor(long jarg1, LineStyle jarg1_);
  public final static native String LineStyle_swigGetClassName(long jarg1, LineStyle jarg1_);
  public final static native Object LineStyle_swigGetDirectorObject(long jarg1, LineStyle jarg1_);
  public final static native long LineStyle_swigGetRawPtr(long jarg1, LineStyle jarg1_);
  public final static native long LineStyle_SWIGSmartPtrUpcast(long jarg1);
  public final static native void delete_LineStyle(long jarg1);
}
