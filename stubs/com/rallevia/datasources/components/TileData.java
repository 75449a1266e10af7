// Stand-in for the map SDK's native renderer: a loaded tile, kept on the JVM.
package com.rallevia.datasources.components;

import com.rallevia.core.BinaryData;

/**
 * The bytes of one tile as its data source returned them.
 */
public class TileData {
  private final BinaryData data;
  private long maxAge = -1;
  private boolean replaceWithParent;

  public TileData(BinaryData data) {
    this.data = data;
  }

  public BinaryData getData() {
    return data;
  }

  /** How long the renderer may keep the tile, in milliseconds; -1 for as long as it likes. */
  public long getMaxAge() {
    return maxAge;
  }

  public void setMaxAge(long maxAge) {
    this.maxAge = maxAge;
  }

  /** Whether the parent tile is drawn in place of this one. */
  public boolean isReplaceWithParent() {
    return replaceWithParent;
  }

  public void setReplaceWithParent(boolean replaceWithParent) {
    this.replaceWithParent = replaceWithParent;
  }
}
