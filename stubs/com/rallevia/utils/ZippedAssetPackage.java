// Stand-in for the map SDK's native renderer: a zipped style package, kept on the JVM.
package com.rallevia.utils;

import com.rallevia.core.BinaryData;

/**
 * The zip file of a vector tile style, kept for the renderer, which would read the style from it.
 */
public class ZippedAssetPackage {
  private final BinaryData zipData;

  public ZippedAssetPackage(BinaryData zipData) {
    this.zipData = zipData;
  }
}
