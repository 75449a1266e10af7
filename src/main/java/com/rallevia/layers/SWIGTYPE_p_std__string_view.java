/*
 * Wraps an opaque native pointer with no ownership flag or cleanup; getCPtr maps null to 0.
 */
package com.rallevia.layers;

public class SWIGTYPE_p_std__string_view {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__string_view(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__string_view() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__string_view obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
