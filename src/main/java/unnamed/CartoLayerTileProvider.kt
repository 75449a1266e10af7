package unnamed

import com.rallevia.core.MapTile
import com.rallevia.datasources.TileDataSource
import com.rallevia.datasources.components.TileData
import kotlinx.coroutines.runBlocking

class CartoLayerTileProvider(
    minZoom: Int,
    maxZoom: Int,
    private val layer: LayerSource,
    private val tileFetcher: GetTileInteractor,
    private val tileOptions: Clock,
) : TileDataSource(minZoom, maxZoom) {
    override fun loadTile(tile: MapTile?): TileData? {
        if (tile == null) return null
        return try {
            // loadTile is a synchronous callback, so runBlocking holds the calling thread until
            // the fetch finishes. A missing tile yields null.
            runBlocking {
                tileFetcher
                    .getTile(
                        tileLayer = tile.toTileLayer(),
                        layer = layer,
                    )?.toTileData(tileOptions)
            }
        } catch (e: InterruptedException) {
            // Restores the interrupt flag so the caller still sees it.
            Thread.currentThread().interrupt()
            null
        }
    }
}
