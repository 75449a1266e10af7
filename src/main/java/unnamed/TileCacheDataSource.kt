package unnamed

import kotlinx.coroutines.sync.Mutex

class TileCacheDataSource : TileDataSource {

  private val layerCaches = mutableMapOf<String, LayerCache>()
  private val mutex = Mutex()

  override suspend fun upsertTile(
    index: TileIndex,
    key: TileLayer2,
    tile: TileData2,
  ) {
    val layerCache = getLayerCache(index)
    layerCache.putTile(key, tile)
  }

  override fun getTile(
    index: TileIndex,
    key: TileLayer2,
  ): TileData2? {
    return layerCaches[index.layerName()]?.get(key)
  }

  private suspend fun getLayerCache(index: TileIndex): LayerCache {
    // Fast path reads without the lock; getOrPut re-checks under it, so a layer cache is created
    // once.
    layerCaches[index.layerName()]?.let {
      return it
    }
    mutex.lock()
    try {
      return layerCaches.getOrPut(index.layerName()) {
        // Megabytes to bytes, e.g. 4 gives 4,194,304.
        LayerCache(index.cacheSizeMb() * 1_048_576)
      }
    } finally {
      mutex.unlock()
    }
  }
}
