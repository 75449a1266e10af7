/*
 * Cache of tiles keyed by layer config and tile point, with a synchronous nullable read and a
 * suspending write.
 */
package org.zenvevex.belrotro.tiles.data.local.cache

import unnamed.LayerConfig
import tile.Tile
import tile.TilePoint

interface TileCacheDataSource {
    fun getTile(layerConfig: LayerConfig, tilePoint: TilePoint): Tile?
    suspend fun upsertTile(
        layerConfig: LayerConfig,
        tilePoint: TilePoint,
        tile: Tile,
    )
}
