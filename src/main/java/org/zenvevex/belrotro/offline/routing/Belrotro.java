/*
 * Holds a native routing object as a raw pointer plus an ownership flag. height and route pass the
 * pointer and this wrapper to the native side. delete frees the object only when this wrapper owns
 * it, then zeroes the pointer, so later delete or finalize calls do nothing.
 */
package org.zenvevex.belrotro.offline.routing;

public class Belrotro {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public Belrotro(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null wrapper maps to pointer 0, the same value delete leaves behind.
   */
  public static long getCPtr(Belrotro obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // The flag is cleared before the native free, so the object is freed at most once.
        swigCMemOwn = false;
        BelrotroXJNI.delete_Belrotro(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public Belrotro(String dirPath, long offline) {
    this(BelrotroXJNI.new_Belrotro(dirPath, offline), true);
  }

  public String height(String points) {
    return BelrotroXJNI.Belrotro_height(swigCPtr, this, points);
  }

  public String route(String param) {
    return BelrotroXJNI.Belrotro_route(swigCPtr, this, param);
  }

}
