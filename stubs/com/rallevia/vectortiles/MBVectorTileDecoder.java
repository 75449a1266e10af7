// Stand-in for the map SDK's native renderer: the Mapbox vector tile decoder, kept on the JVM.
package com.rallevia.vectortiles;

import com.rallevia.styles.CartoCSSStyleSet;
import com.rallevia.styles.CompiledStyleSet;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds its style, a compiled style set or a CartoCSS one (setting one drops the other), and the
 * values of the style's parameters (language, night mode and such). A parameter never set reads
 * as "".
 */
public class MBVectorTileDecoder extends VectorTileDecoder {
  private volatile CompiledStyleSet compiledStyleSet;
  private volatile CartoCSSStyleSet cartoCSSStyleSet;
  private final Map<String, String> styleParameters = new ConcurrentHashMap<>();

  public MBVectorTileDecoder(CompiledStyleSet compiledStyleSet) {
    this.compiledStyleSet = compiledStyleSet;
  }

  public synchronized void setCompiledStyleSet(CompiledStyleSet compiledStyleSet) {
    this.compiledStyleSet = compiledStyleSet;
    cartoCSSStyleSet = null;
  }

  /** The CartoCSS style set, or null when the style is a compiled one. */
  public CartoCSSStyleSet getCartoCSSStyleSet() {
    return cartoCSSStyleSet;
  }

  public synchronized void setCartoCSSStyleSet(CartoCSSStyleSet cartoCSSStyleSet) {
    this.cartoCSSStyleSet = cartoCSSStyleSet;
    compiledStyleSet = null;
  }

  public String getStyleParameter(String param) {
    String value = styleParameters.get(param);
    return (value == null) ? "" : value;
  }

  /** Returns whether the value was taken; a null value is refused. */
  public boolean setStyleParameter(String param, String value) {
    if (value == null) {
      return false;
    }
    styleParameters.put(param, value);
    return true;
  }
}
