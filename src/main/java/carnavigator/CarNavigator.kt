package carnavigator

import android.content.Context
import com.rallevia.datasources.LocalVectorDataSource
import com.rallevia.layers.TileLoadListener
import com.rallevia.layers.VectorLayer
import com.rallevia.layers.VectorTileLayer
import mapview.CarMapView
import org.zenvevex.androidauto.BelrotroAndroidAuto
import org.zenvevex.belrotro.navigator.NavigatorConstants
import org.zenvevex.belrotro.utils.MapStyleHelper

/**
 * Builds the layers of the car map: the base map, the points of interest and the traffic colours
 * (tiles from the map servers), and over them one vector layer for each kind of element the
 * navigation draws. [onLayerLoaded] is called once for each of the twelve layers: for a tile layer
 * when its first visible tiles are loaded, for a vector layer as soon as it is on the map.
 */
class CarNavigator(
    context: Context,
    private val mapView: CarMapView,
    private val onLayerLoaded: () -> Unit,
) {
    /** The vector layers, from bottom to top. */
    enum class CarLayer {
        ROAD_LINE,
        ROAD_LINE_TRAFFIC,
        HINT_ARROW,
        DESTINATION_FLAG,
        MARKER,
        PROMOTION_BALLOON,
        STREET_NAME_BALLOON,
        DRIVING_MARKER,
        USER_LOCATION,
    }

    private val baseLayer: VectorTileLayer =
        MapStyleHelper.createBaseLayer(context, BASE_TILE_VERSION, DAY_FILTER, NavigatorConstants.DEFAULT_STYLE)

    private val dataSources = HashMap<CarLayer, LocalVectorDataSource>()

    private var released = false

    init {
        val tileLayers = listOf(baseLayer, MapStyleHelper.createPoiLayer(context), MapStyleHelper.createTrafficLayer(context))
        for (layer in tileLayers) {
            layer.setTileLoadListener(OnceLoadedListener(layer))
            mapView.layers.add(layer)
        }
        for (carLayer in CarLayer.values()) {
            val dataSource = LocalVectorDataSource(BelrotroAndroidAuto.projection)
            dataSources[carLayer] = dataSource
            mapView.layers.add(VectorLayer(dataSource))
            onLayerLoaded()
        }
    }

    /** Data source of the user's location layer; null once released. */
    fun getVectorDataSource(): LocalVectorDataSource? = getDataSource(CarLayer.USER_LOCATION)

    /** Data source of the given vector layer; null once released. */
    fun getDataSource(layer: CarLayer): LocalVectorDataSource? = if (released) null else dataSources[layer]

    /** Draws the base map in the night driving style when [isDark], else in the day one. */
    fun setDisplayMode(isDark: Boolean) {
        if (released) return
        MapStyleHelper.updateBaseLayerStyle(baseLayer, if (isDark) NIGHT_FILTER else DAY_FILTER)
        mapView.requestRender()
    }

    /** Takes the layers off the map and drops their elements. */
    fun release() {
        if (released) return
        released = true
        dataSources.values.forEach { it.clear() }
        dataSources.clear()
        mapView.layers.clear()
    }

    /** Reports a tile layer once, on its first loaded visible tiles. */
    private inner class OnceLoadedListener(private val layer: VectorTileLayer) : TileLoadListener() {
        override fun onVisibleTilesLoaded() {
            layer.setTileLoadListener(null)
            if (!released) onLayerLoaded()
        }
    }

    private companion object {
        /** Tile version of the base map, as on the phone's map while driving. */
        const val BASE_TILE_VERSION = 2

        /** Style filters of MapStyleHelper for driving by day and by night. */
        const val DAY_FILTER = 3
        const val NIGHT_FILTER = 4
    }
}
