// Stand-in for the map SDK's native renderer: two tile sources split by zoom, kept on the JVM.
package com.rallevia.datasources;

import com.rallevia.core.MapTile;
import com.rallevia.datasources.components.TileData;

/**
 * Tiles below zoomLevel come from the first source, the others from the second.
 */
public class CombinedTileDataSource extends TileDataSource {
  private final TileDataSource dataSource1;
  private final TileDataSource dataSource2;
  private final int zoomLevel;

  public CombinedTileDataSource(TileDataSource dataSource1, TileDataSource dataSource2, int zoomLevel) {
    super(Math.min(dataSource1.getMinZoom(), dataSource2.getMinZoom()), Math.max(dataSource1.getMaxZoom(), dataSource2.getMaxZoom()));
    this.dataSource1 = dataSource1;
    this.dataSource2 = dataSource2;
    this.zoomLevel = zoomLevel;
  }

  @Override
  public TileData loadTile(MapTile tile) {
    return (tile.getZoom() < zoomLevel ? dataSource1 : dataSource2).loadTile(tile);
  }
}
