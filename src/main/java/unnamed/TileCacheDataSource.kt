/*
 * Keeps tiles in memory, one size-bounded cache per layer name, and creates each cache on the
 * first insert for that layer.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.sync.Mutex

/**
 * The tiles kept in memory, one size-limited cache per layer.
 */
class TileCacheDataSource {

  private val layerCaches: MutableMap<String, LayerCache> = ConcurrentHashMap()
  private val mutex = Mutex()

  suspend fun upsertTile(
    index: LayerSource,
    key: TileAddress,
    tile: Tile,
  ) {
    val layerCache = getLayerCache(index)
    layerCache.putTile(key, tile)
  }

  fun getTile(
    index: LayerSource,
    key: TileAddress,
  ): Tile? {
    // Null when nothing was ever inserted for this layer.
    return layerCaches[index.name]?.get(key)
  }

  /**
   * The lock-free read serves existing caches, and the mutex makes concurrent first inserts share
   * one cache.
   */
  private suspend fun getLayerCache(index: LayerSource): LayerCache {
    layerCaches[index.name]?.let {
      return it
    }
    mutex.lock()
    try {
      return layerCaches.getOrPut(index.name) {
        // Megabytes to bytes: 64 gives 67,108,864.
        LayerCache(index.cacheSizeMb * 1_048_576)
      }
    } finally {
      mutex.unlock()
    }
  }
}
