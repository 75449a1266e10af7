// Stand-in for the map SDK's native renderer: a CartoCSS style set, kept on the JVM.
package com.rallevia.styles;

import com.rallevia.utils.ZippedAssetPackage;

/**
 * A vector tile style given as CartoCSS text, with the package its images come from.
 */
public class CartoCSSStyleSet {
  private final String cartoCSS;
  private final ZippedAssetPackage assetPackage;

  public CartoCSSStyleSet(String cartoCSS, ZippedAssetPackage assetPackage) {
    this.cartoCSS = cartoCSS;
    this.assetPackage = assetPackage;
  }

  public String getCartoCSS() {
    return cartoCSS;
  }
}
