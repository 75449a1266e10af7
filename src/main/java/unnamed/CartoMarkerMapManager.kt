/*
 * Keeps route alert markers in a local vector data source, plus a map from marker id to marker so
 * they can later be removed by id. Each marker is built outside the lock (suspending bitmap load,
 * then style, then position), and only the add to the data source and the map happens under a lock
 * on this instance, which also guards the destroyed flag. After reset, draws return false and
 * removals do nothing.
 */
package unnamed

import com.rallevia.core.Variant
import com.rallevia.datasources.LocalVectorDataSource
import com.rallevia.vectorelements.Marker
import com.rallevia.vectorelements.VectorElementVector

class CartoMarkerMapManager(
    private val dataSource: LocalVectorDataSource?,
    private val iconLoader: MarkerBitmapLoader,
    private val styleFactory: MarkerStyleFactory,
) : MarkerMapManager {
    /**
     * Guarded by the instance lock, and reset removes from the data source only the markers listed
     * here.
     */
    private val markers: HashMap<String, Marker> = hashMapOf()

    // Set by reset(); afterwards markers are neither drawn nor removed.
    private var destroyed = false

    override suspend fun drawMarker(options: MarkerOptions): Boolean {
        // Built before taking the lock because the bitmap load suspends, and Kotlin forbids
        // suspending inside synchronized. A null bitmap returns false and adds nothing.
        val marker = createMarker(options)
            ?: return false

        synchronized(lock = this) {
            // Checked under the lock, so a marker whose build finished while reset ran is never
            // added afterwards.
            if (destroyed) return false
            dataSource
                ?.let {
                    VectorDataSourceHelper.add(it, marker)
                    markers[options.id] = marker
                }
                ?: run {
                    Logger3.log("CartoMarkerMapManager null datasource")
                    return false
                }
        }
        return true
    }

    override suspend fun drawMarkers(list: List<MarkerOptions>): Boolean {
        val elements = VectorElementVector()
        val created = hashMapOf<String, Marker>()

        // Options whose bitmap fails to load are skipped and the rest are still drawn. For
        // example, with three options and one null bitmap, two markers are added and the call
        // returns true. An empty list also returns true when the data source exists.
        list.forEach { options ->
            val marker = createMarker(options) ?: return@forEach
            elements.add(marker)
            created[options.id] = marker
        }

        synchronized(lock = this) {
            if (destroyed) return false
            dataSource
                ?.let {
                    // Adds the whole batch in one call instead of one call per marker.
                    VectorDataSourceHelper.addAll(it, elements)
                    markers.putAll(created)
                }
                ?: run {
                    Logger3.log("CartoMarkerMapManager null datasource")
                    return false
                }
        }
        return true
    }

    override fun removeMarker(markerId: String) {
        synchronized(lock = this) {
            if (destroyed) return
            if (dataSource != null) {
                VectorDataSourceHelper.remove(dataSource, markers[markerId])
                markers.remove(markerId)
            } else {
                Logger3.log("CartoMarkerMapManager null datasource")
            }
        }
    }

    override fun reset() {
        synchronized(lock = this) {
            // Set before clearing, so any call waiting on the lock sees it and returns without
            // drawing.
            destroyed = true
            markers.values.forEach { marker ->
                dataSource?.remove(marker)
                    ?: Logger3.log("CartoMarkerMapManager null datasource")
            }
            markers.clear()
        }
    }

    private suspend fun createMarker(options: MarkerOptions) =
        iconLoader
            .loadMarkerBitmap(options = options)
            ?.let { bitmap ->
                styleFactory
                    .createMarkerStyle(
                        bitmap = bitmap,
                        options = options.styleOptions,
                        showBelowRoute = options.showBelowRoute,
                        alwaysVisible = options.alwaysVisible,
                    ).let { style ->
                        options
                            .position
                            .toMapPos()
                            .let { position ->
                                Marker(position, style).apply {
                                    // Every marker gets this same metadata value, not its
                                    // options.id, so the id is kept only as the key in markers.
                                    setMetaDataElement("id", Variant("routeAlertMarker"))
                                }
                            }
                    }
            }

    private companion object
}
