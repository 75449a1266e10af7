package unnamed

/**
 * One tile layer the map reads: its name, the URL template of its tiles ({zoom}, {x} and {y}, rows
 * counted from the top), the megabytes of tiles kept in memory, whether it names an offline-map
 * layer, whether its tiles change live (traffic), whether its tiles may be cached, an extra value
 * the online config may add, how long a tile stays fresh when the server does not say, and
 * whether its tiles are raster images.
 */
data class LayerSource(
    val name: String,
    val path: String,
    val cacheSizeMb: Int,
    val options: LayerOptions,
    val isLive: Boolean,
    val isCacheable: Boolean,
    val extra: String? = null,
    val defaultMaxAgeMillis: Long,
    val isRaster: Boolean,
)
