// Stand-in for the map SDK's native renderer: the style builder base, kept on the JVM.
package com.rallevia.styles;

import com.rallevia.graphics.Color;

/**
 * Base of all style builders; holds the color every style has (white unless set).
 */
public class StyleBuilder {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  private Color color = new Color(0xFFFFFFFF);

  public StyleBuilder(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
    swigCMemOwn = cMemoryOwn;
  }

  StyleBuilder() {
  }

  public synchronized void delete() {
    swigCMemOwn = false;
    swigCPtr = 0;
  }

  public Color getColor() {
    return color;
  }

  public void setColor(Color color) {
    this.color = color;
  }

  public String swigGetClassName() {
    return getClass().getSimpleName();
  }

  public Object swigGetDirectorObject() {
    return null;
  }

  public long swigGetRawPtr() {
    return swigCPtr;
  }
}
