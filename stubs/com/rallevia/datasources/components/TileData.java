// Stand-in for the map SDK's native renderer: a loaded tile, kept on the JVM.
package com.rallevia.datasources.components;

import com.rallevia.core.BinaryData;

/**
 * The bytes of one tile as its data source returned them.
 */
public class TileData {
  private final BinaryData data;

  public TileData(BinaryData data) {
    this.data = data;
  }

  public BinaryData getData() {
    return data;
  }
}
