package unnamed

/**
 * Cache of tile data keyed by TileAddress, limited by the total byte size of
 * the cached tiles; the oldest entries are evicted first.
 */
class LayerCache(private val maxSize: Int) {
    /**
     * Insertion order decides eviction: the first key is evicted first.
     */
    private val tiles = LinkedHashMap<TileAddress, Tile>()
    private var currentSize = 0

    fun put(layer: TileAddress, tile: Tile) {
        tiles[layer] = tile
        currentSize += tile.bytes.size
    }

    fun get(layer: TileAddress): Tile? {
        return synchronized(tiles) { tiles[layer] }
    }

    suspend fun putTile(layer: TileAddress, tile: Tile) {
        synchronized(tiles) {
            // Removing first avoids double-counting a replaced tile's bytes and moves the key to
            // the end.
            remove(layer)
            put(layer, tile)
            trimToSize()
        }
    }

    fun trimToSize() {
        val iterator = tiles.iterator()
        // Example: limit 100, tiles of 60 and 30, then 50 added: size 140, so the 60 is evicted,
        // leaving 80.
        while (currentSize > maxSize && iterator.hasNext()) {
            val (_, tile) = iterator.next()
            currentSize -= tile.bytes.size
            iterator.remove()
        }
    }

    fun remove(layer: TileAddress) {
        tiles.remove(layer)?.let { tile ->
            currentSize -= tile.bytes.size
        }
    }
}
