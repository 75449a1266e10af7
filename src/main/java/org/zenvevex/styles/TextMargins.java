/*
 * Proxy for native text margins, made of four integer sides. The four-int constructor allocates
 * the native object and owns it. The getters read each side back through TextStyleModuleJNI, and
 * delete() or finalize frees an owned object once.
 */
package org.zenvevex.styles;

public class TextMargins {
  public static long getCPtr(TextMargins obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public long swigCPtr;

  public boolean swigCMemOwn;

  /**
   * Allocates native margins and passes true, so this proxy frees them on delete.
   */
  public TextMargins(int left, int top, int right, int bottom) {
    this(TextStyleModuleJNI.new_TextMargins(left, top, right, bottom), true);
  }

  public TextMargins(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * The ownership flag is cleared and the handle is zeroed, so a second call does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        TextStyleModuleJNI.delete_TextMargins(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void finalize() {
    delete();
  }

  public int getLeft() {
    return TextStyleModuleJNI.TextMargins_getLeft(swigCPtr, this);
  }

  public int getTop() {
    return TextStyleModuleJNI.TextMargins_getTop(swigCPtr, this);
  }

  public int getRight() {
    return TextStyleModuleJNI.TextMargins_getRight(swigCPtr, this);
  }

  public int getBottom() {
    return TextStyleModuleJNI.TextMargins_getBottom(swigCPtr, this);
  }

  public long swigGetRawPtr() {
    return TextStyleModuleJNI.TextMargins_swigGetRawPtr(swigCPtr, this);
  }

}
