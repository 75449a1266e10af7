// Stand-in for the map SDK's native renderer: a compiled style set, kept on the JVM.
package com.rallevia.styles;

import com.rallevia.utils.ZippedAssetPackage;

/**
 * One named style of a style package (the package's default style when no name is given).
 */
public class CompiledStyleSet {
  private final ZippedAssetPackage assetPackage;
  private final String styleName;

  public CompiledStyleSet(ZippedAssetPackage assetPackage) {
    this(assetPackage, null);
  }

  public CompiledStyleSet(ZippedAssetPackage assetPackage, String styleName) {
    this.assetPackage = assetPackage;
    this.styleName = styleName;
  }
}
