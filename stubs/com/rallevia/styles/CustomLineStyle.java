// Stand-in for the map SDK's native renderer: the custom line style handle, kept on the JVM.
package com.rallevia.styles;

/**
 * A style for CustomLine. Like the other SWIG styles it wraps a pointer to the style the native
 * side keeps.
 */
public class CustomLineStyle extends Style {
  public CustomLineStyle(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public static long getCPtr(CustomLineStyle obj) {
    return Style.getCPtr(obj);
  }

  public static CustomLineStyle swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn) {
    return (cPtr == 0) ? null : new CustomLineStyle(cPtr, cMemoryOwn);
  }
}
